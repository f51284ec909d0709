/*
 * Runs the paged result list of one search. initResults seeds the adapters from the view's
 * presenter. Every sort, availability, filter or scroll change goes through requestPage, which
 * builds the filter and sort strings and calls searchAdvanced. Responses return through
 * onFacetItem, which refreshes results and facets and re-enables the filter view; onError
 * re-enables it on failure. currentPage, loadingMore and hasMorePages together decide whether
 * scrolling asks for another page.
 */
package app.search.presenter;

import search.filter.SearchFacetValuesAdapter;
import search.filter.SearchFacetsAdapter;
import search.filter.SearchFacetsListAdapter;
import search.filter.SearchFilterCallbacks;
import search.filter.SearchResultsAdapter;

import request.SearchRequest;

import app.model2.Product;

import java.util.ArrayList;
import java.util.List;

import app.core.http.CookieHelper;
import app.search.FacetListener;
import app.search.SearchRepository;
import app.search2.SearchFilter;
import app.search2.SearchFilterValue;
import app.search2.SearchResults;
import app.util2.AppPreferences;
import util.AppUtils;

import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.search.view.searchResult.SearchResultView;

public class SearchResultsPresenter implements SearchFilterCallbacks.ResultsEventListener, FacetListener, SearchResultView.SortListener, SearchFilterCallbacks.FacetsEventListener {
    private SearchResultsAdapter resultsDisplay;
    private boolean loadingMore;
    private boolean showAvailableOnly = false;
    /**
     * True when the last response had fewer entries than pageSize; onPageScrolled requests another
     * page only while it is false.
     */
    private boolean hasMorePages;
    private int currentPage;
    private final boolean allowFullList;
    private String sortField;
    private String sortDirection;
    private final SearchRepository searchService;
    private SearchFacetsListAdapter filtersPresenter;
    private final SearchRequest searchRequest;
    private final SearchResultView view;
    private SearchFacetsListAdapter facetsPresenter;
    private final AppConfig searchResponse;
    private final int pageSize;

    {
        this.sortField = "";
        this.sortDirection = "";
        this.hasMorePages = false;
        this.currentPage = 0;
        this.pageSize = AppUtils.getTouchTargetDp();
        this.searchService = new SearchRepository();
    }

    public SearchResultsPresenter(SearchResultView view, SearchRequest searchRequest) {
        this.view = view;
        this.searchRequest = searchRequest;
        this.searchResponse = AppPreferences.getInstance().getConfigurationResponse();
        this.allowFullList = searchResponse.isShowMelleRix();
        initResults();
    }

    private void initResults() {
        // Everything below needs the view's presenter; when it is null, no adapter is created.
        if (view.getPresenter() != null) {
            hasMorePages = (view.getPresenter().getResults().getCounts().length < pageSize);

            if (resultsDisplay == null) {
                resultsDisplay = new SearchResultsAdapter(this);
            }

            // Advanced searches never allow the full list; other searches follow the configuration
            // flag.
            if (isAdvancedSearch()) {
                resultsDisplay.setResults(view.getPresenter().getResults(), loadingMore, false);
            } else
                resultsDisplay.setResults(view.getPresenter().getResults(), loadingMore, allowFullList);

            // The facet adapter's label is the text query only when neither a tag nor a query is
            // set. It is replaced by the facet value's name when a value has no facet key.
            String facetName = view.getPresenter().getSelectedTag().isEmpty() && view.getPresenter().getSearchQuery().isEmpty() ? view.getPresenter().getTextQuery() : "";

            if (view.getPresenter().getFacetKey() == null && view.getPresenter().getFacetValue() != null) {
                facetName = view.getPresenter().getFacetValue().getName();
            }

            if (filtersPresenter == null) {
                filtersPresenter = new SearchFacetsListAdapter(facetName, this, false, false);
            }

            // A facet chosen before the results opened is shown as already selected.
            if (searchRequest.getFacetKey() != null && searchRequest.getFacetValue() != null) {
                filtersPresenter.addSelectedFilter(searchRequest.getSelectedFilter(), searchRequest.getFacetValue());
            }

            if((view.getPresenter() != null) && (view.getPresenter().getResults() != null) && (view.getPresenter().getResults().getFilters() != null)) {
                filtersPresenter.setFacets(view.getPresenter().getResults().getFilters());
            }
        }
    }

