/*
 * A mutable bean for one hold row. Every field has a plain getter and setter with no checks. The
 * no-arg constructor leaves strings null, times 0 and available false until values are set. The
 * hold's state is kept as text in type, so its values are whatever the status column stores.
 */
package app.model;

/**
 * One hold of the patron (table Holds): the title held, its state (type, column status) and the hold dates.
 */
public class Bookmark {
    private String id;
    private String recordId;  // column record_id
    /**
     * A flag of its own: nothing in this class derives it from availableUntilTime or the other
     * times.
     */
    private boolean available;
    /**
     * The three times are stored as longs while issueDate is kept as text, and this class converts
     * none of them.
     */
    private long startTime;  // column start_time
    private long notifiedTime;  // column notified_time
    private long availableUntilTime;  // column available_until_time
    private String type;  // column status
    private String issueDate;  // column issue_date
    private String title;
    private String author;
    private String coverUrl;  // column cover_url
    private String format;
    private String specialFormat;  // column special_format
    private String parentRecordId;  // column parent_record_id
    private String rssRhId;

    /**
     * Fields are filled afterwards through the setters.
     */
    public Bookmark() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style mappers see the property as available.
     */
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getNotifiedTime() {
        return notifiedTime;
    }

    public void setNotifiedTime(long notifiedTime) {
        this.notifiedTime = notifiedTime;
    }

    public long getAvailableUntilTime() {
        return availableUntilTime;
    }

    public void setAvailableUntilTime(long availableUntilTime) {
        this.availableUntilTime = availableUntilTime;
    }

    /**
     * Returns the status text that the status column stores, not a format.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getSpecialFormat() {
        return specialFormat;
    }

    public void setSpecialFormat(String specialFormat) {
        this.specialFormat = specialFormat;
    }

    public String getParentRecordId() {
        return parentRecordId;
    }

    public void setParentRecordId(String parentRecordId) {
        this.parentRecordId = parentRecordId;
    }

    public String getRssRhId() {
        return rssRhId;
    }

    public void setRssRhId(String rssRhId) {
        this.rssRhId = rssRhId;
    }
}
