package app.reading.stats;

import json.JsonKey;

/**
 * A reading session serialized through JsonKey names. It mirrors ReadingEvent, but has no chapter.
 */
public class ReadingSession {

    /**
     * The Java field is eventId, but it serializes under "id".
     */
    @JsonKey("id")
    private String eventId;
    @JsonKey("checkoutId")
    private String checkoutId;
    @JsonKey("userId")
    private String userId;
    @JsonKey("device")
    private String device;
    @JsonKey("dateOpen")
    private String dateOpen;
    @JsonKey("dateClose")
    private String dateClose;
    /**
     * Unset pages and percentage serialize as 0, and are never null.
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
