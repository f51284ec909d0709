/*
 * Declares two calls: a GET to a caller-supplied URL, and a POST to /v4/sessions that returns the
 * session response.
 */
package velvitro.reader_kotlin.data.server

import quanerel.QuaneRelResourcesResponse
import quanerel.QuaneRelSessionResponse
import data.requests.QuaneRelSessionRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface QuaneRelService {

    @GET
    suspend fun getQuaneRelResources(
        @Url url: String
    ): QuaneRelResourcesResponse

    @POST("/v4/sessions")
    suspend fun getQuaneRelSession(
        @Body postSession: QuaneRelSessionRequest
    ): QuaneRelSessionResponse

}
