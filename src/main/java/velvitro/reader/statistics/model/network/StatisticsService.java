/*
 * Retrofit endpoints for reading statistics. One GET fetches a user's reading summary, selected by
 * the "user" query parameter. Three POSTs upload offline events for readings, video and audio.
 * Each call is exposed as an RxJava Single that emits one parsed response.
 */
package velvitro.reader.statistics.model.network;

import app.analytics.MediaEvent;
import app.analytics.ReaderEventPayload;

import evlenix.ReadingSession;
import evlenix.ReadingSummary;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

public interface StatisticsService {
    @GET("/Admin/rest/v1/StatisticsExternal/readings/stats")
    Single<ReadingSummary> getTotalStatisticsReader(@Query(value = "user") String userId);

    @POST("/Admin/rest/v1/StatisticsExternal/readings/stats_offline")
    Single<ReadingSession> postOfflineStatisticsEventReader(@Body ReaderEventPayload readerEventPayload);

    /**
     * Video and audio uploads take the same MediaEvent body type and differ only in path.
     */
    @POST("/Admin/rest/v1/StatisticsExternal/video/stats_offline")
    Single<ReadingSession> postOfflineStatisticsEventVideo(@Body MediaEvent mediaEvent);

    @POST("/Admin/rest/v1/StatisticsExternal/audio/stats_offline")
    Single<ReadingSession> postOfflineStatisticsEventAudio(@Body MediaEvent mediaEvent);
}
