/*
 * Builds the User-Agent header from the app's label, its version name, and the device's Android
 * release and model.
 */
package network

import android.content.Context
import android.os.Build

/**
 * Header values the app sends with each request.
 */
object NetworkHeaders {

    /** App name and version, then the platform, e.g. "Reader/4.9.11 (Android 14; Pixel 7)". */
    @JvmStatic
    fun userAgent(context: Context): String {
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        // A missing version name or a failed package lookup gives an empty version, as in "Reader/
        // (Android 14; Pixel 7)".
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        return "$appName/$version (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
