/*
 * Reader widget that shows a Wikipedia article for a looked-up term. onResume sets the title and
 * link label and hides the translate label. showResults turns an ArticleResponse into text with
 * bold section headings for showWord, and the URL methods fill the language subdomain.
 */
package app.reader.lookup;

import es.velvitro.cra.R;
import velvitro.reader.base.view.App;
import velvitro.reader.reader.selectedText.model.network.response.ArticleResponse;
import velvitro.reader.reader.selectedText.view.widget.FragmentReaderWidget;

public class WikipediaWidget extends FragmentReaderWidget {

    /**
     * An empty value means no override, so getTranslateUrlPrefix falls back to App.language.
     */
    private String languageCode = "";

    public static WikipediaWidget newInstance() {
        return new WikipediaWidget();
    }

    public void setLanguageCode(String language){
        this.languageCode = language;
    }

    @Override
    public void onResume(){
        super.onResume();
        setTitleAndShow(getString(R.string.STRING_WIDGET_TITLE_WIKIPEDIA));
        setGoToText(getString(R.string.STRING_WIDGET_LABEL_GOTO_WIKIPEDIA));
        setTranslateLabelVisible(false);
    }    

    @Override
    public void setUserVisibleHint(boolean isValid) {
        super.setUserVisibleHint(isValid);
    }       

    public void showResults(ArticleResponse response){
        // A null response passes an empty string to loadTranslation, and no article is shown.
        if (response == null) {
            loadTranslation("");
            return;
        }

        StringBuilder text = new StringBuilder();

        // Each section gives its heading in strong tags, a newline, its text and another newline.
        // Heading "History" with text "x" becomes "<strong>History</strong>\nx\n".
        for(ArticleResponse.Section section: response.getSections()){
            text.append("<strong>");
            text.append(section.getLine());
            text.append("</strong>");
            text.append('\n');
            text.append(section.getText());
            text.append('\n');
        }

        showWord(response.getTitle(), text.toString());
    }

    @Override
    public String getBaseUrl() {
        // Built from App.language alone, unlike the link prefix, which honours setLanguageCode.
        return String.format("https://%s.wikipedia.org/api/rest_v1/page/mobile-sections-remaining/", App.language);
    }

    @Override
    public String getTranslateUrlPrefix() {
        return String.format("https://%s.wikipedia.org/wiki/", languageCode.isEmpty() ? App.language: languageCode);
    }
}
