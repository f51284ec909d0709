/*
 * Builds the common body of an analytics event for JSON serialization. The instance initializer
 * fills user id, device kind, branding source, time zone offset and user agent from app state
 * before any constructor body runs. The StatisticsEntry constructor then copies the reading data.
 * Subclasses add their own serialized fields on top, and the setters let them override id,
 * checkout, pages and percentage after construction.
 */
package app.analytics;

import es.velvitro.cra.R;

import app.util2.AppPreferences;
import util.AppUtils;

import statsentity.StatisticsEntry;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.base.view.App;

/**
 * Fields shared by analytics events, serialized under their SerializedName names. User, device, source,
 * time zone and user agent are filled from app state when the event is built.
 */
public class BaseEvent {

    @SerializedName(value = "id")
    private String id;
    @SerializedName("checkoutId")
    private String checkoutId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("pages")
    private int pages;
    @SerializedName("readingPercentage")
    private double readingPercentage;
    @SerializedName("device")
    private String device;
    @SerializedName("source")
    private String source;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("userAgent")
    private String userAgent;

    {
        // Runs ahead of every constructor body, subclass constructors included through super, so
        // the app-state fields are set even when the no-argument constructor is used.
        initDefaults();
    }

    private void initDefaults(){
        userId = AppPreferences.getInstance().getUserId();
        device = AppUtils.isTablet() ? "Tablet" : "Phone";
        source = App.getAppContext().getString(R.string.app_name_branding);
        timeZone = AppUtils.getTimezoneOffsetString();
        userAgent = AppUtils.getUserAgent();
    }

    public BaseEvent(){}

    public BaseEvent(StatisticsEntry entry){
        // The entry id is turned into text with String.valueOf, so a numeric id 42 is sent as
        // "42".
        this.id = String.valueOf(entry.getId());
        this.checkoutId = entry.getCheckoutId();
        this.pages = (int) entry.getPages();
        this.readingPercentage = entry.getReadingPercentage();
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public int getPages() {
        return pages;
    }

    public double getReadingPercentage() {
        return readingPercentage;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setReadingPercentage(double readingPercentage) {
        this.readingPercentage = readingPercentage;
    }
}
