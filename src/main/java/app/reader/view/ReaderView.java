/*
 * Declares the callbacks a reader/search screen offers to its controller. It covers opening a
 * record together with the search tab, query, results and filter that led to it, and switching
 * between progress, empty, content, error and warning states. It also covers compact mode and
 * details, and exposes the selected id and a SearchRequest.
 */
package app.reader.view;

import app.search2.SearchFilter;
import app.search2.SearchFilterValue;
import app.search2.SearchResults;
import request.SearchRequest;

public interface ReaderView {

    void openRecord(String resourceRef, String fileRef, SearchFilterValue selectedTab, String query, SearchResults readerData, SearchFilter selectedFilter, boolean entityLoading, boolean isLazyLoad, boolean connectionError);

    void showTitle(String tabLabel);

    void hideProgress();

    void showEmptyState();

    void showProgress();

    void hideKeyboard();

    void showError(String message);

    void refresh();

    String getSelectedId();

    void showContent();

    void setCompactMode(boolean collapsed);

    void showDetails(SearchFilterValue selectedTab);

    void onBackPressed();

    void showWarning(String message);

    SearchRequest getPresenter();
}
