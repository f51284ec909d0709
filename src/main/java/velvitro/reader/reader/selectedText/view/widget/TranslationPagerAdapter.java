/*
 * Supplies three fixed pages to a ViewPager: DictionaryWidget at 0, WikipediaWidget at 1 and
 * TranslateWidget at 2. All three are created once in the constructor and reused. Calls from
 * WidgetSelectedTextView fan out: loading and no-internet states go to all three pages, while
 * first contents, second contents and translation each go to one page. Only the translate page
 * receives the presenter.
 */
package velvitro.reader.reader.selectedText.view.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import app.reader.lookup.DictionaryWidget;
import app.reader.lookup.WikipediaWidget;
import app.selectedtext2.SelectedTextPresenter;
import velvitro.reader.reader.selectedText.model.network.response.ArticleResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import app.reader.translate.TranslateWidget;
import daldator.ReadingTheme;

public class TranslationPagerAdapter extends FragmentPagerAdapter {

    private final DictionaryWidget dictionaryFragment;
    private final TranslateWidget translationFragment;
    private final WikipediaWidget articleFragment;

    /**
     * bookId is passed as the language code to the dictionary and article pages only. No theme is
     * applied here.
     */
    TranslationPagerAdapter(FragmentManager fm, String bookId) {
        super(fm);
        dictionaryFragment = DictionaryWidget.newInstance();
        dictionaryFragment.setLanguageCode(bookId);
        articleFragment = WikipediaWidget.newInstance();
        articleFragment.setLanguageCode(bookId);
        translationFragment = TranslateWidget.newInstance();
    }

    /**
     * Same as the other constructor, and also applies the reading theme to all three pages at
     * creation.
     */
    TranslationPagerAdapter(FragmentManager fm, String bookId, ReadingTheme readingTheme) {
        super(fm);
        dictionaryFragment = DictionaryWidget.newInstance();
        dictionaryFragment.setLanguageCode(bookId);
        dictionaryFragment.applyReaderTheme(readingTheme);
        articleFragment = WikipediaWidget.newInstance();
        articleFragment.setLanguageCode(bookId);
        articleFragment.applyReaderTheme(readingTheme);
        translationFragment = TranslateWidget.newInstance();
        translationFragment.applyReaderTheme(readingTheme);
    }

    /**
     * Forwards a theme change to all three pages.
     */
    public void setReaderTheme(ReadingTheme readingTheme) {
        if (dictionaryFragment != null)
            dictionaryFragment.applyReaderTheme(readingTheme);
        if (articleFragment != null)
            articleFragment.applyReaderTheme(readingTheme);
        if (translationFragment != null)
            translationFragment.applyReaderTheme(readingTheme);
    }

    /**
     * Positions outside 0 to 2 return null; getCount keeps the pager within that range.
     */
    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:
                return dictionaryFragment;
            case 1:
                return articleFragment;
            case 2:
                return translationFragment;
        }

        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Marks every page as changed whenever notifyDataSetChanged runs, so the pager re-instantiates
     * each page instead of keeping its old position.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Used whenever the card is shown, hidden or re-shown, so stale results never appear under a
     * new word.
     */
    void showLoadingAll() {
        translationFragment.showLoading();
        articleFragment.showLoading();
        dictionaryFragment.showLoading();
    }

    /**
     * Feeds page 0. A null is passed through by WidgetSelectedTextView.clearFirstContents.
     */
    void setFirstContents(ArticleResponse dictionary) {
        dictionaryFragment.showResults(dictionary);
    }

    void setPresenter(SelectedTextPresenter presenter) {
        translationFragment.setPresenter(presenter);
    }

    void setTranslation(TranslationResponse translation) {
        translationFragment.showTranslation(translation);
    }

    /**
     * Feeds page 1. A null is passed through by clearSecondContents.
     */
    void setSecondContents(ArticleResponse article) {
        articleFragment.showResults(article);
    }

    void showNoInternetAll() {
        translationFragment.showNoInternetMessage();
        articleFragment.showNoInternetMessage();
        dictionaryFragment.showNoInternetMessage();
    }
}
