package velvitro.reader.holds.model.network;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

import app.hold.GetHoldResponse;

public interface HoldsServices {

    /**
     * Every call returns an Single wrapping the parsed body, and the path segment is filled from the
     * holdId argument.
     */
    @POST("/opac/api/v2/holds/{holdId}/cancel")
    Single<GetHoldResponse> cancelHold(@Path("holdId") String holdId);

    /**
     * Paging values go as strings in limit and offset query parameters, passed through exactly as
     * given.
     */
    @GET("/opac/api/v2/patrons/{userId}/holds")
    Single<List<GetHoldResponse>> getHoldsList(@Path("userId") String userId, @Query("limit") String limit, @Query("offset") String offset);

}
