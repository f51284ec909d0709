package evlenix;

import es.velvitro.cra.R;

import app.util2.AppPreferences;

import app.util2.AppUtils;

import n8.c_2;

import velvitro.reader.base.view.App;

/**
 * Session record serialized under the names given in the field annotations.
 */
public class ReadingSession {

    @c_2("id")
    private String sessionId;
    @c_2("dateOpen")
    private long openDate;
    @c_2("dateClose")
    private long closeDate;
    @c_2("readingPercentage")
    private int readingPercentage;
    @c_2("checkoutId")
    private String checkoutId;
    @c_2("pages")
    private double pages;
    @c_2("userAgent")
    private String userAgent;
    @c_2("userId")
    private String userId;
    @c_2("device")
    private String device;
    @c_2("source")
    private String source;
    @c_2("timeZone")
    private String timeZone;

    // Constructor por defecto
    public ReadingSession() {
        this.userId = AppPreferences.getInstance().getUserId();
        this.device = AppUtils.isTablet() ? "Tablet" : "Phone";
        this.source = App.n().getString(R.string.app_name_branding);
        this.timeZone = AppUtils.getTimezoneOffsetString();
    }

}
