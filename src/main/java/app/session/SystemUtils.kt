/*
 * Top-level helpers, exposed to Java as SystemUtils, for device records, timestamps, the Android
 * ID, initials, accessibility and branding checks, sharing and resource lookup. Several take their
 * context from App, so App must be initialised first.
 */
@file:JvmName("SystemUtils")

package app.session

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import es.velvitro.cra.R
import java.text.SimpleDateFormat
import java.util.TimeZone
import device.Device
import velvitro.reader.base.view.App

fun createDeviceInfo(flag: Boolean, userId: String, clientCode: String, deviceId: String): Device {
    val device = Build.MANUFACTURER + " " + Build.MODEL
    // deviceId fills both the first and last Device fields; the empty string and both 0L values
    // are fixed.
    return Device(deviceId, "", clientCode, userId, device, flag, 0L, 0L, deviceId)
}

fun formatTimestamp(timestamp: Long): String {
    val formatter = SimpleDateFormat("dd MMM yyyy - HH:mm")
    formatter.timeZone = TimeZone.getDefault()
    return formatter.format(timestamp)
}

@SuppressLint("HardwareIds")
fun getAndroidId(): String {
    // Any exception while reading the ID yields the fixed "not searched" text instead of
    // propagating.
    return try {
        Settings.Secure.getString(App.getAppContext().contentResolver, Settings.Secure.ANDROID_ID)
    } catch (e: Exception) {
        "not searched"
    }
}

// Reduces a name to the initials of its first and last words
fun getInitials(name: String): String {
    // "Jane Doe" gives "JD"; when the regex fails, as with one word or a one-letter last word, the
    // name comes back unchanged and is cut below to its first character, so "Jane" gives "J".
    var nameShortcode: String = name.replace("^\\s*([a-zA-Z]).*\\s+([a-zA-Z])\\S+$".toRegex(), "$1$2")
    if (nameShortcode.length > 2) {
        nameShortcode = nameShortcode.substring(0, 1)
    }
    return nameShortcode
}

fun isTalkBackEnabled(context: Context): Boolean {
    val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Both accessibility and touch exploration must be on; other accessibility services alone give
    // false.
    return manager.isEnabled && manager.isTouchExplorationEnabled
}

fun Context.isBrandedApp(): Boolean = packageName.contains("velvitro.bibliotheek") || packageName.contains("velvitro.vakantiebieb") || packageName.contains("velvitro.kb")

fun shareList(context: Context, listShared: String) {
    val appName = context.getString(R.string.app_name_branding)
    val sharingListError = String.format(context.getString(R.string.LISTS_SHARE_LIST), appName, listShared)
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.type = "text/plain"
    sendIntent.putExtra(Intent.EXTRA_TEXT, sharingListError)
    context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_via)))
}

@SuppressLint("DiscouragedApi")
fun getResourceId(context: Context, name: String?, type: String?) =
    context.resources.getIdentifier(name, type, context.packageName)

fun isTabletDevice() = App.getAppContext().resources.getBoolean(R.bool.isTablet)
