/*
 * Declares the Retrofit HTTP calls for a catalogue record, its ratings, comments and downloads,
 * and a patron's followed authors. Every path starts with a slash, so Retrofit keeps only the
 * scheme and host of its base URL. Most calls return RxJava 1 Single streams, which send nothing
 * until subscribed; downloads and images return a raw Call instead. Path values are URL-encoded
 * into the path and must not be null, while a null @Query value is simply left out of the query
 * string.
 */
package velvitro.reader.record.model.network;

import java.util.List;
import java.util.Map;

import app.model.response.FollowedAuthorResponse;

import app.review.AvailabilityInfo;
import app.review.BookSummary;
import app.review.RatingSummary;
import app.review.RecordDetails;
import app.review.RecordItem;
import app.review.RecordLink;
import app.review.RecordPreview;
import app.review.ReviewResponse;
import app.review.RssEntry;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rx.Single;

public interface RecordServices {

    /**
     * Cache-Enabled: true is added as an ordinary request header here and on getRecordRss and
     * getRecordRssAvailability.
     */
    @GET("/opac/api/v2/records/{recordId}")
    @Headers("Cache-Enabled: true")
    Single<RecordItem> getRecord(@Path("recordId") String recordId);

    @GET("/opac/api/v2/records/{recordId}/external")
    Single<RecordLink> getExternalLink(@Path("recordId") String recordId);

    /**
     * The fixed format=PHYSICAL query is written into the path string, so it is sent on every
     * call.
     */
    @GET("/opac/api/v2/records/{recordId}/info?format=PHYSICAL")
    Single<RecordDetails> getPhysicalResource(@Path("recordId") String recordId);

    /**
     * showExperiences=true is fixed and type is appended after it, giving
     * ?showExperiences=true&type=X; a null type leaves only the fixed parameter.
     */
    @GET("/opac/api/v2/records/{recordId}/recommendations?showExperiences=true")
    Single<List<BookSummary>> getRecordRecommendationUser(@Path("recordId") String recordId, @Query("type") String typeRecord);

    /**
     * Same URL as getRecordPreviewRss below, but keyed by issue and from dates instead of rhId.
     */
    @GET("/opac/api/v2/records/{recordId}/preview")
    Single<RecordPreview> getRecordPreview(@Path("recordId") String recordId, @Query("issueDate") String issueDate, @Query("from") String fromDate);

    @GET("/opac/api/v2/records/{recordId}/preview")
    Single<RecordPreview> getRecordPreviewRss(@Path("recordId") String recordId, @Query("rhId") String rhId);

    @GET("/opac/api/v2/records/{recordId}/item/{rhid}")
    @Headers("Cache-Enabled: true")
    Single<RssEntry> getRecordRss(@Path("recordId") String recordId, @Path("rhid") String rhid);

    @GET("/opac/api/v2/records/{recordId}/items/{rhid}/availability")
    @Headers("Cache-Enabled: true")
    Single<AvailabilityInfo> getRecordRssAvailability(@Path("recordId") String recordId, @Path("rhid") String rhid);

    /**
     * The three extra headers carry timeout values (50000 for connect, 40000 for read and write)
     * for this call only.
     */
    @GET("/opac/api/v2/records/{recordId}/availability")
    @Headers({"CONNECT_TIMEOUT:50000","READ_TIMEOUT:40000","WRITE_TIMEOUT:40000"})
    Single<AvailabilityInfo> getRecordAvailability(@Path("recordId") String recordId, @Query("patronId") String patronId);

    @GET("/opac/api/v2/records/{recordId}/availability")
    Single<AvailabilityInfo> getRecordAvailabilityIssue(@Path("recordId") String recordId, @Query("issueDate") String issueDate);

    /**
     * getRecordRatingWithoutISBN hits the same URL without isbn, which is what a null isbn here
     * also produces.
     */
    @GET("/opac/api/v2/records/{recordId}/ratings")
    Single<RatingSummary> getRecordRating(@Path("recordId") String recordId, @Query("isbn") String isbn, @Query("userId") String userId);

    @GET("/opac/api/v2/records/{recordId}/ratings")
    Single<RatingSummary> getRecordRatingWithoutISBN(@Path("recordId") String recordId, @Query("userId") String userId);

    /**
     * userId and rate go in the form body but isbn goes in the query string of this POST; rate is
     * sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/ratings")
    Single<RatingSummary> postRecordRating(@Path("recordId") String recordId,
                                        @Field("userId") String userID,
                                        @Field("rate") int rate,
                                        @Query("isbn") String isbn);

    /**
     * Each map entry becomes a form field; Retrofit throws before sending if the map, or any key
     * or value in it, is null.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/remote/view")
    Single<Response<JSONObject>> postRegisterRecordExternal(@Path("recordId") String recordId, @FieldMap Map<String, String> trackingInfo);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/image/view")
    Single<Response<JSONObject>> postRegisterRecordImage(@Path("recordId") String recordId, @FieldMap Map<String, String> trackingInfo);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hit")
    Single<Response<JSONObject>> postRegisterRecordVisit(@Path("recordId") String recordId, @FieldMap Map<String, String> trackingInfo);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/download")
    @Streaming
    Call<ResponseBody> downloadResource(@Path("recordId") String recordId,
                                        @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/download")
    @Streaming
    Call<ResponseBody> downloadResource(@Header("Authorization") String token,
                                        @Path("recordId") String recordId,
                                        @FieldMap Map<String, String> fieldMap);

    @GET("/opac/api/v2/records/{recordId}/comments")
    Single<List<ReviewResponse>> getReviews(@Path("recordId") String recordId);

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("/opac/api/v2/records/{recordId}/comments")
    Single<ReviewResponse> postReview(@Path("recordId") String recordId, @FieldMap Map<String, String> commentData);

    @DELETE("/opac/api/v2/records/comments/{commentID}")
    Single<ReviewResponse> deleteReview(@Path("commentID") String commentId);

    @GET("/opac/api/v2/records/{recordId}/image")
    @Streaming
    Call<ResponseBody> getRecordImage(@Path("recordId") String recordId, @Query("path") String path);

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronsId}/authors/follow")
    Single<FollowedAuthorResponse> postFollowAuthor(@Path("patronsId") String patronsId, @Field("author") String author);

    /**
     * Unlike postFollowAuthor, unfollowing returns a list of FollowedAuthorResponse.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronsId}/authors/unfollow")
    Single<List<FollowedAuthorResponse>> postUnFollowAuthor(@Path("patronsId") String patronsId, @Field("author") String author);

    @GET("/opac/api/v2/patrons/{userId}/recommendations?showExperiences=true")
    Single<List<BookSummary>> getRecordRecommendation(@Path("userId") String userId);
}
