/*
 * Immutable base record of a statistics event with id, start time and count; ReaderEvent extends
 * it with a closing state and a payload.
 */
package events;

/**
 * A statistics event StatisticsManager stores or updates: its id (the key of its entries), when it
 * started and its count.
 */
public class Question {

    private final String id;
    private final long startTime;
    private final int count;

    public Question(String id, long startTime, int count) {
        this.id = id;
        this.startTime = startTime;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getCount() {
        return count;
    }
}
