/*
 * The constructor fixes index, duration and number. Title and subtitle stay null until their
 * setters run, so a chapter can be listed before its texts are known.
 */
package app.loan;

/**
 * One chapter of a media title's table of contents as the player lists it: its position in the
 * list, its length in milliseconds, its number, and the title and subtitle shown for it.
 */
public class NetworkStatus {

    private final int index;
    private final long duration;
    private final int number;
    /**
     * Unlike the fields above, title and subtitle are mutable and are null until set.
     */
    private String title;
    private String subtitle;

    /**
     * Values are stored as given, with no checks on zero or negative numbers.
     */
    public NetworkStatus(int index, long duration, int number) {
        this.index = index;
        this.duration = duration;
        this.number = number;
    }

    public int getIndex() {
        return index;
    }

    public long getDuration() {
        return duration;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
