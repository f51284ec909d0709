/*
 * Wraps the search web service, returning each call as an rx Single. Every call builds a
 * SearchService from the shared RetrofitClient and most send the user id from preferences. The
 * filter, word and experience searches fix their paging and sort arguments to
 * AppUtils.getTouchTargetDp(), 0 and "relevance:desc". loadFilters saves the fetched filters in
 * preferences and, on any error, emits the last saved ones instead, so callers still get a list
 * offline.
 */
package app.search.network;

import app.core.http.RetrofitClient;
import app.util2.AppPreferences;
import util.AppUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import velvitro.reader.search.model.network.SearchService;
import velvitro.reader.search.model.network.response.SearchFacet;
import velvitro.reader.search.model.network.response.SearchResponse;
import velvitro.reader.search.model.network.response.SearchSuggestion;

import rx.Single;

public class SearchApi {

    private final RetrofitClient retrofitClient;

    public SearchApi() {
        retrofitClient = RetrofitClient.getInstance();
    }

    public Single<SearchResponse> searchByFilter(final String filterValue) {
        return service().getSearchByFilter(AppUtils.getTouchTargetDp(), 0, "relevance:desc", filterValue, true, true, AppPreferences.getInstance().getUserId());
    }

    public Single<SearchResponse> searchByQuery(int page, int size, String sortedBy, String field, String query, String filter, boolean orFacets, boolean retrieveFacets) {
        return service().getSearchByQuery(page, size, sortedBy, field, filter, query, true, true, AppPreferences.getInstance().getUserId(), retrieveFacets);
    }

    public Single<SearchResponse> searchByWord(String query) {
        return service().getSearchByWord(AppUtils.getTouchTargetDp(), 0, "relevance:desc", query, true, true, AppPreferences.getInstance().getUserId());
    }

    public Single<SearchResponse> searchExperiences(String query) {
        return service().getSearchExperiences(AppUtils.getTouchTargetDp(), 0, "relevance:desc", true, true, true, AppPreferences.getInstance().getUserId(), true);
    }

    public Single<List<SearchFacet>> loadFilters() {
        return service().getSearchFilters(AppPreferences.getInstance().getLanguageCode())
                .flatMap(SearchApi::saveFilters)
                .onErrorReturn(SearchApi::fallbackFilters);
    }

    public Single<List<SearchSuggestion>> suggest(String query, String field) {
        // A null or empty field, or any field starting with "allfields", uses the unscoped
        // suggestion call; any other field scopes the suggestions to that field.
        if (field == null || field.isEmpty() || field.startsWith("allfields")) {
            return service().getSearchSuggest(query);
        }
        return service().getSearchSuggest(query, field);
    }

    /**
     * Persists the list first so that fallbackFilters can return it later, then emits the same
     * list unchanged.
     */
    private static Single<List<SearchFacet>> saveFilters(List<SearchFacet> list) {
        AppPreferences.getInstance().setSearchFilterResponse(list);
        return Single.just(list);
    }

    /**
     * Ignores the error and wraps the stored filter response with Arrays.asList.
     */
    private static List<SearchFacet> fallbackFilters(Throwable throwable) {
        return Arrays.asList(AppPreferences.getInstance().getSearchFilterResponse());
    }

    /**
     * Creates a new Retrofit instance and service on every call rather than reusing one.
     */
    private SearchService service() {
        return retrofitClient.createDefaultRetrofit().create(SearchService.class);
    }

    public Single<SearchResponse> searchRecords(Map<String, String> queryParams) {
        return service().getRecords(queryParams);
    }

    /**
     * True when the stored library URL is non-empty.
     */
    public boolean hasRecentSearches() {
        String lastSearch = AppPreferences.getInstance().getLibraryUrl();
        return !lastSearch.isEmpty();
    }
}
