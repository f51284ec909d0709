/*
 * Records listening as position ranges and uploads them. listenToSecond either grows one open
 * event or closes it and starts another, and closed events are written to the listenedEventsv4
 * table through save. start schedules uploadDelayed every five minutes on a single thread. That
 * task sends the stored v4 rows to ListeningService and deletes them only after an HTTP 200 or
 * 204, then posts any rows from the older listenedEvents table the same way. The synchronized
 * methods share currentEvent, and db must be injected before any query, which the constructor does
 * first.
 */
package io.audioengine.mobile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import com.squareup.sqlbrite.BriteDatabase;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

import rx.functions.Func1;

public class ListeningTracker {

    /**
     * Minutes between upload runs; it is the fixed-rate period in start(), where the first run has
     * no delay.
     */
    private final static int UPLOAD_INTERVAL = 5;
    /**
     * Longest span, in the units of the position values, that one event may cover. Once
     * mEndPosition - mStartPosition reaches 60, the event is closed before the next position is
     * handled.
     */
    private final static int MAX_EVENT_LENGTH = 60;
    /**
     * Runs on the scheduler thread. uploadMigrated only subscribes to an io-scheduled query, so
     * this returns before migrated events are sent.
     */
    protected Runnable uploadDelayed = new Runnable() {
        @Override
        public void run() {
            uploadListened();
            uploadMigrated();
        }
    };
    BriteDatabase db;
    Gson gson;
    private ArrayList<ListenedEventV4> listenedEventV4s;
    /**
     * Event still being extended, or null between events; it is read and written only inside
     * synchronized methods.
     */
    private ListenedEventV4 currentEvent;
    private ScheduledExecutorService scheduledExecutorService;
    private ScheduledFuture<?> schedule;
    private final ListeningService listeningService;
    private final ListeningSource listeningSource;

    public ListeningTracker(Context context,ListeningSource listeningSource) {

        // Injection comes first so that db is set before any method queries it.
        DaggerListeningComponent.builder()
                .listeningModule(new ListeningModule(context))
                .build()
                .inject(this);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // The base URL is the string resource with "v4" and a separator appended, so the service's
        // relative paths resolve under the v4 endpoint.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(es.velvitro.cra.R.string.FIND_AWAY_URL) + "v4" + File.separator)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Created here so that start() can always shut down an existing executor.
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        this.listeningSource = listeningSource;
        listenedEventV4s = new ArrayList<>();
        listeningService = retrofit.create(ListeningService.class);
        gson = new Gson();
    }

    private ContentValues build(ListenedEventV4 listen) {

        // Copies each persisted field of the event into ContentValues for the listenedEventsv4
        // insert.
        return new ListenedEventV4.Builder()
                .id(listen.id)
                .playlistToken(listen.mPlaylistToken)
                .partNumber(listen.mPartNumber)
                .chapterNumber(listen.mChapterNumber)
                .startPosition(listen.mStartPosition)
                .endPosition(listen.mEndPosition)
                .timestamp(listen.mTimestamp)
                .pathToEar(listen.mPathToEar)
                .screenState(listen.mScreenState)
                .speedControl(listen.mSpeedControl)
                .build();

    }

    /**
     * Closes the open event with the source's current path to ear, screen state and speed, saves
     * it, and clears currentEvent so the next position starts fresh. With no open event it does
     * nothing.
     */
    synchronized void endCurrentEvent() {

        if(currentEvent != null) {

            currentEvent.end(listeningSource.getPathToEar(), listeningSource.getScreenState(), listeningSource.getSpeed());

            save(currentEvent);
            gson.toJson(currentEvent);
            currentEvent = null;

        }

    }

    ArrayList<ListenedEventV4> get() {
        // Blocks the calling thread until the query's first result is mapped; later changes to the
        // table are not observed.
        return (ArrayList<ListenedEventV4>) db.createQuery("listenedEventsv4", "SELECT * FROM listenedEventsv4")
                .mapToList(ListenedEventV4.MAPPER)
                .toBlocking()
                .first();
    }

    public boolean haveEvents() throws SQLException {
        // Counts the rows and returns true when at least one exists. A result with no row throws
        // AssertionError, and the cursor is closed either way.
        return db.createQuery("listenedEventsv4", "SELECT COUNT(*) FROM listenedEventsv4")
                .map(new Func1<com.squareup.sqlbrite.SqlBrite.Query, Integer>() {
                    @Override
                    public Integer call(com.squareup.sqlbrite.SqlBrite.Query query) {
                        Cursor c = query.run();
                        try {
                            if (c.moveToNext()) {
                                return c.getInt(0);
                            } else {
                                throw new AssertionError("No rows");
                            }
                        } finally {
                            c.close();
                        }
                    }
                })
                .toBlocking()
                .first() > 0;
    }

