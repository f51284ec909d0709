/*
 * Declares the Retrofit calls for a patron's settings: reading them, writing them back and setting
 * their tutors. Each call puts userId into the path and returns an RxJava Single that sends
 * nothing until it is subscribed.
 */
package velvitro.reader.settings.model.network;

import java.util.List;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Single;

import app.patron2.PatronsResponse;

import app.patrons.PatronsResponseTutors;

public interface PatronsConfigService {

    @GET("/opac/api/v2/patrons/{userId}")
    Single<PatronsResponse> getPatronsInfo(@Path("userId") String userId);

    @POST("/opac/api/v2/patrons/{userId}/config")
    Single<PatronsResponse> postPatronsInfo(@Path("userId") String userId, @Body PatronsResponse patront);

    /**
     * Same endpoint as postPatronsInfo, but the body is a raw JsonObject, so callers can send
     * fields without building a PatronsResponse.
     */
    @POST("/opac/api/v2/patrons/{userId}/config")
    Single<PatronsResponse> postPatronsInfoJsonObject(@Path("userId") String userId, @Body JsonObject jsonObject);

    @POST("/opac/api/v2/patrons/{userId}/tutors/set")
    Single<List<PatronsResponseTutors>> postPatronsTutors(@Path("userId") String userId, @Body List<String> tutors);

}
