/*
 * Maps one Room table row to a plain Java object: each private field is a column under the name in
 * its @ColumnInfo, and Room reads and writes it through the paired getter and setter. The fields
 * fall into reading-session details (open and close dates, pages, percentage, chapter, audio and
 * video flags) and keyed-event details (key, count, total, sent and active flags, payload and
 * timestamps), all kept in the same row. setEventId is only another way to write stId, so it adds
 * no column.
 */
package statsentity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored reader-statistics event (table StatisticsEventReader): one opening of a title, kept
 * until it is uploaded.
 */
@Entity(tableName = "StatisticsEventReader")
public class StatisticsEntry {

    /**
     * A boxed Long, so an id left null on insert lets SQLite assign the next row id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private Long id;

    /**
     * Also written by setEventId; both setters overwrite the same column.
     */
    @ColumnInfo(name = "st_id")
    private String stId;

    /**
     * Primitive longs cannot be null, so an unset date is stored as 0.
     */
    @ColumnInfo(name = "date_open")
    private long dateOpen;

    @ColumnInfo(name = "date_close")
    private long dateClose;

    @ColumnInfo(name = "checkoutid")
    private String checkoutId;

    @ColumnInfo(name = "recordId")
    private String recordId;

    /**
     * Pages are kept as a double, so fractional counts are stored as given.
     */
    @ColumnInfo(name = "pages")
    private double pages;

    @ColumnInfo(name = "reading_percentage")
    private double readingPercentage;

    /**
     * Room pairs this field with isClosed and setClosed; the field name need not match the column
     * name.
     */
    @ColumnInfo(name = "is_closed")
    private boolean closed;

    @ColumnInfo(name = "chapter")
    private String chapter;

    /**
     * The audio and video flags are independent booleans, both false by default.
     */
    @ColumnInfo(name = "is_audio")
    private boolean audio;

    @ColumnInfo(name = "is_video")
    private boolean video;

    // The keyed entries StatisticsManager keeps (looked up by key; sent while count exceeds total).
    @ColumnInfo(name = "event_key")
    private String key;

    /**
     * Unset counts are 0, so a new entry starts with count equal to total.
     */
    @ColumnInfo(name = "count")
    private int count;

    @ColumnInfo(name = "total")
    private int total;

    @ColumnInfo(name = "sent")
    private boolean sent;

    @ColumnInfo(name = "active")
    private boolean active;

    /**
     * Nullable text column; what it holds is not interpreted here.
     */
    @ColumnInfo(name = "payload")
    private String payload;

    @ColumnInfo(name = "created_at")
    private long createdAt;

    @ColumnInfo(name = "updated_at")
    private long updatedAt;

    @ColumnInfo(name = "start_time")
    private long startTime;

    @ColumnInfo(name = "timestamp")
    private long timestamp;

    /**
     * Null on an object that has not been given an id yet.
     */
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getStId() { return stId; }
    public void setStId(String stId) { this.stId = stId; }
    public long getDateOpen() { return dateOpen; }
    public void setDateOpen(long dateOpen) { this.dateOpen = dateOpen; }
    public long getDateClose() { return dateClose; }
    public void setDateClose(long dateClose) { this.dateClose = dateClose; }
    public String getCheckoutId() { return checkoutId; }
    public void setCheckoutId(String checkoutId) { this.checkoutId = checkoutId; }
    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public double getPages() { return pages; }
    public void setPages(double pages) { this.pages = pages; }
    public double getReadingPercentage() { return readingPercentage; }
    public void setReadingPercentage(double readingPercentage) { this.readingPercentage = readingPercentage; }
    public boolean isClosed() { return closed; }
    public void setClosed(boolean closed) { this.closed = closed; }
    public String getChapter() { return chapter; }
    public void setChapter(String chapter) { this.chapter = chapter; }
    public boolean isAudio() { return audio; }
    public void setAudio(boolean audio) { this.audio = audio; }
    public boolean isVideo() { return video; }
    public void setVideo(boolean video) { this.video = video; }
    /** The event id is the row's statistics id, which the uploads send as the event id. */
    public void setEventId(String eventId) { this.stId = eventId; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public boolean isSent() { return sent; }
    public void setSent(boolean sent) { this.sent = sent; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public String getPayload() { return payload; }
    public void setPayload(String payload) { this.payload = payload; }
    public long getCreatedAt() { return createdAt; }
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
    public long getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
