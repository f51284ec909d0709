/*
 * Receives the outcome of a wiki or wiktionary lookup: the article or an error message.
 */
package app.selectedtext;

import velvitro.reader.reader.selectedText.model.network.response.ArticleResponse;

public interface WikiListener {
    void onSuccess(ArticleResponse response);
    void onError(String error);
}
