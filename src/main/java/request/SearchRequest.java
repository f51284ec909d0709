/*
 * An immutable value: every field is fixed at construction and only read back. Null strings become
 * empty ones, so the string getters never return null. facetValue, results and selectedFilter keep
 * a null they were given.
 */
package request;

import app.search2.SearchFilter;
import app.search2.SearchFilterValue;
import app.search2.SearchResults;

/**
 * One catalogue search as the search screens hand it on: the typed query, the facet it is
 * narrowed by, the collection/tag, the results it got and how it was made. SearchPresenter builds
 * it after each answer; SearchRepository.searchAdvanced reads it to ask the next page.
 */
public class SearchRequest {
    /**
     * searchQuery and textQuery are separate fields, and hasQuery looks only at searchQuery.
     */
    private final String searchQuery;
    private final String facetKey;
    private final SearchFilterValue facetValue;
    private final String selectedTag;
    private final SearchResults results;
    private final SearchFilter selectedFilter;
    private final String textQuery;
    private final boolean searchDone;
    private final boolean advancedSearch;
    private final boolean exactMatch;

    public SearchRequest(String searchQuery, String facetKey, SearchFilterValue facetValue, String selectedTag,
                         SearchResults results, SearchFilter selectedFilter, String textQuery,
                         boolean searchDone, boolean advancedSearch, boolean exactMatch) {
        // Normalising here lets hasQuery and callers use isEmpty without null checks. For example,
        // a null query reads back as "" and hasQuery is false.
        this.searchQuery = searchQuery == null ? "" : searchQuery;
        this.facetKey = facetKey == null ? "" : facetKey;
        // These three are stored as given and may be null.
        this.facetValue = facetValue;
        this.selectedTag = selectedTag == null ? "" : selectedTag;
        this.results = results;
        this.selectedFilter = selectedFilter;
        this.textQuery = textQuery == null ? "" : textQuery;
        this.searchDone = searchDone;
        this.advancedSearch = advancedSearch;
        this.exactMatch = exactMatch;
    }

    public String getSearchQuery() { return searchQuery; }

    public String getFacetKey() { return facetKey; }

    public SearchFilterValue getFacetValue() { return facetValue; }

    public String getSelectedTag() { return selectedTag; }

    public SearchResults getResults() { return results; }

    public SearchFilter getSelectedFilter() { return selectedFilter; }

    public String getTextQuery() { return textQuery; }

    public boolean isSearchDone() { return searchDone; }

    public boolean isAdvancedSearch() { return advancedSearch; }

    public boolean isExactMatch() { return exactMatch; }

    /** A typed or quoted query was searched (not a browse by tag or facet). */
    public boolean hasQuery() { return !searchQuery.isEmpty(); }
}
