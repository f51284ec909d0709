/*
 * Declares Retrofit endpoints for a patron's onboarding responses: post a list of answers, fetch
 * the stored list, or post a skip. Each call returns an RxJava Single wrapping the full HTTP
 * Response, so callers check the status code themselves.
 */
package velvitro.reader.onboarding.model.network;

import java.util.List;

import velvitro.reader.onboarding.model.network.request.QuestionResponse;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Single;

public interface OnBoardingService {

    /**
     * The userId fills the {userId} path segment, and the list is serialized as the JSON request
     * body.
     */
    @POST("/opac/api/v2/patrons/{userId}/responses")
    Single<Response<List<QuestionResponse>>> postSendResponse(@Path("userId") String userId,
                                                           @Body List<QuestionResponse> questionResponse);

    @GET("/opac/api/v2/patrons/{userId}/responses")
    Single<Response<List<QuestionResponse>>> getResponse(@Path("userId") String userId);

    @POST("/opac/api/v2/patrons/{userId}/responses/skip")
    Single<Response<JSONObject>> postSkipResponse(@Path("userId") String userId);
}
