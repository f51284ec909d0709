/*
 * Looks up a selected word through TextLookupService and reports each result to the reader's
 * selection callback: first a translation, then, from the translation's success, an article and a
 * dictionary entry for the translated word in its detected language. The enabled flag lets a
 * failed or empty article or dictionary lookup restart the whole chain once. fetchSelectedText
 * clears the flag before translating and nothing here sets it back, so after the first translation
 * request every later failure goes straight to the view's failure methods.
 */
package app.selectedtext2;

import app.selectedtext.TextLookupService;
import app.selectedtext.TranslationListener;
import app.selectedtext.WikiListener;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.selectedText.model.network.response.ArticleResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

public class SelectedTextPresenter {
    private final ContainerReaderView.SelectionCallback view;
    private final TextLookupService service;
    /**
     * True until the first fetchSelectedText call; while it is true, an article or dictionary
     * failure retries through loadSelectedText instead of being reported.
     */
    private boolean enabled = true;


    public SelectedTextPresenter(ContainerReaderView.SelectionCallback view) {
        this.view = view;
        this.service = new TextLookupService();
    }

    private void fetchSelectedText(String recordId, String text) {
        // Cleared before the request, so the two lookups started from onSuccess already run with
        // retries off.
        enabled = false;
        service.translate(text, recordId, new TranslationListener() {
            @Override
            public void onError(final String error) {
                view.onTranslationFailed();
                view.onWikiArticleFailed();
                view.onDictionaryEntryFailed();
            }

            @Override
            public void onSuccess(TranslationResponse translation) {
                view.showTranslation(translation);
                // The detected language goes in the recordId argument and the translated word in
                // the text argument.
                fetchWikiArticle(translation.getDetectedLanguage(), translation.getWord());
                fetchDictionaryEntry(translation.getDetectedLanguage(), translation.getWord());
            }
        });
    }

    /**
     * Passes App.language where fetchSelectedText expects a recordId.
     */
    public void loadSelectedText(String text) {
        fetchSelectedText(App.language, text);
    }

    /**
     * Translation only: enabled is left untouched and no article or dictionary lookup follows, so
     * a failure marks only the translation.
     */
    public void fetchSelectedTextOnly(String recordId, String text) {
        service.translate(text, recordId, new TranslationListener() {
            @Override public void onError(String error) { view.onTranslationFailed(); }
            @Override public void onSuccess(TranslationResponse translation) {
                view.showTranslation(translation);
            }
        });
    }

    /**
     * Trace: called directly while enabled is true, an error calls loadSelectedText(text), which
     * turns enabled off and translates again; the lookups started by that translation then report
     * failure instead of retrying.
     */
    public void fetchWikiArticle(String recordId, String text) {
        service.fetchWikiContent(recordId, text, new WikiListener() {
            @Override
            public void onError(final String error) {
                if (enabled) {
                    loadSelectedText(text);
                } else {
                    view.onWikiArticleFailed();
                }
            }

            @Override
            public void onSuccess(ArticleResponse response) {
                // A null response is forwarded to the view when retries are spent, so
                // showWikiArticle must accept null.
                if ((response == null) && enabled) {
                    loadSelectedText(text);
                } else {
                    if (response != null) {
                        // The article title is replaced by the text that was looked up before it
                        // is shown.
                        response.setTitle(text);
                    }
                    view.showWikiArticle(response);
                }
            }
        });
    }

    /**
     * Shares the enabled flag with fetchWikiArticle, so a retry started by either lookup turns
     * retries off for both.
     */
    public void fetchDictionaryEntry(String recordId, String text) {
        service.fetchWiktionaryContent(recordId, text, new WikiListener() {
            @Override
            public void onError(final String error) {
                if (enabled) {
                    loadSelectedText(text);
                } else {
                    view.onDictionaryEntryFailed();
                }
            }

            @Override
            public void onSuccess(ArticleResponse response) {
                // The same rule as fetchWikiArticle, but the final result goes to showDictionaryEntry
                // and errors end in onDictionaryEntryFailed.
                if ((response == null) && enabled) {
                    loadSelectedText(text);
                } else {
                    if (response != null) {
                        response.setTitle(text);
                    }
                    view.showDictionaryEntry(response);
                }
            }
        });
    }
}
