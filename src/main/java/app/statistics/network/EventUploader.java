/*
 * Uploads e-book, video and audio reading statistics. Each send method copies an EventData into a
 * request model, adds user, device, branding, timezone and user-agent details, formats the open
 * and close times as UTC timestamps, and posts the model through a StatisticsService. Requests run
 * on the IO scheduler and deliver on the main thread. On success the caller's EventData is emitted
 * again, and on any error the Single emits null instead of failing.
 */
package app.statistics.network;

import es.velvitro.cra.R;

import repository.EventApi;

import app.util2.AppPreferences;
import util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import velvitro.reader.base.view.App;

import rx.Single;

import api.ApiServiceProvider;
import schedulers.IoScheduler;
import schedulers.MainScheduler;
import io.EventData;
import app.reading.stats.ReadingEvent;
import app.reading.stats.ReadingSession;

public class EventUploader implements EventApi {

    private final ApiServiceProvider userDataStore;
    /**
     * Each upload asks this provider for a StatisticsService, which is then used for that single
     * request.
     */
    private final StatisticsServiceProvider statisticsProvider;

    public EventUploader(StatisticsServiceProvider provider, ApiServiceProvider provider2) {
        statisticsProvider = provider;
        userDataStore = provider2;
    }

    @Override
    public Single<EventData> sendEBookEvents(final EventData eventData) {
        SimpleDateFormat dateFormat;
        // The e-book path sends a ReadingSession; video and audio send a ReadingEvent that also
        // carries the event id and chapter.
        ReadingSession session = new ReadingSession();
        session.setUserId(AppPreferences.getInstance().getUserId());
        // The device class goes out as the literal string Tablet or Phone.
        session.setDevice(AppUtils.isTablet() ? "Tablet" : "Phone");
        session.setSource(App.getAppContext().getString(R.string.app_name_branding));
        session.setTimeZone(AppUtils.getTimezoneOffsetString());
        session.setUserAgent(AppUtils.getUserAgent());
        session.setPages((int) eventData.getPages());
        session.setReadingPercentage(eventData.getReadingPercentage());
        // The pattern ends in a literal Z, so the next line sets the zone to GMT to make that
        // suffix true. With an epoch-millisecond value of 0, the formatted date is
        // 1970-01-01T00:00:00.000Z. A new formatter is created on each call because
        // SimpleDateFormat keeps mutable state and is unsafe to share between threads.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        // The e-book session always sends an empty event id, whereas the other two methods pass
        // getStId().
        session.setEventId("");
        session.setDateClose(dateFormat.format(new Date(eventData.getDateClose())));
        session.setDateOpen(dateFormat.format(new Date(eventData.getDateOpen())));
        session.setCheckoutId(eventData.getCheckoutId());
        // subscribeOn puts the network call on the IO scheduler and observeOn delivers the result
        // on the main thread. flatMap drops the server's reply and emits the input eventData
        // again. onErrorReturn turns any failure into a null value, so subscribers must check for
        // null and cannot rely on onError.
        return statisticsProvider.createStatisticsService()
                .postEBookEventsOffLine(session)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .flatMap(readingSession -> ebookSuccess((eventData), readingSession))
                .onErrorReturn(EventUploader::ebookError);
    }

    /**
     * Ignores the server response and wraps the original EventData, so the subscriber gets back
     * the record it sent.
     */
    private static Single<EventData> ebookSuccess(EventData eventData, evlenix.ReadingSession readingSession) {
        return Single.just(eventData);
    }

    /**
     * Swallows the throwable, which leaves the Single to emit null.
     */
    private static EventData ebookError(Throwable throwable) {
        return null;
    }

    /**
     * Builds the request like the e-book upload but uses a ReadingEvent carrying getStId() and the
     * chapter, and posts it to the video endpoint.
     */
    @Override
    public Single<EventData> sendVideoEvents(final EventData eventData) {
        SimpleDateFormat dateFormat;
        ReadingEvent event = new ReadingEvent();
        event.setUserId(AppPreferences.getInstance().getUserId());
        event.setDevice(AppUtils.isTablet() ? "Tablet" : "Phone");
        event.setSource(App.getAppContext().getString(R.string.app_name_branding));
        event.setTimeZone(AppUtils.getTimezoneOffsetString());
        event.setUserAgent(AppUtils.getUserAgent());
        event.setEventId(eventData.getStId());
        event.setCheckoutId(eventData.getCheckoutId());
        event.setPages((int) eventData.getPages());
        event.setReadingPercentage(eventData.getReadingPercentage());

        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        event.setDateClose(dateFormat.format(new Date(eventData.getDateClose())));
        event.setDateOpen(dateFormat.format(new Date(eventData.getDateOpen())));

        event.setChapter(eventData.getChapter());
        // Threading, the success mapping and null on error match sendEBookEvents.
        return statisticsProvider.createStatisticsService().postVideoEventsOffLine(event)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .flatMap(videoSession -> videoSuccess((eventData), videoSession))
                .onErrorReturn(EventUploader::videoError);
    }

    private static Single<EventData> videoSuccess(EventData eventData, evlenix.ReadingSession readingSession) {
        return Single.just(eventData);
    }

    private static EventData videoError(Throwable throwable) {
        return null;
    }

    /**
     * Matches sendVideoEvents field for field; only the endpoint, postAudioEventsOffLine, differs.
     */
    @Override
    public Single<EventData> sendAudioEvents(final EventData eventData) {
        SimpleDateFormat dateFormat;
        ReadingEvent event = new ReadingEvent();
        event.setUserId(AppPreferences.getInstance().getUserId());
        event.setDevice(AppUtils.isTablet() ? "Tablet" : "Phone");
        event.setSource(App.getAppContext().getString(R.string.app_name_branding));
        event.setTimeZone(AppUtils.getTimezoneOffsetString());
        event.setUserAgent(AppUtils.getUserAgent());
        event.setEventId(eventData.getStId());
        event.setCheckoutId(eventData.getCheckoutId());
        event.setPages((int) eventData.getPages());
        event.setReadingPercentage(eventData.getReadingPercentage());

        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        event.setDateClose(dateFormat.format(new Date(eventData.getDateClose())));
        event.setDateOpen(dateFormat.format(new Date(eventData.getDateOpen())));

        event.setChapter(eventData.getChapter());
        return statisticsProvider.createStatisticsService().postAudioEventsOffLine(event)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .flatMap(audioSession -> audioSuccess(eventData, audioSession))
                .onErrorReturn(EventUploader::audioError);
    }

    private static Single<EventData> audioSuccess(EventData eventData, evlenix.ReadingSession readingSession) {
        return Single.just(eventData);
    }

    private static EventData audioError(Throwable throwable) {
        return null;
    }
}
