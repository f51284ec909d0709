/*
 * Maps the patron challenge endpoints to suspend Retrofit calls: listing, active, adding, deleting
 * and history. Calls typed with a body model throw on a non-2xx reply. deleteChallenge returns
 * Response<Unit> instead, so its caller reads the status itself.
 */
package velvitro.reader_kotlin.data.server.challenges

import dto.Challenge
import app.challenge.ChallengeList
import app.model.plan.ChallengeRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ChallengesService {
    @GET("/opac/api/v2/patrons/{patronID}/challenges")
    suspend fun getChallenges(@Path("patronID") patronID: String): ChallengeList

    @GET("/opac/api/v2/patrons/{patronID}/challenges/active")
    suspend fun getActiveChallenges(@Path("patronID") patronID: String): List<Challenge>

    /**
     * This overload takes no patron and reads the active list from a path outside any patron.
     */
    @GET("/opac/api/v2/challenges/active")
    suspend fun getActiveChallenges(): List<Challenge>

    @POST("/opac/api/v2/patrons/{patronID}/challenges")
    suspend fun postAddChallenge(
        @Path("patronID") patronID: String,
        @Body challengeData: ChallengeRequest
    ): Challenge

    @DELETE("/opac/api/v2/patrons/{patronID}/challenges/{challengeID}")
    suspend fun deleteChallenge(
        @Path("patronID") patronID: String,
        @Path("challengeID") challengeID: Int
    ): Response<Unit>

    /**
     * Each map entry becomes one query parameter, so the caller picks the filters; an empty map
     * adds none.
     */
    @GET("/opac/api/v2/patrons/{patronID}/challenges/history")
    suspend fun getHistoryChallenges(
        @Path("patronID") patronID: String,
        @QueryMap params: Map<String, String>
    ): ChallengeList
}
