/*
 * Receives the outcome of a translation lookup: either the response or an error message string.
 */
package app.selectedtext;

import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

public interface TranslationListener {
    void onSuccess(TranslationResponse response);
    void onError(String error);
}