    /**
     * Example: an open event running from 100 to 160 spans 60, so it is closed first. Because
     * currentEvent is then null, a new event starts at the given position. Otherwise, a position
     * that canExtendWith accepts only moves mEndPosition.
     */
    public synchronized void listenToSecond(String playlistToken, Content content, Chapter chapter, Long position) {

        // hard cut from previous
        if (currentEvent != null && (currentEvent.mEndPosition - currentEvent.mStartPosition) >= MAX_EVENT_LENGTH) {
            endCurrentEvent();
        }

        if (currentEvent != null && currentEvent.canExtendWith(content.id(), chapter.part(), chapter.chapter(), position)) {
            currentEvent.mEndPosition = position;
        } else {
            // Ending the old event before replacing it means it is saved rather than dropped.
            endCurrentEvent();
            currentEvent = new ListenedEventV4(playlistToken, chapter.part(),chapter.chapter(), position);
        }
    }

    /**
     * Deletes by the IDs in the given list, so rows inserted after that list was read are kept.
     */
    void purge(List<ListenedEventV4> listens) {
        for (ListenedEventV4 l : listens) {
            db.delete("listenedEventsv4",
                    "ID = ?", l.id.toString());
        }
    }

    void purgeV3(List<ListenedEventV3> listens) {
        for (ListenedEventV3 l : listens) {
            db.delete("listenedEvents",
                    "ID = ?", l.id.toString());
        }
    }

    /**
     * A shut-down executor cannot take new tasks, so each start replaces it, which lets start
     * follow stop. The first upload runs at once.
     */
    public void start() {
        scheduledExecutorService.shutdown();
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        schedule = scheduledExecutorService.scheduleAtFixedRate(uploadDelayed, 0, UPLOAD_INTERVAL, TimeUnit.MINUTES);
    }

    /**
     * schedule is set only by start, so start must run before stop. cancel(true) and shutdownNow
     * interrupt an upload that is in progress.
     */
    public void stop() {
        schedule.cancel(true);
        scheduledExecutorService.shutdownNow();
    }

    /**
     * Returns true when there is nothing to send, or when the server answers 200 or 204 and the
     * sent rows are deleted. Any other status, or an IO or SQL exception, returns false and leaves
     * the rows for the next run.
     */
    boolean uploadListened() {

        ArrayList<ListenedEventV4> eventList = new ArrayList<>();
        try {
            if(haveEvents()) {

                eventList = get();
                ListenedEventsV4Bundle bundle = new ListenedEventsV4Bundle(
                        listeningSource.getUuid(),
                        listeningSource.getAudioEngineInfo(),
                        listeningSource.getSystemInfo(),
                        eventList
                );

                Response<ListeningUploadResponse> response = listeningService.uploadEvents(listeningSource.getSessionId(), bundle).execute();

                if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                    purge(eventList);
                    return true;
                } else {
                    response.code();
                    response.message();
                }
                return false;

            } else {

                return true;
            }
        } catch (IOException e) {
            e.getMessage();
            return false;
        } catch (SQLException e) {
            e.getMessage();
            return false;
        } catch (android.database.SQLException e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * take(1) uses only the first query result. The SqlBrite query would otherwise emit again
     * after purgeV3 changes the table, and the upload would run again.
     */
    void uploadMigrated() {

        v3Events()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .take(1)
                .subscribe(new Subscriber<List<ListenedEventV3>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        if (message == null || !message.contains("no such table")) {
                            e.getMessage();
                        }
                    }

                    @Override
                    public void onNext(List<ListenedEventV3> listenedEventV3s) {
                        try {

                            ListenedEventsV3Bundle bundle = new ListenedEventsV3Bundle(
                                    listeningSource.getUuid(),
                                    listeningSource.getAudioEngineInfo(),
                                    listeningSource.getSystemInfo(),
                                    listenedEventV3s
                            );

                            Response<ListeningUploadResponse> response = listeningService.uploadMigratedEvents(listeningSource.getSessionId(), bundle).execute();
                            // Migrated rows are deleted only after a 200 or 204; otherwise they
                            // stay in the old table for a later run.
                            if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                                purgeV3(listenedEventV3s);
                            } else {
                                response.code();
                                response.message();
                            }

                        } catch (IOException e) {
                            e.getMessage();
                        }
                    }
                });
    }

    Observable<List<ListenedEventV3>> v3Events() {
        return db.createQuery("listenedEvents", "SELECT * FROM listenedEvents")
                .mapToList(ListenedEventV3.MAPPER);
    }

    /**
     * Closes and saves any open event.
     */
    public void listeningEnded() {
        endCurrentEvent();
    }

    /**
     * Returns 0 for null. Otherwise it returns the insert's row id, which SQLite reports as -1
     * when CONFLICT_IGNORE skips a conflicting row.
     */
    long save(ListenedEventV4 listen) {
        long id = 0;
        if(listen != null) {
            ContentValues values = build(listen);
            id = db.insert("listenedEventsv4", values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        return id;
    }
}
