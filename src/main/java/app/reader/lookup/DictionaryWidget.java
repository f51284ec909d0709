/*
 * Reader widget that shows a Wiktionary entry for a looked-up word. onResume sets the title and
 * link label and hides the translate label. showResults joins the sections of an ArticleResponse
 * into text for showWord. Both URL methods fill the language subdomain.
 */
package app.reader.lookup;

import es.velvitro.cra.R;
import velvitro.reader.base.view.App;
import velvitro.reader.reader.selectedText.model.network.response.ArticleResponse;
import velvitro.reader.reader.selectedText.view.widget.FragmentReaderWidget;

public class DictionaryWidget extends FragmentReaderWidget {

    /**
     * An empty value means no override, so getTranslateUrlPrefix falls back to App.language.
     */
    private String languageCode = "";

    public static DictionaryWidget newInstance() {
        return new DictionaryWidget();
    }

    public void setLanguageCode(String language){
        this.languageCode = language;
    }

    @Override
    public void onResume(){
        super.onResume();
        setTitleAndShow(getString(R.string.STRING_WIDGET_TITLE_DICTIONARY));
        setGoToText(getString(R.string.STRING_WIDGET_LABEL_FULL_DEFINITION));
        setTranslateLabelVisible(false);
    }    

    @Override
    public void setUserVisibleHint(boolean isValid) {
        super.setUserVisibleHint(isValid);
    }       


    public void showResults(ArticleResponse response){
        // A null response passes an empty string to loadTranslation, and no word is shown.
        if (response == null) {
            loadTranslation("");
            return;
        }

        StringBuilder text = new StringBuilder();

        // Each section's text is followed by a newline, so sections "a" and "b" give "a\nb\n".
        for(ArticleResponse.Section section: response.getSections()){
            text.append(section.getText());
            text.append('\n');
        }

        showWord(response.getTitle(), text.toString());
    }

    @Override
    public String getBaseUrl() {
        // Uses App.language only, so setLanguageCode affects just the link prefix below.
        return String.format("https://%s.wiktionary.org/api/rest_v1/page/mobile-sections-remaining/", App.language);
    }

    @Override
    public String getTranslateUrlPrefix() {
        return String.format("https://%s.wiktionary.org/wiki/", languageCode.isEmpty() ? App.language: languageCode);
    }
}
