/*
 * Stores reading, audio and video statistics events in the local database and posts them to the
 * statistics service. Events come in as Question objects and are inserted, or applied to the
 * latest entry with the same key. sendPendingEvents posts the entries whose count exceeds their
 * total and deletes the rest. Each post triggers fetchTotalStatistics with no callback when its
 * subscription is unsubscribed. fetchTotalStatistics stores the returned summary as a session,
 * reports the stored session, then loads the summary's record and reports it as a Product.
 */
package app.statistics4;

import app.statistics2.StatisticsEventDao;
import statsentity.StatisticsEntry;
import offline.StatisticsSession;

import app.model2.Product;
import app.review.RecordItem;
import app.statistics.StatisticsApi;
import app.statistics.api.RecordRepository;
import app.util2.AppPreferences;

import app.analytics.MediaEvent;
import events.Question;
import events.ReaderEvent;
import app.analytics.ReaderEventPayload;

import subscribers.StatisticsSubscriber;

import velvitro.reader.base.view.App;

import evlenix.ReadingSummary;

import rx.SingleSubscriber;

import schedulers.MainScheduler;

public class StatisticsManager {

    private final StatisticsApi apiProvider;
    private final StatisticsEventDao eventDao;

    public StatisticsManager() {
        apiProvider = new StatisticsApi();
        eventDao = App.getDatabase().statisticsEventDao();
    }

    private void sendReaderEvents(StatisticsCallback callback, ReadingSummary summary) {
        // The session is inserted before currentSession reads it back by user id, so onEventSaved
        // sees the stored state.
        eventDao.insertSession(new StatisticsSession(summary));
        if (callback != null){
            callback.onEventSaved(currentSession());
        }
        RecordRepository repository = new RecordRepository();
        // Results are observed on the main thread, so both callback methods run there; the
        // callback may be null when the fetch came from retryFetch.
        repository.getRecord2(summary.getRecordId(), "")
                .observeOn(MainScheduler.mainThread())
                .subscribe(new SingleSubscriber<RecordItem>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null){
                            callback.onError(throwable.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onSuccess(RecordItem data) {
                        if (callback != null) {
                            callback.onSuccess(new Product(data));
                        }
                    }
                });
    }

    public void sendStoredEvent(StatisticsEntry event) {
        // Audio is checked before video, and anything that is neither is posted as a reader event.
        // Each branch ends the same way, with a fetch of the totals once its subscription is
        // unsubscribed.
        if (event.isAudio()) {
            apiProvider.statisticsService()
                    .postOfflineStatisticsEventAudio(new MediaEvent(event))
                    .doOnUnsubscribe(this::retryFetch)
                    .subscribe(new StatisticsSubscriber(event));
        } else if (event.isVideo()) {
            apiProvider.statisticsService()
                    .postOfflineStatisticsEventVideo(new MediaEvent(event))
                    .doOnUnsubscribe(this::retryFetch)
                    .subscribe(new StatisticsSubscriber(event));
        } else {
            apiProvider.statisticsService()
                    .postOfflineStatisticsEventReader(new ReaderEventPayload(event))
                    .doOnUnsubscribe(this::retryFetch)
                    .subscribe(new StatisticsSubscriber(event));
        }
    }

    public StatisticsEntry findLatestEvent(String eventId) {
        StatisticsEntry event = null;
        // Keeps the entry with the largest total. For totals 2, 5 and 5, the first entry with 5
        // wins because only a strictly larger total replaces it; with no entries it returns null.
        for (StatisticsEntry curr : eventDao.findByKey(eventId)) {
            if (event == null || event.getTotal() < curr.getTotal()) {
                event = curr;
            }
        }
        return event;
    }

    public void sendPendingEvents() {
        for (StatisticsEntry event : eventDao.getEvents()) {
            // An entry counts as pending when count exceeds total: count 3 with total 2 is sent,
            // while count 2 with total 2 is deleted.
            if (event.getCount() > event.getTotal()) {
                sendStoredEvent(event);
            } else {
                eventDao.delete(event);
            }
        }
    }

