/*
 * Holds one reading event as a plain data object whose fields Gson maps to the JSON keys named in
 * each SerializedName. It has setters and no getters, so callers fill fields one at a time before
 * the object is serialized.
 */
package app.reading.stats;

import com.google.gson.annotations.SerializedName;

/**
 * A reading event serialized through SerializedName names. It carries the same fields as ReadingSession,
 * plus a chapter.
 */
public class ReadingEvent {

    /**
     * Written as JSON key "id" and filled through setEventId.
     */
    @SerializedName("id")
    private String eventId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("checkoutId")
    private String checkoutId;
    @SerializedName("device")
    private String device;
    @SerializedName("dateOpen")
    private String dateOpen;
    @SerializedName("dateClose")
    private String dateClose;
    /**
     * This int and the double below serialize as 0 when never set. An unset String stays null and
     * is left out under Gson's default settings.
     */
    @SerializedName("pages")
    private int pages;
    @SerializedName("readingPercentage")
    private double readingPercentage;
    @SerializedName("source")
    private String source;
    @SerializedName("userAgent")
    private String userAgent;
    @SerializedName("timeZone")
    private String timeZone;
    /**
     * A null chapter is omitted from the output under Gson's default settings, just like any other
     * unset String.
     */
    @SerializedName("chapter")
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

    /**
     * The pkId argument becomes the value written under the "id" key.
     */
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
