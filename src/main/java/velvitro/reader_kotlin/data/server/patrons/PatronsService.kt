/*
 * Declares Retrofit calls that read a patron's info and post JsonObject bodies to the patron
 * config endpoint.
 */
package velvitro.reader_kotlin.data.server.patrons

import com.google.gson.JsonObject
import app.patron2.PatronsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PatronsService {
    @GET("/opac/api/v2/patrons/{userId}")
    suspend fun getPatronsInfo(@Path("userId") userId: String): PatronsResponse

    @POST("/opac/api/v2/patrons/{userId}/config")
    suspend fun postPatronsAutoAcceptHold(
        @Path("userId") userId: String,
        @Body preferences: JsonObject
    )

    /**
     * Uses the same endpoint as postPatronsAutoAcceptHold; only the JsonObject the caller builds
     * differs, and neither call declares a result.
     */
    @POST("/opac/api/v2/patrons/{userId}/config")
    suspend fun postPatronsInfo(
        @Path("userId") userId: String,
        @Body customLabels: JsonObject
    )
}
