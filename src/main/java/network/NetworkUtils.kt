/*
 * Checks connectivity through ConnectivityManager and keeps session cookies in a map keyed by
 * cookie name, loaded from shared preferences at construction. addCookie updates the map and the
 * web view cookie store. save writes the map back to preferences and flushes the web view store,
 * and clearCookies empties the map and the saved copy. Changes reach the saved copy only through
 * save or clearCookies.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.CookieManager

/**
 * Network state for the view models (connected, on mobile data), and the library session cookies:
 * kept from the login and configuration replies, sent back on later calls, and shared with the web
 * views. The cookies survive a restart once saved.
 */
class NetworkUtils(private val context: Context) {

    private val prefs = context.getSharedPreferences("network_cookies", Context.MODE_PRIVATE)
    /**
     * Keyed by cookie name and valued by the full name=value text. A LinkedHashMap keeps
     * first-insertion order, so the header lists cookies in the order they first arrived, even
     * after one is replaced.
     */
    private val store = LinkedHashMap<String, String>()

    init {
        // The saved text has the same "; "-joined form that the cookies getter builds, so
        // splitting on "; " gives back the name=value pairs.
        prefs.getString(KEY_COOKIES, "")!!.split("; ").filter { it.isNotEmpty() }.forEach { put(it) }
    }

    /** The Cookie header value: every kept cookie as name=value, joined by "; ". */
    val cookies: String
        get() = store.values.joinToString("; ")

    /** Keeps the name=value part of a Set-Cookie value (a later one of the same name wins). */
    fun addCookie(host: String, cookie: String) {
        // For example, "SID=abc; Path=/; HttpOnly" keeps "SID=abc" under the key "SID".
        put(cookie.substringBefore(';').trim())
        try {
            CookieManager.getInstance().setCookie(host, cookie)
        } catch (e: Exception) {
            // No web view provider on this device: the cookie is still kept here.
        }
    }

    fun clearCookies() {
        store.clear()
        prefs.edit().remove(KEY_COOKIES).apply()
    }

    fun save() {
        prefs.edit().putString(KEY_COOKIES, cookies).apply()
        try {
            CookieManager.getInstance().flush()
        } catch (e: Exception) {
            // Nothing to flush without a web view provider.
        }
    }

    /** A network with Wi-Fi, cellular or VPN transport is active. */
    fun isConnected(): Boolean = activeCapabilities()?.let {
        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    } ?: false

    /** The active network is mobile data. */
    fun isMobile(): Boolean = activeCapabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false

    private fun activeCapabilities(): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return null
        return manager.getNetworkCapabilities(manager.activeNetwork)
    }

    private fun put(cookie: String) {
        // The key is the text before the first '='. Text with no '=' is keyed by itself.
        if (cookie.isNotEmpty()) store[cookie.substringBefore('=')] = cookie
    }

    private companion object {
        const val KEY_COOKIES = "cookies"
    }
}
