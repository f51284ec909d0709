/*
 * Declares Retrofit calls to the StatisticsExternal endpoints under /Admin. Two POSTs upload
 * offline reading or media events, and four GETs fetch per-user statistics for readings, video,
 * audio and scorm. The POSTs return Response<Unit>, so the caller checks the status, while the
 * GETs throw on a non-2xx reply.
 */
package velvitro.reader_kotlin.data.server.statistics

import app.statistics3.MultimediaStatisticsEventRequest
import app.statistics3.ReaderStatisticsEventRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import statistics.MultimediaStatisticsResponse
import statistics.ReaderStatisticsResponse

interface StatisticsService {
    @POST("/Admin/rest/v1/StatisticsExternal/readings/stats_offline")
    suspend fun postStatsReader(
        @Body readerStatistics: ReaderStatisticsEventRequest
    ): Response<Unit>

    /**
     * type fills the path segment where the GETs below use video, audio, scorm or readings.
     */
    @POST("/Admin/rest/v1/StatisticsExternal/{type}/stats_offline")
    suspend fun postStatsMedia(
        @Path("type") type: String,
        @Body mediaStatistics: MultimediaStatisticsEventRequest
    ): Response<Unit>

    /**
     * The user id goes in the user query parameter, not in the path as in the other services.
     */
    @GET("/Admin/rest/v1/StatisticsExternal/video/stats")
    suspend fun getStatisticsVideo(
        @Query("user") userId: String
    ): MultimediaStatisticsResponse

    @GET("/Admin/rest/v1/StatisticsExternal/audio/stats")
    suspend fun getStatisticsAudio(
        @Query("user") userId: String
    ): MultimediaStatisticsResponse

    @GET("/Admin/rest/v1/StatisticsExternal/scorm/stats")
    suspend fun getStatisticsScorm(
        @Query("user") userId: String
    ): MultimediaStatisticsResponse

    @GET("/Admin/rest/v1/StatisticsExternal/readings/stats")
    suspend fun getStatisticsEbook(
        @Query("user") userId: String
    ): ReaderStatisticsResponse
}
