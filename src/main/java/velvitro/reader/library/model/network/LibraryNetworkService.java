/*
 * Declares Retrofit calls for catalog records, checkouts and holds under /opac/api/v2, plus a
 * fetch by absolute URL, each returning an rx Single of the parsed body. Several endpoints come in
 * pairs that share a path and differ only in an extra OAuth-Token header parameter. Form-encoded
 * POSTs send the patron id or a map of fields in the body while the record, checkout or item id
 * fills the path.
 */
package velvitro.reader.library.model.network;

import app.model3.BookMetadata;
import app.model3.Loan;
import app.model3.LibraryItem;
import app.model3.LoanSummary;
import app.model3.MediaResource;

import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Single;

import app.hold.RequestHoldResponse;

public interface LibraryNetworkService {

    /**
     * Same path as getLoanByRecordId; the two differ only in which query parameter they send.
     */
    @GET("/opac/api/v2/patrons/{userId}/checkouts")
    Single<List<Loan>> getActiveLoans(@Path("userId") String userId, @Query("patronId") String patronId);

    @GET("/opac/api/v2/patrons/{userId}/checkouts")
    Single<List<Loan>> getLoanByRecordId(@Path("userId") String userId, @Query("recordId") String recordId);

    /**
     * The full URL comes from the caller instead of a path template; Retrofit appends the three
     * query values and leaves out any that are null.
     */
    @GET
    Single<JsonObject> getHTMLFiles(@Url String url,
                                   @Query("format") String format,
                                   @Query("redirect") String redirect,
                                   @Query("extractUrl") String extractUrl);

    @GET("/opac/api/v2/records/{recordId}")
    Single<BookMetadata> getLoanInformation(@Path("recordId") String recordId);

    /**
     * The template already carries format=AUDIO_OCS, so rssRhId is appended after it, as in
     * /opac/api/v2/records/42/info?format=AUDIO_OCS&rssRhId=7.
     */
    @GET("/opac/api/v2/records/{recordId}/info?format=AUDIO_OCS")
    Single<List<LibraryItem>> getLoanStreamAudio(@Path("recordId") String recordId, @Query("rssRhId") String rssRhId);

    @GET("/opac/api/v2/records/{recordId}/info?format=VIDEO_OCS")
    Single<List<LibraryItem>> getLoanStreamVideo(@Path("recordId") String recordId, @Query("rssRhId") String rssRhId);

    @GET("/opac/api/v2/records/{recordId}/info?format=IMAGE")
    Single<List<LibraryItem>> getLoanStreamImage(@Path("recordId") String recordId);

    /**
     * patronId travels as a form field in the body, while checkoutId fills the path.
     */
    @POST("/opac/api/v2/checkouts/{checkoutId}/return")
    @FormUrlEncoded
    Single<LoanSummary> postCheckoutReturn(@Field("patronId") String patronId, @Path("checkoutId") String checkoutId);

    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    @FormUrlEncoded
    Single<LoanSummary> postCheckoutRenew(@Field("patronId") String patronId, @Path("checkoutId") String checkoutId);

    /**
     * Same endpoint as the previous renew, with the token sent as an OAuth-Token header.
     */
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    @FormUrlEncoded
    Single<LoanSummary> postCheckoutRenew(@Header("OAuth-Token") String authToken,
                                       @Field("patronId") String patronId, @Path("checkoutId") String checkoutId);

    /**
     * Each map entry becomes one form field, and Retrofit rejects a null key or value in the map
     * with IllegalArgumentException.
     */
    @POST("/opac/api/v2/records/{recordId}/checkout")
    @FormUrlEncoded
    Single<Loan> requestCheckout(@Path("recordId") String recordId, @FieldMap Map<String, String> params);

    @POST("/opac/api/v2/records/{recordId}/checkout")
    @FormUrlEncoded
    Single<Loan> requestCheckout(@Header("OAuth-Token") String authToken,
                              @Path("recordId") String recordId, @FieldMap Map<String, String> params);

    /**
     * Targets one item (rhid) of the record rather than the record as a whole.
     */
    @POST("/opac/api/v2/records/{recordId}/items/{rhid}/checkout")
    @FormUrlEncoded
    Single<Loan> requestCheckoutRss(@Path("recordId") String recordId,
                                 @Path("rhid") String rhid, @FieldMap Map<String, String> params);

    @POST("/opac/api/v2/records/{recordId}/items/{rhid}/checkout")
    @FormUrlEncoded
    Single<Loan> requestCheckoutRss(@Header("OAuth-Token") String authToken,
                                 @Path("recordId") String recordId,
                                 @Path("rhid") String rhid, @FieldMap Map<String, String> params);

    @POST("/opac/api/v2/records/{recordId}/hold")
    @FormUrlEncoded
    Single<RequestHoldResponse> requestHold(@Header("OAuth-Token") String authToken,
                                  @Path("recordId") String recordId, @FieldMap Map<String, String> params);

    @POST("/opac/api/v2/records/{recordId}/hold")
    @FormUrlEncoded
    Single<RequestHoldResponse> requestHold(@Path("recordId") String recordId, @FieldMap Map<String, String> params);

    /**
     * Path values bind by name, so taking rhid before recordId here, unlike the next overload,
     * only changes the argument order callers must use.
     */
    @POST("/opac/api/v2/records/{recordId}/hold/items/{rhid}")
    @FormUrlEncoded
    Single<RequestHoldResponse> requestHoldRSS(@Header("OAuth-Token") String authToken,
                                     @Path("rhid") String rhid, @Path("recordId") String recordId,
                                     @FieldMap Map<String, String> params);

    @POST("/opac/api/v2/records/{recordId}/hold/items/{rhid}")
    @FormUrlEncoded
    Single<RequestHoldResponse> requestHoldRSS(@Path("recordId") String recordId,
                                     @Path("rhid") String rhid, @FieldMap Map<String, String> params);

    /**
     * The map entries become query parameters, so {"format":"IMAGE"} yields
     * /opac/api/v2/records/42/info?format=IMAGE, matching the fixed-format variants above.
     */
    @GET("/opac/api/v2/records/{recordId}/info")
    Single<MediaResource> getLoanStream(@Path("recordId") String recordId, @QueryMap Map<String, String> params);

}
