/*
 * Declares Retrofit calls for patron holds: listing, cancelling by hold id and requesting a hold
 * on a record. Both requestHold overloads post the same form, and one also sends an OAuth-Token
 * header.
 */
package velvitro.reader_kotlin.data.server.hold

import app.hold.GetHoldResponse
import app.hold.RequestHoldResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HoldService {
    /**
     * offset and limit are nullable, and a null value leaves that query parameter out of the URL.
     */
    @GET("/opac/api/v2/patrons/{userId}/holds")
    suspend fun getHolds(
        @Path("userId") userId: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): List<GetHoldResponse>

    @POST("/opac/api/v2/holds/{holdId}/cancel")
    suspend fun cancelHold(@Path("holdId") holdId: String): GetHoldResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    suspend fun requestHold(
        @Header("OAuth-Token") token: String,
        @Path("recordId") recordId: String,
        @FieldMap params: HashMap<String, String>
    ): RequestHoldResponse

    /**
     * Each params entry is sent as one form field.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    suspend fun requestHold(
        @Path("recordId") recordId: String,
        @FieldMap params: HashMap<String, String>
    ): RequestHoldResponse
}
