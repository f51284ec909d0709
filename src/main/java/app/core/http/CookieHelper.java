/*
 * Wraps the WebView CookieManager and classifies the device's network. Constructing an instance
 * enables cookies, stores a fixed panel-closed cookie for the library URL from preferences and
 * flushes it. setCookie stores any cookie and, for an AWSALB cookie, also records its expiry in
 * preferences. The static helpers report the active network as Wi-Fi (1), mobile (2) or other (0),
 * and test for an internet transport or a completed Wi-Fi association.
 */
package app.core.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.webkit.CookieManager;

import app.util2.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import velvitro.reader.base.view.App;

public class CookieHelper {

    private final CookieManager cookieManager;

    public CookieHelper() {
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        setCookie(AppPreferences.getInstance().getLibraryUrl(), "cookiesPanelInfoClosed=true;");

        flushCookies();
    }

    /**
     * A null callback means the removal result is ignored; flush then writes the emptied store to
     * disk.
     */
    public static void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * No active network, or any other type such as Ethernet, gives 0.
     */
    private static int getNetworkType(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * On API 23 and up, true only when the active network has a Wi-Fi, cellular or VPN transport;
     * below that, true when any active network exists. A missing manager gives false on both
     * paths.
     */
    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cm != null) {
                NetworkCapabilities capabilities =
                        cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (capabilities != null) {
                    result = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                } else
                    // if capabilities is null return false
                    result = false;
            } else
                // if cm is null return false
                result = false;
        } else {
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                result = activeNetwork != null;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * True only when Wi-Fi is switched on and the supplicant has finished associating; it does not
     * check which network is active.
     */
    public static boolean isWifiConnected() {
        Context context = App.getAppContext().getApplicationContext();
        WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled()
                && wifiManager.getConnectionInfo().getSupplicantState() == SupplicantState.COMPLETED;
    }

    public void setCookie(String url, String cookie) {
        if (cookie.contains("AWSALB")) {
            try {
                // The 8 skips the length of Expires=, leaving the text up to the first "; Path".
                // If no "; Path" follows, indexOf returns -1 and substring throws, which the catch
                // absorbs.
                String cookieDate = cookie.substring(cookie.lastIndexOf("Expires=") + 8, cookie.indexOf("; Path"));
                // Locale.US lets English day and month names parse whatever the device locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                Date dateTime = dateFormat.parse(cookieDate);

                if (dateTime != null) {
                    // Stored as epoch milliseconds.
                    AppPreferences.getInstance().setCookieExpiry(dateTime.getTime());
                }
            } catch (Exception ex) {
                // A parse failure only skips the expiry; the cookie is still set below.
                ex.printStackTrace();
            }
        }

        cookieManager.setCookie(url, cookie);
    }

    static int getNetworkTypeCode(Context context) {
        int status;

        // Maps the type one to one; any unexpected value becomes 0.
        switch (getNetworkType(context)) {
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                break;
            case 0:
            default:
                status = 0;
                break;
        }

        return status;
    }

    public static boolean isOnMobileNetwork() {
        return getNetworkType(App.getAppContext()) == 2;
    }

    public String getCookieValue() {
        // Uses the URL from buildOpacUrl, not the library URL used in the constructor.
        String url = AppPreferences.getInstance().buildOpacUrl();
        String cookie = cookieManager.getCookie(url);
        return cookie != null ? cookie : "";
    }

    public void flushCookies() {
        // CookieManager holds cookies in memory until flushed, so call this after setCookie to
        // persist them.
        cookieManager.flush();
    }
}