    private void updateResultsCount() {
        view.getResultsLayout().setFacetsVisible(getFilterState().getItemCount() > 0);
    }

    private void requestPage() {
        // The filter view stays disabled until showResultsCount or onError enables it again.
        view.getFilterView().setFilterEnabled(false);
        String query = (searchRequest.getSearchQuery().isEmpty() && searchRequest.getSelectedTag().isEmpty()) ? searchRequest.getTextQuery() : "";
        String filters = "";
        // Each selected facet contributes only its first value. For example, key format_facet_ss
        // with first value V gives format_facet_ss:"V" followed by a semicolon, and the clauses
        // follow one another.
        for (SearchFilter facet : filtersPresenter.getSelectedFacets()) {
            filters = filters.concat(facet.getKey().concat(":\"").concat(facet.getValueAt(0))).concat("\";");
        }
        // The availability clause is added only when the available-only flag is on.
        filters = showAvailableOnly ? filters.concat("availability_facet_ss:\"Disponible\";") : filters;

        // An empty sort field means relevance:desc; otherwise field and direction are joined, so
        // title and asc give title:asc.
        searchService.searchAdvanced(currentPage, pageSize, sortField.isEmpty() ? "relevance:desc" : sortField.concat(":").concat(sortDirection), filters, query, view.getPresenter(), showAvailableOnly, this);
    }

    private void resetPagination() {
        currentPage = 0;
        loadingMore = false;
        view.getResultsLayout().setLoadingState(false, true);
        // Clears the shown items so that page 0 replaces the list rather than extending it.
        resultsDisplay.clearItems();
    }

    @Override
    public void onError(String errorMessage) {
        view.getFilterView().setFilterEnabled(true);

        if (!CookieHelper.hasInternet()) {
            view.showNoInternetDialog();
        } else {
            view.showError(errorMessage);
        }
    }

    @Override
    public void onResultsCountChanged(int count) {
        // Restarts at page 0 without clearing the shown items, unlike resetPagination.
        currentPage = 0;
        loadingMore = false;
        requestPage();
        view.getFilterView().setSelectedSort(count);
    }

    @Override
    public void onSortSelected(String field, String order) {
        sortField = field;
        sortDirection = order;
        resetPagination();
        requestPage();
    }

