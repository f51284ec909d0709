package app.statistics2;

import statsentity.StatisticsEntry;

import java.util.List;

/**
 * Read access to stored reader statistics events.
 */
public interface StatisticsEventDao {

    List<StatisticsEntry> getEvents();

    /** Removes the event row (_id) once the server has taken it. */
    void markSynced(long id);

}
