/*
 * Extends the base statistics event with two more immutable fields, all set once in the
 * constructor, which passes the shared three on to Question.
 */
package events;

/**
 * A reader's statistics event: whether the title was closed, and what the reader reports with it.
 */
public class ReaderEvent extends Question {

    private final boolean closed;
    private final String payload;

    public ReaderEvent(String id, long startTime, int count, boolean closed, String payload) {
        super(id, startTime, count);
        this.closed = closed;
        this.payload = payload;
    }

    public boolean isClosed() {
        return closed;
    }

    public String getPayload() {
        return payload;
    }
}
