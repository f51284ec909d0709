/*
 * Declares the Retrofit GET endpoints for catalogue search, suggestions and filter lists. Every
 * records call already has showExperiences=true in its path, and Retrofit appends each annotated
 * argument after it as another query parameter. Retrofit leaves out a String parameter that is
 * null, but int and boolean parameters are always sent. Each method therefore suits one search
 * mode by choosing which parameters it can send. The results are parsed into the response types in
 * the response package.
 */
package velvitro.reader.search.model.network;

import java.util.List;
import java.util.Map;

import velvitro.reader.search.model.network.response.SearchFacet;
import velvitro.reader.search.model.network.response.SearchResponse;
import velvitro.reader.search.model.network.response.SearchSuggestion;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Single;

/**
 * Retrofit endpoints for catalogue search. Each call returns an rx.Single that performs the request;
 * paths start with a slash, so they resolve against the host root, not the base URL path.
 */
public interface SearchService {

    /**
     * Free-text search that can also carry a facets string and a collection. For example, limit
     * 20, offset 40 and a null collectionId add "&limit=20&offset=40…" and no collectionId key at
     * all.
     */
    @GET("/opac/api/v2/records?showExperiences=true")
    Single<SearchResponse> getSearchByQuery(@Query("limit") int limit,
                                         @Query("offset") int offset,
                                         @Query("order") String order,
                                         @Query("facets") String facets,
                                         @Query("query") String query,
                                         @Query("collectionId") String collectionId,
                                         @Query("lists") boolean lists,
                                         @Query("faceted") boolean faceted,
                                         @Query("patronId") String patronId,
                                         @Query("excludeNonLeRecords") boolean excludeNonLeRecords);

    /**
     * Same resource as above, but with no query text, so the result is narrowed only by the facets
     * string.
     */
    @GET("/opac/api/v2/records?showExperiences=true")
    Single<SearchResponse> getSearchByFilter(@Query("limit") int limit,
                                          @Query("offset") int offset,
                                          @Query("order") String order,
                                          @Query("facets") String facets,
                                          @Query("lists") boolean lists,
                                          @Query("faceted") boolean faceted,
                                          @Query("patronId") String patronId);

    /**
     * Query text without facets or collection; excludeNonLeRecords is never sent from here.
     */
    @GET("/opac/api/v2/records?showExperiences=true")
    Single<SearchResponse> getSearchByWord(@Query("limit") int limit,
                                        @Query("offset") int offset,
                                        @Query("order") String order,
                                        @Query("query") String query,
                                        @Query("lists") boolean lists,
                                        @Query("faceted") boolean faceted,
                                        @Query("patronId") String patronId);

    /**
     * The path fixes excludeNonLeRecords=true, so callers cannot turn it off, and availability and
     * explore are always sent.
     */
    @GET("/opac/api/v2/records?showExperiences=true&excludeNonLeRecords=true")
    Single<SearchResponse> getSearchExperiences(@Query("limit") int limit, @Query("offset") int offset,
                                             @Query("order") String order,
                                             @Query("lists") boolean lists,
                                             @Query("faceted") boolean faceted,
                                             @Query("availability") boolean availability,
                                             @Query("patronId") String patronId,
                                             @Query("explore") boolean explore);

    /**
     * Each map entry becomes one query parameter; Retrofit rejects a null key or value in the map.
     */
    @GET("/opac/api/v2/records?showExperiences=true")
    Single<SearchResponse> getRecords(@QueryMap Map<String, String> filtersAsMap);

    @GET("/opac/api/v2/records/suggest?showExperiences=true")
    Single<List<SearchSuggestion>> getSearchSuggest(@Query("query") String query);

    /**
     * Same as the single-argument form, plus a filter parameter that narrows the suggestions.
     */
    @GET("/opac/api/v2/records/suggest?showExperiences=true")
    Single<List<SearchSuggestion>> getSearchSuggest(@Query("query") String query,
                                                 @Query("filter") String filter);

    /**
     * Returns the facet definitions that can be offered; the locale is passed through unchanged.
     */
    @GET("/opac/api/v2/records/filters?showExperiences=true")
    Single<List<SearchFacet>> getSearchFilters(@Query("locale") String locale);
}
