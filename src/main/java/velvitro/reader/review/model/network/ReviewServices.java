/*
 * Declares review endpoints for Retrofit. Each method sends a form-encoded POST whose path
 * segments are filled from its @Path arguments, and returns an rx Single that emits one parsed
 * response or an error.
 */
package velvitro.reader.review.model.network;

import java.util.Map;

import app.review.RatingSummary;
import app.review.ReviewResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface ReviewServices {

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/comments/{commentID}/vote")
    Single<ReviewResponse> postVote(@Path("recordId") String recordId, @Path("commentID") String commentID, @FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/ratings")
    Single<RatingSummary> postRecordRating(@Path("recordId") String recordId,
                                        @Field("userId") String userId,
                                        @Field("rate") int rate,
                                        @Query(value = "isbn", encoded = false) final String isbn);

}
