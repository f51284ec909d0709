/*
 * Each subscriber is bound to one StatisticsEntry. When a ReadingSession arrives, the session
 * itself is not read. The entry's id is marked synced through the app database's statistics DAO. A
 * failure does nothing, so the entry is left unmarked.
 */
package subscribers;

import evlenix.ReadingSession;
import rx.SingleSubscriber;
import statsentity.StatisticsEntry;
import velvitro.reader.base.view.App;

/**
 * Waits for the server to take one stored statistics entry: then its row is removed; on a failure
 * it stays for the next send.
 */
public class StatisticsSubscriber extends SingleSubscriber<ReadingSession> {

    private final StatisticsEntry entry;

    public StatisticsSubscriber(StatisticsEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onSuccess(ReadingSession session) {
        // Runs on whatever thread delivers the success, against the database held by App.
        App.getDatabase().statisticsEventDao().markSynced(entry.getId());
    }

    @Override
    public void onError(Throwable error) {
    }
}
