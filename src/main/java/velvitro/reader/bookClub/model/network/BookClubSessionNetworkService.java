package velvitro.reader.bookClub.model.network;

import velvitro.reader.bookClub.model.network.request.LoginRequest;

import org.json.b_2;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.i_2;

/**
 * Retrofit service for the book club login and session token exchange.
 */
public interface BookClubSessionNetworkService {

    @POST("/auth/otkin")
    i_2<Response<b_2>> postLoginBookClub(@Body LoginRequest loginRequest);

    /**
     * Takes the session id from the login step and passes the cookie value as a query parameter.
     */
    @GET("/auth/token/{sessionId}")
    i_2<Object> getTokenBookClub(@Path("sessionId") String sessionId, @Query("awsCookie") String awsCookie);

}
