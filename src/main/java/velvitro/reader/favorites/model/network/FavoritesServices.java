/*
 * Retrofit interface for a patron's favourites, with the user id filled into an absolute path and
 * each call returning an RxJava Single. Adding a favourite posts form fields, removing one sends
 * the resource id as a query, listing pages through limit and offset, and isFavorite queries the
 * same listing filtered to one resource id.
 */
package velvitro.reader.favorites.model.network;

import app.book.model.BookItem;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface FavoritesServices {

    @POST("/opac/api/v2/patrons/{userId}/favorites")
    @FormUrlEncoded
    Single<BookItem> postFavorite(@Path("userId") String userId,
                                      @FieldMap Map<String, String> params);

    @DELETE("/opac/api/v2/patrons/{userId}/favorites")
    Single<List<BookItem>> deleteFavoritesList(@Path("userId") String userId,
                                                    @Query("resourceId") String albumId);

    @GET("/opac/api/v2/patrons/{userId}/favorites?showExperiences=true")
    Single<List<BookItem>> getFavoritesList(@Path("userId") String userId,
                                                @Query("limit") String limit,
                                                @Query("offset") String offset);

    @GET("/opac/api/v2/patrons/{userId}/favorites?showExperiences=true")
    Single<List<BookItem>> isFavorite(@Path("userId") String userId,
                                          @Query("resourceId") String resourceId);
}