    private void updateEvent(Question event) {
        // Changes only the latest entry for the event id, and does nothing when none exists.
        // Reader events set either closed or active to true and leave the other flag as stored.
        StatisticsEntry bookStatistic = findLatestEvent(event.getId());
        if (bookStatistic != null) {
            bookStatistic.setSent(false);
            bookStatistic.setUpdatedAt(System.currentTimeMillis());
            bookStatistic.setStartTime(event.getStartTime());
            bookStatistic.setCount(event.getCount());
            if (event instanceof ReaderEvent) {
                ReaderEvent stat = (ReaderEvent) event;
                if (stat.isClosed()) {
                    bookStatistic.setClosed(true);
                } else {
                    bookStatistic.setActive(true);
                }
                bookStatistic.setPayload(stat.getPayload());
            }
            eventDao.update(bookStatistic);
        }
    }

    private void insertEvent(Question event) {
        StatisticsEntry bookStatistic = new StatisticsEntry();
        // The event id is stored as both event id and key; findLatestEvent looks entries up by
        // that key. Each timestamp below comes from its own System.currentTimeMillis call.
        bookStatistic.setEventId(event.getId());
        bookStatistic.setCreatedAt(System.currentTimeMillis());
        bookStatistic.setUpdatedAt(System.currentTimeMillis());
        bookStatistic.setTimestamp(System.currentTimeMillis());
        bookStatistic.setKey(event.getId());
        bookStatistic.setSent(false);
        bookStatistic.setCount(event.getCount());
        bookStatistic.setStartTime(event.getStartTime());
        if (event instanceof ReaderEvent) {
            ReaderEvent stat = (ReaderEvent) event;
            if (stat.isClosed()) {
                bookStatistic.setClosed(true);
            } else {
                bookStatistic.setActive(true);
            }
            bookStatistic.setPayload(stat.getPayload());
        }
        eventDao.insert(bookStatistic);
    }

    public void postReaderEvent(Question readerEvent) {
        new StringBuilder().append("postReaderEvent ").append(readerEvent.getStartTime());
        // Only stores the event locally; sending happens later through sendPendingEvents.
        insertEvent(readerEvent);
    }

    public void putReaderEvent(Question readerEvent) {
        new StringBuilder().append("putReaderEvent ").append(readerEvent.getStartTime());
        updateEvent(readerEvent);
    }

    public void fetchTotalStatistics(StatisticsCallback callback) {
        // onErrorReturn sits after doOnSuccess, so the null summary it returns on failure never
        // reaches sendReaderEvents.
        apiProvider.statisticsService()
                .getTotalStatisticsReader(AppPreferences.getInstance().getUserId())
                .observeOn(MainScheduler.mainThread())
                .doOnSuccess(summary -> sendReaderEvents(callback, summary))
                .onErrorReturn(throwable -> onFetchError(callback, throwable))
                .subscribe();
    }

    private ReadingSummary onFetchError(StatisticsCallback callback, Throwable throwable) {
        // On a failed fetch the callback still gets the session already stored for the user, so
        // the screen can show saved data.
        if (callback != null){
            callback.onEventSaved(currentSession());
        }
        return null;
    }

    private void retryFetch() {
        // Passes no callback, so the fetch refreshes the stored session without reporting to
        // anyone.
        fetchTotalStatistics(null);
    }

    public void touchEvent(String eventId) {
        // Only refreshes the updated time of the latest entry; the count and flags are left as
        // they are.
        StatisticsEntry bookStatistic = findLatestEvent(eventId);
        if (bookStatistic != null) {
            bookStatistic.setUpdatedAt(System.currentTimeMillis());
            eventDao.update(bookStatistic);
        }
    }

    public StatisticsSession currentSession(){
        // Looks the session up by the current user id from preferences.
        return eventDao.findSession(AppPreferences.getInstance().getUserId());
    }

    public void recordReaderEvent(ReaderEvent event) {
        insertEvent(event);
    }

    public void updateReaderEvent(ReaderEvent event){
        updateEvent(event);
    }
}
