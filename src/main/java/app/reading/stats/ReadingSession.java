/*
 * Holds one reading session as a plain data object whose fields Gson maps to the JSON keys in each
 * SerializedName. There are only setters, so a caller fills the fields and then hands the object
 * to serialization.
 */
package app.reading.stats;

import com.google.gson.annotations.SerializedName;

/**
 * A reading session serialized through SerializedName names. It mirrors ReadingEvent, but has no chapter.
 */
public class ReadingSession {

    /**
     * Serialized as key "id"; setEventId stores its pkId argument here.
     */
    @SerializedName("id")
    private String eventId;
    @SerializedName("checkoutId")
    private String checkoutId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("device")
    private String device;
    @SerializedName("dateOpen")
    private String dateOpen;
    @SerializedName("dateClose")
    private String dateClose;
    /**
     * Primitive fields: pages and readingPercentage serialize as 0 when never set, while unset
     * Strings stay null and Gson's default output omits them.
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
     * Despite the parameter name pkId, the value lands in eventId and appears under the "id" key.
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
