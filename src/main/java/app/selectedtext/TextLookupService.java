/*
 * Runs lookups for a word (a translation, a wiki page, a wiktionary entry) through services made
 * by TextServiceProvider, and reports results to a listener instead of returning them. Each method
 * follows one pattern: make the request, forward a success through doOnSuccess, then subscribe
 * with an empty success consumer and an error handler. The error handler passes the error's
 * localized message to listener.onError.
 */
package app.selectedtext;

import app.reader.selectedtext.TextServiceProvider;

import velvitro.reader.reader.selectedText.model.network.response.ArticleResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

public class TextLookupService {

    private final TextServiceProvider api;

    public TextLookupService () {
        api = new TextServiceProvider();
    }

    public void translate(String word, String language, TranslationListener listener) {
        // getTranslation takes the language first, the reverse of this method's parameter order.
        // The empty success consumer is enough because doOnSuccess already delivered the response;
        // an exception thrown by the listener there is routed to the error handler.
        api.createTranslateService().getTranslation(language, word)
                .doOnSuccess(listener::onSuccess)
                .subscribe(response -> { }, error -> translationError(listener, error));
    }
    public void fetchWikiContent(String word, String page, WikiListener listener) {
        api.createWikiService().getWikiContent(word, page)
                .doOnSuccess(listener::onSuccess)
                .subscribe(response -> { }, error -> wikiError(listener, error));

    }

    public void fetchWiktionaryContent(String word, String language, WikiListener listener) {
        api.createWikiService().getWiktionaryContent(word, language)
                .doOnSuccess(listener::onSuccess)
                .subscribe(response -> { }, error -> wiktionaryError(listener, error));
    }

    /**
     * Reports the failure to the listener, then returns null; the value is not used.
     */
    private static TranslationResponse translationError(TranslationListener listener, Throwable error) {
        listener.onError(error.getLocalizedMessage());
        return null;
    }

    /**
     * Same shape as translationError; the subscribe lambda discards the null it returns.
     */
    private static ArticleResponse wikiError(WikiListener listener, Throwable error) {
        listener.onError(error.getLocalizedMessage());
        return null;
    }

    private static ArticleResponse wiktionaryError(WikiListener listener, Throwable error) {
        listener.onError(error.getLocalizedMessage());
        return null;
    }
}
