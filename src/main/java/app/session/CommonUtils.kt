/*
 * Standalone top-level helpers for formatting times, dates and file sizes, turning strings into
 * slugs, and toggling views, keyboards and text styling. They share no state, but several read the
 * clock, default locale, time zone or app resources, so output follows device settings.
 */
package app.session

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.format.DateUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.util2.DateFormats
import es.velvitro.cra.R
import java.text.DecimalFormat
import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import velvitro.reader.base.view.App

fun formatRelativeTime(date: Long): String {
    var dateStr = DateUtils.getRelativeTimeSpanString(date, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString()
    // Only Chinese default locales (ISO3 "zho") get the recomputed and possibly reordered string;
    // all others return the first result as is.
    if (Locale.getDefault().getISO3Language().equals("zho", ignoreCase = true)) {
        val relativeTimeStr = DateUtils.getRelativeTimeSpanString(date, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString()
        // Both strings come from the same call, so they match unless the clock moves between the
        // calls; the reorder then needs dateStr to match the pattern.
        if (relativeTimeStr.equals(dateStr, ignoreCase = true)) {
            // Chinese dates are reordered from year-month-day to day-month-year
            try {
                val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                // Parsing succeeds only when dateStr is an absolute date in exactly this pattern;
                // relative phrases throw ParseException, which is logged, and dateStr stays
                // unchanged.
                val oldDate = sdf.parse(dateStr)
                sdf.applyPattern("dd 日 MM 月 yyyy 年")
                dateStr = sdf.format(oldDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else {
            // Reached only when the two calls disagree; the newer string is kept without
            // reordering.
            dateStr = relativeTimeStr
        }
    }
    return dateStr
}

fun formatFileSize(size: Long, activity: Activity): String {
    // Zero or negative sizes return a bare "0" with no unit, which also keeps log10 away from
    // non-positive input.
    if (size <= 0) {
        return "0"
    }
    val suffix = activity.resources.getStringArray(R.array.value_size)
    // digitGroups is the floor of log base 1024 of size and indexes value_size, so that array
    // needs one entry per power reached; e.g. 1536 gives 1.06, index 1, and 1536/1024 formats as
    // "1.5" plus suffix[1].
    val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + suffix[digitGroups]
}

fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun getHourOfDay(timestamp: Long): Int {
    val rightNow = Calendar.getInstance()
    rightNow.setTimeInMillis(timestamp)
    return rightNow.get(Calendar.HOUR_OF_DAY)
}

fun getMinuteOfHour(timestamp: Long): Int {
    val rightNow = Calendar.getInstance()
    rightNow.setTimeInMillis(timestamp)
    return rightNow.get(Calendar.MINUTE)
}

@SuppressLint("SimpleDateFormat")
fun formatDateTime(timestamp: Long): String {
    val dateFormat = SimpleDateFormat(DateFormats.getDayMonthYearPattern())
    val netDate = Date(timestamp)
    return dateFormat.format(netDate)
}

fun formatTime(timestamp: Long): String {
    val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val netDate = Date(timestamp)
    return dateFormat.format(netDate)
}

fun String.toSlug(): String {
    // Each whitespace character becomes its own hyphen, so two spaces yield two hyphens.
    val string: String = Pattern.compile("[\\s]").matcher(this).replaceAll("-")
    // NFD splits accented letters into base letter plus combining mark so the next step drops the
    // mark: "Café au lait" ends as "cafe-au-lait".
    val text: String = Normalizer.normalize(string, Normalizer.Form.NFD)
    // Without UNICODE_CHARACTER_CLASS, \w covers only ASCII letters, digits and underscore, so
    // non-Latin letters are removed too.
    val pattern: Pattern = Pattern.compile("[^\\w-]")
    val slug: String = pattern.matcher(text).replaceAll("")
    return slug.lowercase(Locale.getDefault())
}

fun String.trimTrailingBracket(): String {
    var name = this
    // At most one trailing "[" or "(" is removed; empty strings and other endings return
    // unchanged.
    if (name.length > 0) {
        val lastChar: String = name.substring(name.length - 1)
        if (lastChar == "[" || lastChar == "(") {
            name = name.substring(0, name.length - 1)
        }
    }
    return name
}

fun AppCompatEditText.setEditTextEditable(readOnly: Boolean, inputType: Int) {
    isFocusable = !readOnly
    isFocusableInTouchMode = !readOnly
    isCursorVisible = !readOnly
    isClickable = !readOnly
    setInputType(inputType)
}

fun AppCompatTextView.setTextAppearanceCompat(textAppearance: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(textAppearance)
    } else {
        setTextAppearance(context, textAppearance)
    }
}

// The toast is only shown while touch exploration is enabled
fun Context.showToast(msg: String) {
    if (isTalkBackEnabled(this)) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}

/**
 * The default format is fetched from App on every call that omits it; the receiver is epoch
 * milliseconds.
 */
fun Long.formatDate(dateFormat: SimpleDateFormat = App.getDateFormat()): String {
    return dateFormat.format(Date(this))
}

fun View.hideView() {
    this.visibility = View.GONE
}

fun Fragment.hideKeyboardForFragment() {
    // Does nothing when the fragment has no view or no attached activity.
    view?.let { activity?.hideKeyboard(it) }
}

fun Resources.isLandscape() =
    this.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context.isSevenInch() =
    this.resources.getBoolean(R.bool.isSevenInch)

fun Context.isTablet() =
    this.resources.getBoolean(R.bool.isTablet)

fun String.isNetworkUrl() =
    URLUtil.isNetworkUrl(this)

fun View.showView() {
    this.visibility = View.VISIBLE
}
