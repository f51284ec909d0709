/*
 * Retrofit calls against /opac/api/v2 for purchase suggestions. They check an ISBN, add or delete
 * a patron's suggestion, and list a record's suggestions or a patron's own. They also search
 * records to suggest, with paging and optional facet, query or collection filters. Every call
 * returns an RxJava Single.
 */
package velvitro.reader.suggestPurchase.model.network;

import java.util.HashMap;
import java.util.List;

import velvitro.reader.search.model.network.response.SearchResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.reader.annotation.ReadingNote;

import rx.Single;

public interface SuggestionService {

    /**
     * Wrapping the map in Response exposes the HTTP status and headers as well as the raw, untyped
     * JSON map.
     */
    @GET("/opac/api/v2/suggestions/check")
    Single<Response<HashMap>> requestSuggestionCheck(@Query(value = "isbn") String isbn);

    /**
     * The userId replaces {userId} in the path, and the ReadingNote is serialized as the request
     * body.
     */
    @POST("/opac/api/v2/patrons/{userId}/suggestions")
    Single<ReadingNote> requestAddSuggest(
            @Path(value = "userId") String userId,
            @Body ReadingNote readingNote);

    /**
     * Both path segments are filled from arguments, and Retrofit URL-encodes them by default.
     */
    @DELETE("/opac/api/v2/patrons/{userId}/suggestions/{id}")
    Single<ReadingNote> deleteAddSuggest(
            @Path(value = "userId") String userId,
            @Path(value = "id") String id);

    @GET("/opac/api/v2/suggestions")
    Single<Response<HashMap>> requestSuggestionRecord(@Query(value = "recordId") String recordId);

    /**
     * The fixed query string in the annotation is kept, and Retrofit appends offset and limit
     * after it.
     */
    @GET("/opac/api/v2/records?order=relevance&exact=false&faceted=true&oplace=true")
    Single<SearchResponse> requestSuggestionList(@Query(value = "offset") int offset,
                                              @Query(value = "limit") int limit);

    @GET("/opac/api/v2/records?order=relevance&exact=false&faceted=true&oplace=true")
    Single<SearchResponse> requestSuggestionList(@Query(value = "offset") int offset,
                                              @Query(value = "limit") int limit,
                                              @Query(value = "facets") String facets,
                                              @Query(value = "query") String query);

    /**
     * Unlike the two search overloads, this one omits exact and oplace and narrows results by
     * collectionId.
     */
    @GET("/opac/api/v2/records?order=relevance&faceted=true")
    Single<SearchResponse> requestSuggestionListCheckout(
            @Query(value = "offset") int offset,
            @Query(value = "limit") int limit,
            @Query(value = "facets") String facets,
            @Query(value = "collectionId") String collectionId);

    @GET("/opac/api/v2/patrons/{userId}/suggestions")
    Single<List<ReadingNote>> requestSuggestionUser(@Path(value = "userId") String userId);
}
