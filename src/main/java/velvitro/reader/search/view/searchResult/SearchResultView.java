package velvitro.reader.search.view.searchResult;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.Product;
import app.search.presenter.SearchResultsPresenter;
import request.SearchRequest;

/**
 * Contract between the search result screen and its child list and filter fragments.
 */
public interface SearchResultView {
    interface ResultsLayout {
        /**
         * loaded toggles the spinner; error decides whether list visibility follows loaded.
         */
        void setLoadingState(boolean loaded, boolean error);
        void setFacetsVisible(boolean facetsVisible);
    }

    interface SortListener {
        /**
         * sortBy and order come from parallel arrays, for example "autorExact_s" with "asc".
         */
        void onSortSelected(String sortBy, String order);
    }

    interface FilterView {
        void setFilterEnabled(boolean enabled);
        void showFacet(String key, RecyclerView.Adapter facetsAdapter, int visibility);
        void clearSelection();
        void setSelectedSort(int position);
    }
    /**
     * Refreshes the title text
     */
    void updateTitle(int totalItems);
    /**
     * Open filters fragment on front
     */
    void openFilters();
    /**
     * Close filters fragment on front
     */
    void closeFilterBar();
    /**
     * Show no internet dialog
     */
    void showNoInternetDialog();

    void showSearchResult(SearchRequest searchResult);
    /**
     * Show error
     */
    void showError(String key);
    /**
     * Refresh presenter
     */
    void refreshPresenter();
    /**
     * Returns the title of the screen
     */
    String getTitle();

    /**
     * Can be null until a SearchResult has been set.
     */
    SearchResultsPresenter getPresenter2();
    /**
     * Called when a suggestion is selected
     */
    void onSuggestionSelected(Product product);
    /**
     * Returns the results layout
     */
    ResultsLayout getResultsLayout();
    /**
     * Returns the current filter view
     */
    FilterView getFilterView();

    /**
     * Returns the SearchResult model despite its name, and can be null.
     */
    SearchRequest getPresenter();
}
