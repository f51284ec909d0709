package app.reading.stats;

import json.JsonKey;

/**
 * A reading event serialized through JsonKey names. It carries the same fields as ReadingSession,
 * plus a chapter.
 */
public class ReadingEvent {

    /**
     * The Java field is eventId, but it serializes under "id".
     */
    @JsonKey("id")
    private String eventId;
    @JsonKey("userId")
    private String userId;
    @JsonKey("checkoutId")
    private String checkoutId;
    @JsonKey("device")
    private String device;
    @JsonKey("dateOpen")
    private String dateOpen;
    @JsonKey("dateClose")
    private String dateClose;
    /**
     * Primitive fields serialize as 0 when they are never set, and are never absent.
     */
    @JsonKey("pages")
    private int pages;
    @JsonKey("readingPercentage")
    private double readingPercentage;
    @JsonKey("source")
    private String source;
    @JsonKey("userAgent")
    private String userAgent;
    @JsonKey("timeZone")
    private String timeZone;
    @JsonKey("chapter")
    private String chapter;

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    public void setDateClose(String dateClose) {
        this.dateClose = dateClose;
    }

    public void setDateOpen(String dateOpen) {
        this.dateOpen = dateOpen;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEventId(String pkId) {
        this.eventId = pkId;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setReadingPercentage(double readingPercentage) {
        this.readingPercentage = readingPercentage;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
