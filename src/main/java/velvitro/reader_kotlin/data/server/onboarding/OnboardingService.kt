/*
 * Declares Retrofit calls that store and read a patron's onboarding responses, both as lists of
 * OnboardingResponseEntity, plus a call to skip them.
 */
package velvitro.reader_kotlin.data.server.onboarding

import app.response.OnboardingResponseEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OnboardingService {
    @POST("/opac/api/v2/patrons/{userId}/responses")
    suspend fun postResponse(
        @Path("userId") userId: String,
        @Body response: List<OnboardingResponseEntity>
    ): List<OnboardingResponseEntity>

    @GET("/opac/api/v2/patrons/{userId}/responses")
    suspend fun getResponse(@Path("userId") userId: String): List<OnboardingResponseEntity>

    /**
     * Returns Response<Unit>, so a non-2xx reply does not throw and the caller must check the
     * status.
     */
    @POST("/opac/api/v2/patrons/{userId}/responses/skip")
    suspend fun postSkipResponse(@Path("userId") userId: String): Response<Unit>
}
