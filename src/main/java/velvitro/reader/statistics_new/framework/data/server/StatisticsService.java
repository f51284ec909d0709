/*
 * Retrofit endpoints for per-user statistics and offline event uploads. Four GETs fetch reading,
 * audio, video and scorm statistics for the user named in the "user" query parameter. They emit
 * untyped Object streams, so callers must do their own parsing. Three POSTs send offline sessions
 * or events and are answered with an evlenix ReadingSession wrapped in a Single.
 */
package velvitro.reader.statistics_new.framework.data.server;

import evlenix.ReadingSession;

import app.analytics.ReaderEventPayload;
import app.reading.stats.ReadingEvent;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

public interface StatisticsService {

    /**
     * Same path as the older service's summary call, but this one yields Observable rather than Single.
     */
    @GET("/Admin/rest/v1/StatisticsExternal/readings/stats")
    Observable<Object> getTotalStatisticsReader(@Query(value = "user") String userId);

    /**
     * Audio, video and scorm statistics use the same query parameter as the readings call and
     * differ only in the path segment.
     */
    @GET("/Admin/rest/v1/StatisticsExternal/audio/stats")
    Observable<Object> getStatisticsAudio(@Query(value = "user") String userId);

    @GET("/Admin/rest/v1/StatisticsExternal/video/stats")
    Observable<Object> getStatisticsVideo(@Query(value = "user") String userId);

    @GET("/Admin/rest/v1/StatisticsExternal/scorm/stats")
    Observable<Object> getStatisticsSCorm(@Query(value = "user") String userId);

    /**
     * The body type is written fully qualified because the imported simple name ReadingSession
     * already refers to the evlenix response type.
     */
    @POST("/Admin/rest/v1/StatisticsExternal/readings/stats_offline")
    Single<ReadingSession> postEBookEventsOffLine(@Body app.reading.stats.ReadingSession readingSession);

    /**
     * Audio and video uploads share the ReadingEvent body type, so only the path decides which
     * statistics stream an event lands in.
     */
    @POST("/Admin/rest/v1/StatisticsExternal/audio/stats_offline")
    Single<ReadingSession> postAudioEventsOffLine(@Body ReadingEvent mediaEvent);

    @POST("/Admin/rest/v1/StatisticsExternal/video/stats_offline")
    Single<ReadingSession> postVideoEventsOffLine(@Body ReadingEvent mediaEvent);
}
