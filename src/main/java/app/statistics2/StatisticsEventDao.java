package app.statistics2;

import offline.StatisticsSession;
import statsentity.StatisticsEntry;

import java.util.List;

/**
 * Read access to stored reader statistics events.
 */
public interface StatisticsEventDao {

    List<StatisticsEntry> getEvents();

    /** Removes the event row (_id) once the server has taken it. */
    void markSynced(long id);

    /** Stores a new session row; returns its _id. */
    long insert(StatisticsEntry entry);

    /** Rewrites the session row of entry's _id (no row once synced: nothing is written). */
    void update(StatisticsEntry entry);

    /** The entries stored under the key (StatisticsManager's event id). */
    List<StatisticsEntry> findByKey(String key);

    void delete(StatisticsEntry entry);

    /** Keeps the patron's reading totals (table StatisticsTotalReader, one row per user). */
    void insertSession(StatisticsSession session);

    /** The totals kept for the user, or null. */
    StatisticsSession findSession(String userId);

}
