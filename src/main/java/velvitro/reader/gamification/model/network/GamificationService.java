/*
 * Declares Retrofit endpoints for a patron's gamification data: score detail, ranking, badges and
 * a picture lookup. Each call returns an RxJava Single that emits one parsed response or an error.
 */
package velvitro.reader.gamification.model.network;

import java.util.List;

import com.google.gson.JsonObject;

import app.model.banner.BannerItem;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GamificationService {

    /**
     * Shares its path with getRankingPoint and adds the month as a query parameter, sent as the
     * caller formats it.
     */
    @GET("/opac/api/v2/patrons/{userId}/scoreDetail")
    rx.Single<JsonObject> getRankingPointMonth(@Path("userId") String userId, @Query("month") String month);

    @GET("/opac/api/v2/patrons/{userId}/scoreDetail")
    rx.Single<JsonObject> getRankingPoint(@Path("userId") String userId);

    @GET("/opac/api/v2/patrons/{userId}/ranking")
    rx.Single<Object> getRanking(@Path("userId") String userId);

    @GET("/opac/api/v2/patrons/{userId}/badges")
    rx.Single<List<Object>> getBadges(@Path("userId") String userId);

    /**
     * Unlike the other endpoints, this one sends the user id in the query string, not in the path.
     */
    @GET("/opac/api/v2/picture")
    rx.Single<BannerItem> getColorByUser(@Query("userId") String userId);
}
