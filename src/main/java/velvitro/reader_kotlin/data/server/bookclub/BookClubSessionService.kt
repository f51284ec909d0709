/*
 * Defines one Retrofit call that exchanges a session id and cookie value for a token, typed Any,
 * so callers check its shape.
 */
package velvitro.reader_kotlin.data.server.bookclub

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BookClubSessionService {
    //https://{host}/auth/token/{sessionId}
    @GET("/auth/token/{sessionId}")
    suspend fun getTokenBookClub(
        @Path("sessionId") sessionId: String,
        @Query("awsCookie") awsCookie: String
    ): Any
}
