/*
 * Holds one reading session for Gson serialization, with each field mapped to a JSON key through
 * @SerializedName. The no-argument constructor stamps four fields: the user id from
 * AppPreferences, a Tablet or Phone device label, the branded app name as the source and the
 * device's timezone offset string. The other fields keep Java defaults, null or zero.
 */
package evlenix;

import es.velvitro.cra.R;

import app.util2.AppPreferences;

import util.AppUtils;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.base.view.App;

public class ReadingSession {

    @SerializedName("id")
    private String sessionId;
    @SerializedName("dateOpen")
    private long openDate;
    @SerializedName("dateClose")
    private long closeDate;
    @SerializedName("readingPercentage")
    private int readingPercentage;
    @SerializedName("checkoutId")
    private String checkoutId;
    @SerializedName("pages")
    private double pages;
    @SerializedName("userAgent")
    private String userAgent;
    @SerializedName("userId")
    private String userId;
    @SerializedName("device")
    private String device;
    @SerializedName("source")
    private String source;
    @SerializedName("timeZone")
    private String timeZone;

    // Constructor por defecto
    public ReadingSession() {
        this.userId = AppPreferences.getInstance().getUserId();
        this.device = AppUtils.isTablet() ? "Tablet" : "Phone";
        this.source = App.getAppContext().getString(R.string.app_name_branding);
        this.timeZone = AppUtils.getTimezoneOffsetString();
    }

}
