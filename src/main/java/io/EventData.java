/*
 * Plain mutable holder with a getter and a setter per field; the setters store values as given,
 * without checks. Primitive fields keep the Java defaults (0, 0.0, false) until set, and object
 * fields stay null.
 */
package io;

/**
 * A stored usage event (ebook, audio or video) on its way from the local statistics table to the
 * statistics server: the row's id and statistics id, open and close times, checkout, progress and
 * chapter.
 */
public class EventData {

    /**
     * Boxed, so unlike the primitive fields it can be null.
     */
    private Long id;
    private String stId;
    /**
     * The open and close times stay 0 until set.
     */
    private long dateOpen;
    private long dateClose;
    private String checkoutId;
    /**
     * Pages is a double, so it can hold fractional values.
     */
    private double pages;
    private double readingPercentage;
    private boolean closed;
    private String chapter;
    /**
     * Audio and video are two independent flags, both false by default; this class does not keep
     * them exclusive.
     */
    private boolean audio;
    private boolean video;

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
}
