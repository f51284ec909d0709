/*
 * Declares the playback-position and bookmark calls that Retrofit turns into HTTP requests, each
 * keyed by a mediaId path segment. The paths have no leading slash, so Retrofit appends them to
 * the base URL's own path instead of replacing that path.
 */
package velvitro.reader_kotlin.data

import data.requests.BookmarkRequest
import data.requests.LastListeningRequest
import app.data.response.BookmarkResponse
import app.data.response.LastListeningResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NubePlayerService {

    /**
     * userId travels in the query string, so the position returned is the one stored for that
     * user.
     */
    @GET("media/{mediaId}/position")
    suspend fun getLastListening(
        @Path("mediaId") mediaId: String,
        @Query("userId") userId: String
    ): LastListeningResponse

    /**
     * mediaId and positionId both fill path segments, and the request object is serialized as the
     * body.
     */
    @PUT("media/{mediaId}/position/{positionId}")
    suspend fun putLastMedia(
        @Path("mediaId") mediaId: String,
        @Path("positionId") positionId: String,
        @Body lastListeningRequest: LastListeningRequest
    ): LastListeningResponse

    @POST("media/{mediaId}/cue")
    suspend fun postBookmark(
        @Path("mediaId") mediaId: String,
        @Body audioPlayerResponse: BookmarkRequest
    ): BookmarkResponse

    @POST("media/{mediaId}/cue/{bookmarkId}")
    suspend fun deleteBookmark(
        @Path("mediaId") mediaId: String,
        @Path("bookmarkId") bookmarkId: String
    ): BookmarkResponse

}
