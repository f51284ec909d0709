/*
 * Retrofit interface for the book club session calls. The POST sends a LoginRequest body and
 * returns the whole HTTP response, typed as JSONObject. The GET puts sessionId into the path and
 * adds awsCookie as a query parameter.
 */
package velvitro.reader.bookClub.model.network;

import velvitro.reader.bookClub.model.network.request.LoginRequest;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface BookClubSessionNetworkService {

    @POST("/auth/otkin")
    Single<Response<JSONObject>> postLoginBookClub(@Body LoginRequest loginRequest);

    @GET("/auth/token/{sessionId}")
    Single<Object> getTokenBookClub(@Path("sessionId") String sessionId, @Query("awsCookie") String awsCookie);

}
