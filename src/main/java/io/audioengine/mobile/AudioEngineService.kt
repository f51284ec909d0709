/*
 * Retrofit description of the API calls, relative to the configured endpoint. Some calls return a
 * Single of Response, so HTTP errors arrive inside the Response. The suspend calls return the
 * parsed body directly, and Retrofit throws on non-success responses.
 */
package io.audioengine.mobile

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Single

internal interface AudioEngineService {

    @GET("audioKey")
    fun audioKey(): Single<Response<AudioKey>>

    /**
     * Retrofit leaves a null page, page_size or match out of the query string.
     */
    @GET("accounts/{accountId}/audiobooks")
    fun contentList(@Path("accountId") accountId: String,
                    @Query("page") page: Int?,
                    @Query("page_size") pageSize: Int?,
                    @Query("match") match: String?): Single<Response<List<Content>>>

    @GET("audiobooks/{audiobookId}")
    suspend fun content(@Path("audiobookId") audiobookId: String): ContentWrapperAbomination

    /**
     * Same endpoint as playlist below, exposed as a Single for Rx callers.
     */
    @POST("audiobooks/{audiobookId}/playlists")
    fun getPlaylist(@Path("audiobookId") audiobookId: String, @Body request: PlaylistRequest): Single<Response<Playlist>>

    @POST("audiobooks/{audiobookId}/playlists")
    suspend fun playlist(@Path("audiobookId") audiobookId: String, @Body request: PlaylistRequest): Playlist
}