    @Override
    public void onThemeFacetSelected(String facetLabel, SearchFacetValuesAdapter availability, int size) {
        List<SearchFilterValue> maxAvailabilityCount = null;
        List<SearchFilterValue> availabilityValues = availability.getVisibleValues();
        AppConfig.Filter thema = AppPreferences.getInstance().getConfigurationResponse().getThemaFilter();

        // The grouped facets are built only on the first call, from that call's values; later
        // calls only swap in the new values adapter.
        if (facetsPresenter == null) {
            facetsPresenter = new SearchFacetsListAdapter(thema.getLabel(), this, false, true);
            List<SearchFilter> themaFacets = new ArrayList<>();
            // Group values under each first level whose criteria contain a prefix of the value
            for (AppConfig.FilterFirstLevel filterFirstLevel : thema.getFirstLevel()) {
                List<SearchFilterValue> values = new ArrayList<>();
                for (SearchFilterValue themaValue : availabilityValues) {
                    // Tests every prefix of the value name, from full length down to one
                    // character, against the first criteria string. For example, value FBA against
                    // criteria containing " FB*" matches at prefix FB; if " F*" is also present it
                    // matches again, and the value is added twice.
                    for (int themaValueLength = themaValue.getName().length(); themaValueLength > 0; themaValueLength--) {
                        String wordPart = themaValue.getName().substring(0, themaValueLength);
                        // Only the first criteria string is read, so a first level with no
                        // criteria throws IndexOutOfBoundsException.
                        if (filterFirstLevel.getCriteria().get(0).contains(" " + wordPart + "*")) {
                            values.add(themaValue);
                        }
                    }
                }
                maxAvailabilityCount = values;
                SearchFilterValue[] maxAvailabilityValues = new SearchFilterValue[maxAvailabilityCount.size()];
                for (int i = 0; i < maxAvailabilityCount.size(); i++) {
                    maxAvailabilityValues[i] = maxAvailabilityCount.get(i);
                }

                int lenghtList = maxAvailabilityCount.size();
                // First levels with no matching values get no facet.
                if (lenghtList > 0) {
                    themaFacets.add(new SearchFilter(filterFirstLevel.getLabel(), "thema_facet_ss", maxAvailabilityValues));
                }
            }

            facetsPresenter.setFacets(themaFacets);
        }
        facetsPresenter.setValuesAdapter(availability);
        view.getFilterView().showFacet(facetLabel, facetsPresenter, size);
    }

    @Override
    public void onOtherFacetSelected(String facetName, SearchFacetValuesAdapter data, int count) {
        view.getFilterView().showFacet(facetName, data, count);
    }

    @Override
    public synchronized void onFacetItem(SearchResults searchResults) {
        // The untruncated filter list is stored before truncateFilters runs.
        AppPreferences.getInstance().setCurrentFilters(searchResults.getFilters());
        searchResults.truncateFilters();

        // Runs before the new facets are set, so facet visibility follows the previous filter
        // state.
        updateResultsCount();
        resultsDisplay.setResults(searchResults, loadingMore, allowFullList);

        // An empty filter list leaves the current facets in place.
        if (searchResults.getFilters().size() > 0) {
            filtersPresenter.setFacets(searchResults.getFilters());
        }

        hasMorePages = (searchResults.getCounts().length < pageSize);

        view.getFilterView().clearSelection();
        showResultsCount(searchResults.getTotalCount());
    }

    public void onPageScrolled(int page) {
        // For example, on page 0 with hasMorePages false, scrolling to page 1 sets currentPage to
        // 1 and loadingMore to true, then requests that page. Scrolling back to a lower page
        // requests nothing.
        if (!hasMorePages && currentPage < page) {
            // The page loading indicator is shown only for pages after the first.
            if (page != 0) {
                view.getResultsLayout().setLoadingState(false, false);
            }

            currentPage = page;
            loadingMore = true;
            requestPage();
        }
    }

    public void setAvailableOnly(boolean availableOnly) {
        showAvailableOnly = availableOnly;
        resetPagination();
        requestPage();
    }

    public void showResultsCount(int count) {
        view.updateTitle(count);
        view.getResultsLayout().setLoadingState(true, true);
        view.getFilterView().setFilterEnabled(true);
    }

    @Override
    public void onResultClicked(Product product) {
        view.onSuggestionSelected(product);
    }

    @Override
    public void onAddSuggestClicked() {
        view.showSearchResult(view.getPresenter());
    }

    public SearchFacetsAdapter getFilterState() {
        return filtersPresenter.getFacetsSearchAdapter(false);
    }

    public SearchFacetsListAdapter getFiltersPresenter() {
        return filtersPresenter;
    }

    public SearchResultsAdapter getResultsDisplay() {
        return resultsDisplay;
    }

    /**
     * Reports the configuration's availability-filter flag.
     */
    public boolean isAuthenticated() {
        return searchResponse.isShowAvailabilityFilter();
    }

    public boolean isSearchDone() {
        return searchRequest.isSearchDone();
    }

    public boolean isAdvancedSearch() {
        return searchRequest.isAdvancedSearch();
    }
}
