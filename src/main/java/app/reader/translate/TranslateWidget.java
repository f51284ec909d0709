/*
 * Reader widget that shows the translation of selected text as a small HTML fragment. Through its
 * URL methods it points the base widget at Google Translate, with automatic source detection and
 * App.language as the target.
 */
package app.reader.translate;

import android.view.View;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import velvitro.reader.reader.selectedText.view.widget.FragmentReaderWidget;

public class TranslateWidget extends FragmentReaderWidget {

    public void showTranslation(TranslationResponse translateModel) {

        // A null response clears the widget by loading an empty fragment, and the language fields
        // are left unchanged.
        if (translateModel == null) {
            loadTranslation("");
            return;
        }

        updateTranslation(translateModel);
        setOriginLanguageLater(translateModel.getDetectedLanguage());
        setDestLanguageLater(translateModel.getTargetLanguage());

        // Builds a heading and a one-item list. For word W, translation T and target es, the
        // result is <h3>W</h3>, a newline, then <ul><li>T (es)</li></ul>.
        String text = "<h3>" + translateModel.getWord() + "</h3>\n" +
                "<ul>";
        String line = text + ("<li>" + translateModel.getTranslatedText() + " (" + translateModel.getTargetLanguage() + ")</li>");

        line += "</ul>";

        loadTranslation(line);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndShow(getString(R.string.STRING_WIDGET_TITLE_TRASLATE));
        setGoToText(getString(R.string.STRING_WIDGET_LABEL_GOTO_TRASLATE));
        setTranslateLabelVisible(true);
    }

    /**
     * Returns an instance of {@link FragmentReaderWidget}
     *
     * @return instance of {@link FragmentReaderWidget}
     */
    public static TranslateWidget newInstance() {
        return new TranslateWidget();
    }

    /**
     * @return url to load
     */
    @Override
    public String getBaseUrl() {
        return String.format("https://translate.google.com/#auto/%s", App.language);
    }

    /**
     * @return url to load
     */
    @Override
    public String getTranslateUrlPrefix() {
        // Same as getBaseUrl plus a trailing slash, so the text to translate can follow directly.
        return String.format("https://translate.google.com/#auto/%s/", App.language);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void goTo(View view) {
        super.goTo(view);
    }
}
