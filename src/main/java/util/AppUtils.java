/*
 * Static helpers used across the app for date and duration formatting, color and resource
 * conversion, string parsing, hashing and slugs, device and package checks, file cleanup and
 * lookup, and for launching the support chat and custom tabs. Most methods are stateless and get
 * their context, current activity or configuration from App, AppPreferences or SessionPreferences
 * at call time. Three static fields act as caches: the user agent and the two lookup maps are
 * filled on first use and reused by every later call.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;

import es.velvitro.cra.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import androidx.core.content.ContextCompat;
import app.library.type.LibraryType;
import app.di.ServiceLocator;
import org.jsoup.select.Elements;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.jsoup.Jsoup;
import logging.AppLogger;
import api.response.ConfigurationResponse;
import app.session.SessionPreferences;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import org.apache.commons.text.StringSubstitutor;
import app.core.format.Theme;
import app.util2.AppPreferences;
import app.util2.DateFormats;
import app.util2.OpacityTable;

import velvitro.reader.base.view.App;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ProfileProvider;
import zendesk.messaging.MessagingActivity;

public class AppUtils {

	/**
	 * Filled by getUserAgent on the first call, and again on any later call that finds it null or
	 * empty.
	 */
	private static String userAgent = null;
	/**
	 * Built once by normalizeLanguageCode on its first call.
	 */
	private static HashMap<String, String> isoLanguageAliases;
	/**
	 * Built once by getKrsErrorMessage, so the string resources are read only on that first call
	 * and are not refreshed if the locale changes later.
	 */
	private static HashMap<String, String> krsErrorMessages = null;

	public static String colorResToHex(final int resId) {
		// Masking with 0xFFFFFF drops the alpha byte, and the color is printed as six uppercase
		// hex digits, e.g. 0x80FF8800 gives "#FF8800".
		int colorWithoutAlpha = ContextCompat.getColor(App.getCurrentActivity(), resId) & 0xFFFFFF;
		return String.format("#%06X", colorWithoutAlpha);
	}

	public static String colorResToHexWithAlpha(final int resId) {
		// Keeps all 32 bits with alpha first, in lowercase; %x prints an int as unsigned, so
		// 0x80FF8800 gives "#80ff8800".
		int color = ContextCompat.getColor(App.getCurrentActivity(), resId);
		return String.format("#%08x", color);
	}

	public static String formatDateTime(long timestamp) {
		// Month names come from the default locale; the timestamp is epoch milliseconds.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"dd MMM yyyy - HH:mm");
		dateFormat.setTimeZone(TimeZone.getDefault());

		return dateFormat.format(timestamp);
	}

	public static String formatDateGmt(long timestamp) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
		// Formatting in GMT shows a midnight-UTC timestamp as its own calendar day in every device
		// zone.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		return dateFormat.format(timestamp);
	}

	public static String formatTime(long timestamp) {
		// 24-hour clock in the device's default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

		return dateFormat.format(timestamp);
	}

	public static String getUserAgent() {

		// WebSettings is asked at most once while it keeps returning a non-empty value.
		if (userAgent == null || userAgent.isEmpty()) {
			userAgent = WebSettings.getDefaultUserAgent(App.getAppContext());
		}

		return userAgent;
	}

	public static Map<String, String> getQueryParameters(Uri uri) {
		String[] queryParameterNames = uri.getQueryParameterNames()
				.toArray(new String[0]);
		// LinkedHashMap keeps the order of getQueryParameterNames; for a repeated name,
		// getQueryParameter gives only the first value, so duplicates collapse to one entry.
		Map<String, String> result = new LinkedHashMap<>();

		for (String queryParameterName : queryParameterNames) {
			result.put(queryParameterName,
					uri.getQueryParameter(queryParameterName));
		}

		return result;
	}

	public static float dpToPx(float dp) {
		Resources resources = App.getAppContext().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Scales by the display density, e.g. 16 dp at density 2.0 gives 32.0 px.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				metrics);
		return px;
	}

	public static String findUrl(String text) {

		String urlPattern = "\\b(?:https?://)?(?i:[a-z]+\\.)+[^\\s,]+\\b";

		Pattern pattern = Pattern.compile(urlPattern);

		Matcher matcher = pattern.matcher(text);

		// With no match, the whole input text is returned unchanged.
		String url = text;

		if (matcher.find()) {
			url = matcher.group(0);
		}

		return url;

	}

	public static String capitalize(String text) {

		// Null and empty input are returned as they are.
		if (text == null || text.length() == 0) {
			return text;
		}

		// Only the first character is uppercased, in the default locale; the rest is left
		// untouched.
		return text.substring(0, 1).toUpperCase() + text.substring(1);

	}

	/**
	 * Removes every non-digit character of a given string and parses the
	 * remaining digits. It returns zero if there are no digits in the string.
	 *
	 * @param input
	 *            The string to parse
	 * @return integer
	 */
	public static int parseDigits(final String input) {
		String parsedString = "";
		if (input != null) {
			// Every non-digit is removed, so "ab12-3" becomes "123" and parses to 123. Null input
			// skips this and ends with an empty string.
			parsedString = input.replaceAll("\\D", "");
		}
		// A digit run above Integer.MAX_VALUE makes parseInt throw NumberFormatException.
		return parsedString.isEmpty() ? 0 : Integer.parseInt(parsedString);
	}

	/**
	 * Parses and returns an integer or zero of a given string. Never throws an
	 * exception.
	 *
	 * @param input
	 *            The string to parse
	 * @return integer
	 */
	public static int parseIntSafe(final String input) {
		try {
			// Null input also raises NumberFormatException in parseInt, so null gives 0 as well.
			return Integer.parseInt(input);
		} catch (NumberFormatException ignored) {
			return 0;
		}
	}

	public static String toHex(byte[] array) {
		StringBuilder s = new StringBuilder();
		for (byte b : array) {
			// Masking widens the signed byte to 0..255, so -1 becomes 255 and prints as "ff"
			// rather than a sign-extended value.
			int paddedByte = b & 0xff;
			String hexString = Integer.toHexString(paddedByte);

			// One-digit values get a leading zero, so 10 prints as "0a" and every byte takes
			// exactly two characters.
			if (hexString.length() == 1) {

				s.append('0');
			}

			s.append(hexString);
		}
		return s.toString();
	}

	public static String hashString(String input, String algorithm)
			throws NoSuchAlgorithmException {
		// An algorithm name MessageDigest does not know raises NoSuchAlgorithmException to the
		// caller.
		MessageDigest md = MessageDigest.getInstance(algorithm);
		// ISO-8859-1 encodes one byte per char, so input.length() equals the byte count; chars
		// outside that charset are each encoded as a single substitute byte.
		md.update(input.getBytes(StandardCharsets.ISO_8859_1), 0, input.length());

		byte[] sha1hash = md.digest();
		// The digest is returned as lowercase hex, two characters per byte.
		return toHex(sha1hash);
	}

	public static String getKrsErrorMessage(String krsErrorCode) {
		// The message map is built lazily on the first lookup.
		if (krsErrorMessages == null) {
			krsErrorMessages = new HashMap<>();
			krsErrorMessages.put("KRS-1", App.getStringResource(R.string.KB_LOGIN_ERROR_KRS1));
			krsErrorMessages.put("KRS-2", App.getStringResource(R.string.KB_LOGIN_ERROR_KRS2));
			krsErrorMessages.put("KRS-3", App.getStringResource(R.string.KB_LOGIN_ERROR_KRS3));
			krsErrorMessages.put("KRS-4", App.getStringResource(R.string.KB_LOGIN_ERROR_KRS4));
			krsErrorMessages.put("KRS-5", App.getStringResource(R.string.KB_LOGIN_ERROR_KRS5));
		}

		// An unknown code, or null, returns null.
		return krsErrorMessages.get(krsErrorCode);
	}

	/**
	 * Reformats a "yyyyMMdd" date with the app's display date format. Returns
	 * the input unchanged when it cannot be parsed.
	 */
	public static String formatCompactDate(String timestamp) {

		// Parses the compact form with the default zone and re-formats it with the app-wide date
		// format from App.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf2 = App.getDateFormat();

		String rv = timestamp;
		try {
			// On ParseException rv keeps the input. A null timestamp makes parse throw
			// NullPointerException, which is not caught here.
			rv = sdf2.format(sdf1.parse(timestamp));
		} catch (ParseException e) {
		}

		return rv;
	}

	public static String[] getWeekDayNames() {

		DateFormat dfm = new SimpleDateFormat("EEEE");
		Calendar calendar = Calendar.getInstance();
		// Setting Monday as both first day and current day of week moves the calendar to this
		// week's Monday, so index 0 is Monday and index 6 is Sunday.
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		String dayNames[] = new String[7];

		for (int i = 0; i < 7; i++) {

			// Day names come from the default locale, with the first letter uppercased by
			// capitalize.
			String dayName = capitalize(dfm.format(calendar.getTime()));
			dayNames[i] = dayName;
			// Steps one day per iteration through the seven days.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		return dayNames;
	}

	public static String[] getShortWeekDayNames() {

		// Same Monday-first walk as getWeekDayNames but with the abbreviated name.
		DateFormat dfm = new SimpleDateFormat("EEE");
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		String dayNames[] = new String[7];

		for (int i = 0; i < 7; i++) {

			String dayName = capitalize(dfm.format(calendar.getTime()));
			// Only the first two characters of the abbreviated name are kept.
			dayName = dayName.substring(0, 2);
			dayNames[i] = dayName;
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		return dayNames;
	}

	/**
	 * Formats a "yyyyMMdd" date and, for dates within the last eight weeks,
	 * appends a relative description.
	 */
	public static String formatRelativeDate(String timestamp) {

		// If parsing fails both stay 0, so diff is 0 and the result takes the under-a-week branch
		// with an input time of 0.
		long inMillis = 0;
		long nowMillis = 0;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Parsing in GMT maps the day to midnight UTC before it is compared with the current time.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			inMillis = sdf.parse(timestamp).getTime();
			nowMillis = System.currentTimeMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The visible date comes from formatCompactDate, which parses the same text separately in
		// the default zone.
		String formattedDate = formatCompactDate(timestamp);

		// The relative suffix is only added on API levels above 22; older devices get just the
		// formatted date.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			// Example: 3 days ago appends a relative date, 20 days ago a week span, 60 days ago
			// nothing. A future date gives a negative diff and takes the first branch.
			long diff = nowMillis - inMillis;
			if (diff < 7 * DateUtils.DAY_IN_MILLIS) {
				formattedDate = formattedDate + " - "
						+ DateFormats.getRelativeDate(inMillis);

			} else if (diff < 8 * 7 * DateUtils.DAY_IN_MILLIS) {
				formattedDate = formattedDate + " - "
						+ DateFormats.getRelativeWeekSpan(inMillis);

			}
		}

		return formattedDate;
	}

	public static String getCurrentMonthYear() {
		try {

			// The locale is built from the language code stored in AppPreferences rather than from
			// the device locale.
			SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy",
					new Locale(AppPreferences.getInstance().getLanguageCode()));
			return capitalize(sdf.format(new Date()));
		} catch (Exception e) {

			e.printStackTrace();
			return null;
		}
	}

	public static String buildHtmlPage(String htmlContent) {
		// The four %s slots are body background, body text color, link color and the page content,
		// in that order.
		String headFormat = "<html><head>"
				+ "<style>body {    background-color: %s;\n    color: %s\n}"
				+ "a {    color: %s\n}" + "</style>" + "</head><body>%s</body></html>";

		// htmlContent is passed as an argument, so a '%' inside it is copied as is and is not read
		// as a format sign.
		return String.format(
				headFormat,
				colorResToHex(R.color.color_03),
				colorResToHex(R.color.text_color_default),
				colorResToHex(R.color.app_color),
				htmlContent);
	}

	public static String buildThemedHtmlPage(String htmlContent, Theme theme) {
		String headFormat = "<html><head>"
				+ "<style>body {    background-color: %s;\n    color: %s\n}"
				+ "a {    color: %s\n}" + "</style>" + "</head><body>%s</body></html>";

		// Background and text colors come from the given theme; only the link color is read from
		// app resources.
		return String.format(
				headFormat,
				theme.getPopUpBackgroundHex(),
				theme.getCaption1Hex(),
				colorResToHex(R.color.app_color),
				htmlContent);
	}

	public static int getLoanButtonResId() {
		// The configured label is used when a configuration response exists; otherwise a default
		// string resource.
		if (AppPreferences.getInstance().getConfigurationResponse() != null) {
			return AppPreferences.getInstance().getConfigurationResponse().getButtons().getLoanButtonResId();
		} else {
			return R.string.BUTTON_ALREADY_ON_LOAN;
		}
	}

	public static String getLoanButtonText() {
		if (AppPreferences.getInstance().getConfigurationResponse() != null) {
			return AppPreferences.getInstance().getConfigurationResponse().getButtons().getLoanButtonText();
		} else {
			return App.getStringResource(R.string.BUTTON_ALREADY_ON_LOAN);
		}
	}

	public static int getBorrowButtonResId() {
		// Unlike the other button helpers, this reads the configuration from SessionPreferences
		// obtained through ServiceLocator.
		SessionPreferences sessionPreferences = ServiceLocator.inject(SessionPreferences.class).getValue();
		ConfigurationResponse customerConfiguration = sessionPreferences.getConfigurationResponse();

		if (customerConfiguration != null &&
				customerConfiguration.getCustomerType() != null &&
				customerConfiguration.getCustomerType().getDbValue() != null) {
			// The customer type's database value is compared with the LibraryType names as
			// strings, so a case difference counts as no match.
			boolean isCorporateOrAcademicCustomer = customerConfiguration.getCustomerType().getDbValue().equals(LibraryType.CORPORATE.toString())
					|| customerConfiguration.getCustomerType().getDbValue().equals(LibraryType.ACADEMIC.toString());

			// Corporate or academic customers get the access label; every other type, or any
			// missing piece, falls back to the borrow label.
			return isCorporateOrAcademicCustomer ? R.string.BUTTON_ACCESS : R.string.BUTTON_BORROW;
		} else {
			return R.string.BUTTON_BORROW;
		}
	}

	public static String getBorrowButtonText() {
		if (AppPreferences.getInstance().getConfigurationResponse() != null) {
			return AppPreferences.getInstance().getConfigurationResponse().getButtons().getBorrowButtonText();
		} else {
			return App.getStringResource(R.string.BUTTON_BORROW);
		}
	}

	public static String removeDiacritics(String text) {
		// Null gives an empty string, unlike capitalize, which returns null.
		if (text == null) return "";

		// NFD splits an accented letter into its base letter plus combining marks, which the
		// pattern then strips, so "café" becomes "cafe".
		String nfdNormalizedString = Normalizer.normalize(text, Normalizer.Form.NFD);
		Pattern pattern = Pattern.compile("[\\p{InCombiningDiacriticalMarks}]");

		return pattern.matcher(nfdNormalizedString).replaceAll("");
	}

	/**
	 * Converts text to Title Case
	 */
	private static String capitalizeWords(String text) {
		// if started blank...return blank.
		if (TextUtils.isEmpty(text))
			return text;

		// Walks the characters once; the flag is reset only by whitespace and cleared only by a
		// letter.
		char[] charArray = text.toCharArray();

		boolean isNextCharUpperCase = true;
		StringBuilder result = new StringBuilder();

		for (char c : charArray) {
			// Non-letters after a space leave the flag set, so "1st" becomes "1St"; letters that
			// are not first in a word keep their case.
			if (isNextCharUpperCase && Character.isLetter(c)) {
				result.append(Character.toUpperCase(c));
				isNextCharUpperCase = false;
			} else {
				if (Character.isWhitespace(c)) {
					isNextCharUpperCase = true;
				}
				result.append(c);
			}
		}

		return result.toString();
	}

	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;

		// When the model already starts with the manufacturer name (case-sensitive), only the
		// model is shown so the name is not doubled.
		if (model.startsWith(manufacturer)) {
			return capitalizeWords(model);
		} else {
			// Here only the manufacturer is capitalized; the model is appended as is.
			return capitalizeWords(manufacturer) + " " + model;
		}
	}

	public static String readStream(InputStream is) {
		try {
			// Decodes the whole stream as UTF-8; the stream is left open, and closing it is the
			// caller's job.
			return IOUtils.toString(is, StandardCharsets.UTF_8);
		} catch (IOException e) {
			// A read failure gives an empty string rather than an exception.
			return "";
		}
	}

	private static String readRawResource(int rawResId) {
		InputStream stream = App.getAppContext().getResources().openRawResource(rawResId);
		String text;
		try {
			// The buffer is sized from available() and filled by one read, then decoded as UTF-8.
			int size = stream.available();

			byte[] buffer = new byte[size];
			stream.read(buffer);
			stream.close();

			text = new String(buffer, StandardCharsets.UTF_8);
		} catch (IOException e) {
			// An IOException yields an empty string, which loadJsonResource turns into null.
			text = "";
		}

		return text;
	}

	public static void hideKeyboard() {
		// Does nothing when there is no current activity, no focused view or no input method
		// service.
		if (App.getCurrentActivity() != null) {
			View view = App.getCurrentActivity().getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) App.getCurrentActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}

	public static void shareApp(Context context) {
		// Appended after the store link, so the shared text ends with two line breaks.
		String linkAdded = "\n\n";

		String appName = context.getString(R.string.app_name_branding);
		String shareTextFormat = context
				.getString(R.string.RECOMMEND_APP_SHARED_MESSAGE);
		String shareTitleFormat = context
				.getString(R.string.RECOMMEND_APP_BY_EMAIL_TITLE);
		String playStoreLink = "https://play.google.com/store/apps/details?id=es.velvitro.cra";
		// Both resource strings are format patterns that take the branded app name as their
		// argument.
		String shareText = String.format(shareTextFormat, appName);
		String shareTitle = String.format(shareTitleFormat, appName);

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + playStoreLink + linkAdded);
		// A chooser is shown instead of sending the intent straight away, so the user picks the
		// target app.
		context.startActivity(Intent.createChooser(sendIntent,
				context.getString(R.string.share_via)));

	}

	public static String getFirstImageSource(String htmlText) {
		// The check runs first so get(0) is only reached when a first img tag with a src exists;
		// the HTML is parsed twice.
		if (hasImageSource(htmlText)) {
			Elements json = Jsoup.parse(htmlText)
					.getElementsByTag("img");
			return json.get(0).attr("src");
		}

		// No image gives an empty string rather than null.
		return "";
	}

	public static boolean hasImageSource(String text) {
		// A string that is itself a network URL is not parsed as HTML and counts as having no
		// image.
		if (isNetworkUrl(text)) {
			return false;
		} else {
			try {
				Elements json = Jsoup.parse(text)
						.getElementsByTag("img");

				if (json.size() > 0) {
					// Only the first img tag is checked; a later tag with a src is ignored.
					return json.get(0).hasAttr("src");
				} else {
					return false;
				}
			} catch (IndexOutOfBoundsException ignored) {
				return false;
			}
		}
	}

	public static Throwable wrapException(Throwable throwable,
										  Class cls, String method, String description, int line) {

		// The new Throwable carries only the message of the given one; the original stack trace
		// and type are not kept.
		Throwable wrapped = new Throwable(throwable.getMessage());

		wrapped.setStackTrace(new StackTraceElement[]{});
		if (wrapped.getCause() != null)
			wrapped.getCause().setStackTrace(
					new StackTraceElement[]{});

		// The single synthetic frame uses the class name, method and line passed in, with an empty
		// file name.
		StackTraceElement stackTraceElement = new StackTraceElement(
				cls.getName(), method, "", line);
		wrapped.setStackTrace(new StackTraceElement[]{stackTraceElement});
		if (wrapped.getCause() != null)
			wrapped.getCause().setStackTrace(
					new StackTraceElement[]{stackTraceElement});

		// Without a description, an HTTP error uses the text of the response's error body and
		// anything else its localized message.
		if (description.isEmpty()) {
			try {
				description = throwable instanceof HttpException
						? ((HttpException) throwable)
								.response()
								.errorBody()
								.string()
						: throwable.getLocalizedMessage();
			} catch (IOException ignored) {
			}
		}
		// The description is logged here; the wrapped Throwable is returned and not thrown.
		AppLogger.log(description);
		return wrapped;
	}

	public static String formatHoursMinutesSeconds(long timeInMiliseconds) {
		// Integer division throughout, e.g. 3,725,000 ms is 3725 s, giving 1 hour, 2 minutes and 5
		// seconds. Hours do not wrap at 24.
		long temp = timeInMiliseconds / 1000;
		int hours = (int) (temp / 3600);
		int minutes = (int) ((temp / 60) % 60);
		int seconds = (int) (temp % 60);

		// The HH, mm and ss markers in the resource template are replaced with two-digit padded
		// values.
		return App.getStringResource(R.string.FORMAT_HOUR)
				.replace("HH", String.format(Locale.getDefault(),"%02d", hours))
				.replace("mm", String.format(Locale.getDefault(),"%02d", minutes))
				.replace("ss", String.format(Locale.getDefault(),"%02d", seconds));
	}

	/**
	 *
	 * @param milliSeconds
	 * @return string format: 00:01:34
	 */
	public static String formatDuration(long milliSeconds) {
		// Example: 94,000 ms gives "00:01:34"; 3,725,000 ms gives "01:02:05". Under an hour the
		// hours field is omitted.
		long temp = milliSeconds / 1000;

		int hours = (int) (temp / 3600);
		int minutes = (int) ((temp / 60) % 60);
		int seconds = (int) (temp % 60);

		// Locale.ROOT keeps ASCII digits whatever the device locale is.
		return hours > 0 ?
				String.format(Locale.ROOT,"%02d:%02d:%02d", hours, minutes, seconds) :
				String.format(Locale.ROOT,"%02d:%02d", minutes, seconds);
	}

	public static String formatHourStatistics(long milliSeconds) {
		// No padding and seconds are dropped: 3,725,000 ms puts "1" for HH and "2" for mm.
		long temp = milliSeconds / 1000;

		int hours = (int) (temp / 3600);
		int minutes = (int) ((temp / 60) % 60);

		return App.getStringResource(R.string.FORMAT_HOUR_STATISTICS)
				.replace("HH", String.valueOf(hours))
				.replace("mm", String.valueOf(minutes));
	}

	public static String getMappedText(String key) {
		String text = key;

		// The configuration response must be non-null here, as it is dereferenced without a check.
		if (AppPreferences.getInstance().getConfigurationResponse().getThemata()!= null &&
				AppPreferences.getInstance().getConfigurationResponse().getThemata().containsKey(key)) {
			text = Objects.requireNonNull(AppPreferences.getInstance().getConfigurationResponse().getThemata().get(key));
		}

		// With no mapping the key itself is returned.
		return text;
	}

	public static String getTimezoneOffsetString() {
		int offsetSeconds = AppUtils.getTimezoneOffsetSeconds();
		// Integer division truncates toward zero and drops minutes: +19800 s gives "+5", -12600 s
		// gives "-3", and 0 gives "+0".
		return offsetSeconds >= 0 ? "+" + offsetSeconds / 3600 : String.valueOf(offsetSeconds / 3600);
	}

	public static int getTimezoneOffsetSeconds() {
		// The offset is taken at the current instant, so daylight saving time is included.
		return TimeZone.getDefault().getOffset(new Date().getTime()) / 1000;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null, which counts as not connected.
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

		return activeNetwork != null && activeNetwork.isConnected();
	}

	/** True when the app's files storage has room for the given number of bytes. */
	public static boolean hasEnoughStorage(long bytes) {
		// Space exactly equal to the request counts as not enough; the check is on the volume of
		// the app's files directory.
		return App.getAppContext().getFilesDir().getUsableSpace() > bytes;
	}

	public static boolean isNetworkUrl(String s) {
		return URLUtil.isNetworkUrl(s);
	}

	public static boolean isSpecialPackage() {

		// True when the package name contains any of the three fixed substrings.
		return App.getAppContext().getPackageName().contains("velvitro.bibliotheek")
				|| App.getAppContext().getPackageName().contains("velvitro.vakantiebieb") || App.getAppContext().getPackageName().contains("velvitro.kbpre");
	}

	public static boolean isBibliotheekPackage() {

		return App.getAppContext().getPackageName().contains("velvitro.bibliotheek");
	}

	/**
	 * Returns true when the requested number of bytes is not available on the
	 * data partition.
	 */
	public static boolean isStorageInsufficient(long requiredBytes) {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		// Free space is block size times available blocks on the data partition.
		long availableBytes = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
		// Equality counts as insufficient, so a request equal to the free space returns true.
		return requiredBytes >= availableBytes;
	}

	/**
	 * Returns true when the text holds exactly one word.
	 */
	public static boolean hasTwoWords(String string) {

		// Splitting only on single spaces leaves empty pieces for runs of spaces, which the loop
		// skips; tabs and newlines do not split words.
		String[] words = string.split(" ");

		String word1 = "";
		String word2 = "";

		for (String word : words) {
			if (!word.isEmpty()) {
				if (word1.isEmpty()) {
					word1 = word;
				} else if (word2.isEmpty()) {
					word2 = word;
				}
			}
		}

		// "hello" gives true, "hello world" and "" give false. A null string throws
		// NullPointerException from split.
		return !word1.isEmpty() && word2.isEmpty();
	}

	public static String getRankingTitle(String key, int defaultRes,
			Context context, boolean title) {
		String result;
		// In title mode the configured menu title is used directly; otherwise the configured value
		// is parsed as a JSON object and the key is looked up in it.
		if (title) {
			result = AppPreferences
					.getInstance()
					.getConfigurationResponse()
					.getConfigValue("ranking", "menuTitle");
		} else {
			String value = AppPreferences
					.getInstance()
					.getConfigurationResponse()
					.getConfigValue("ranking", "moreInformation");

			try {
				JSONObject jsonObject = new JSONObject(value);
				result = jsonObject.get(key).toString();
			} catch (JSONException e) {
				// Malformed JSON or a missing key (get throws JSONException) returns the default
				// string at once.
				return context.getString(defaultRes);
			}
		}

		// An empty configured value also falls back to the default resource.
		if (result.isEmpty()) {
			result = context.getString(defaultRes);
		}

		return result;

	}

	public static boolean isChromeOsArc(Context context) {
		PackageManager packageManager = context.getPackageManager();
		// Either of the two system features is enough for a true result.
		return packageManager != null && (packageManager.hasSystemFeature("org.chromium.arc") ||
				packageManager.hasSystemFeature("org.chromium.arc.device_management"));
	}

	public static boolean isOfReaderDevice() {
		// Matches fixed substrings in the product, display and manufacturer build fields.
		return Build.PRODUCT.contains("FOCUS") ||
				Build.DISPLAY.contains("OFRead") ||
				Build.MANUFACTURER.contains("Boyue");
	}

	public static boolean isInstalledFromHuawei() {
		// getInstallSourceInfo exists only from API 30, so older devices always return false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			try {
				String installingPackageName = App.getAppContext()
						.getPackageManager().getInstallSourceInfo(App.getAppContext().getPackageName())
						.getInstallingPackageName();

				// A null installer name throws inside the try and is caught, so it returns false.
				return installingPackageName.contains("com.huawei.appmarket");
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean isPackageEnabled(String packageName) {
		try {
			// The package lookup throws NameNotFoundException for an absent package, giving false;
			// otherwise the enabled flag is returned.
			App.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
			return App.getAppContext().getPackageManager().getApplicationInfo(packageName, 0).enabled;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void deleteFile(File file) {
		// Children are removed first because File.delete fails on a non-empty directory; for a
		// plain file the call does nothing. Return values of delete are ignored.
		AppUtils.deleteDirectoryContents(file);
		file.delete();
	}

	public static void deleteFilesContaining(String name) {
		try {
			// Lists the files directory recursively; a null extensions array means every
			// extension.
			for (File f : FileUtils.listFiles(
					App.getAppContext().getFilesDir(),
					null, true)) {
				// The name match is a substring test, and any name containing "FREE" is kept.
				if (f.isFile() && f.getName().contains(name)
						&& !f.getName().contains("FREE")) {
					f.delete();
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Reads the alpha byte of a "#AARRGGBB" color string resource.
	 */
	public static float getColorFromResource(int res) {
		float result;
		String color = App.getStringResource(res);

		// For "#80FFFFFF" chars 1–2 give "80", which is looked up in OpacityTable; strings of six
		// characters or fewer are treated as "FF".
		if (color.length() > 6) {
			String resultStr = color.substring(1, 3);
			result = OpacityTable.getOpacity(resultStr.toUpperCase());
		} else {
			result = OpacityTable.getOpacity("FF");
		}

		return result;
	}

	public static String hexColorFromResource(int res) {
		String color = App.getStringResource(res);

		// Keeps the last six characters, so "#80FF8800", "#FF8800" and "FF8800" all give
		// "#FF8800".
		if (color.length() > 6) {
			color = color.substring(color.length() - 6);
		}

		return "#" + color;
	}

	public static boolean isTouchExplorationEnabled(Context context) {
		AccessibilityManager accessibilityManager = (AccessibilityManager) context
				.getSystemService(Context.ACCESSIBILITY_SERVICE);

		// Touch exploration counts only when the accessibility manager exists and is enabled.
		return accessibilityManager != null && accessibilityManager.isEnabled()
				&& accessibilityManager.isTouchExplorationEnabled();
	}

	public static boolean isAppTablet() {
		return isTablet();
	}

	/**
	 * Fills a given template with given fields. Template example, where {} is a
	 * placeholder: "{example} {field}"
	 *
	 * @param template
	 *            String
	 * @param fields
	 *            Map of values that should be replaced in template
	 * @return String
	 */
	public static String fillTemplate(String template,
									  Map<String, String> fields) {
		// Placeholders use braces, e.g. "{a}-{b}" with only a=1 gives "1-{b}": placeholders with
		// no value are left in place.
		return StringSubstitutor.replace(template, fields, "{",
				"}");
	}

	public static void deleteDirectoryContents(File filePath) {

		// Together with deleteFile this recursion walks the whole tree depth-first; null or
		// non-directory paths are ignored.
		if (filePath != null && filePath.isDirectory()
				&& filePath.listFiles() != null) {

			for (File f : filePath.listFiles()) {
				deleteFile(f);
			}
		}
	}

	public static boolean isRtlLayout() {
		// Reads the layout direction from the app resources' configuration.
		return App.getAppContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	public static File findFileByName(String fileName) {
		File fileToReturn = null;

		try {
			// Lists the files directory recursively and stops at the first match in listing order.
			for (File file : FileUtils
					.listFiles(App.getAppContext().getFilesDir(), null, true)) {
				// A match means the given name ends with the file's name, so a path like
				// "dir/book.epub" matches a file named "book.epub".
				if (fileName.endsWith(file.getName())) {
					fileToReturn = file;
					break;
				}
			}
		} catch (Exception e) {
			// An exception during the listing gives null.
			return fileToReturn;
		}

		return fileToReturn;
	}

	public static String getLanguageName(String code) {
		// Three-letter aliases are mapped first, then the display language comes from the default
		// locale and is capitalized.
		String normalizedCode = normalizeLanguageCode(code);
		final Locale locale = new Locale(normalizedCode);
		String result = capitalize(locale.getDisplayLanguage());

		// When the display name has the same length as the code, the code itself is returned.
		return result.length() != code.length() ? result : code;
	}

	// Maps bibliographic ISO 639-2 codes to their terminology equivalents
	private static String normalizeLanguageCode(String code) {
		// Filled once on the first call.
		if (isoLanguageAliases == null) {
			isoLanguageAliases = new HashMap<>();
			isoLanguageAliases.put("alb", "sqi");
			isoLanguageAliases.put("arm", "hye");
			isoLanguageAliases.put("baq", "eus");
			isoLanguageAliases.put("tib", "bod");
			isoLanguageAliases.put("bur", "mya");
			isoLanguageAliases.put("cze", "ces");
			isoLanguageAliases.put("chi", "zho");
			isoLanguageAliases.put("wel", "cym");
			isoLanguageAliases.put("ger", "deu");
			isoLanguageAliases.put("dut", "nld");
			isoLanguageAliases.put("gre", "ell");
			isoLanguageAliases.put("per", "fas");
			isoLanguageAliases.put("fre", "fra");
			isoLanguageAliases.put("ice", "isl");
			isoLanguageAliases.put("geo", "kat");
			isoLanguageAliases.put("mac", "mkd");
			isoLanguageAliases.put("mao", "mri");
			isoLanguageAliases.put("may", "msa");
			isoLanguageAliases.put("rum", "ron");
			isoLanguageAliases.put("slo", "slk");
			// These two entries map to localized string resources rather than to codes, so their
			// text is what Locale receives.
			isoLanguageAliases.put("mis", App.getStringResource(R.string.ISO_CODE_MIS));
			isoLanguageAliases.put("und", App.getStringResource(R.string.ISO_CODE_UND));
		}

		// Codes with no alias pass through unchanged.
		if (isoLanguageAliases.get(code) != null) {
			return isoLanguageAliases.get(code);
		}

		return code;
	}

	public static String formatFileSize(long size) {
		// Zero and negative sizes give "0" with no unit.
		if (size <= 0L) return "0";
		final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
		// digitGroups is floor(log base 1024 of size): 1536 gives 1 and "1.5 kB"; 500 gives 0 and
		// "500 B".
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}

	public static String formatDateDdMmYyyy(String dateYyyyyMMdd){
		try {
			// The input is parsed with the default locale's short date style, then printed as
			// dd/MM/yyyy.
			DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
			Date date = df.parse(dateYyyyyMMdd);

			SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
			return outputFormat.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
			// Text that does not parse in that style gives an empty string.
			return "";
		}
	}

	public static int dpToPxSystem(int dp) {
		// Uses system display density, not the app's; the cast truncates, so 3 dp at density 2.625
		// gives 7.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static String encodeBase64(String text) {
		// getBytes uses the platform default charset; Base64.DEFAULT wraps long output and appends
		// a line break.
		return new String(Base64.encode(text.getBytes(), Base64.DEFAULT), StandardCharsets.UTF_8);
	}

	public static String formatDateString(String dateString) {

		// ISO yyyy-MM-dd is tried first and printed in the locale's short style.
		SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date inputDate = sdfInput.parse(dateString);
			return DateFormat.getDateInstance(DateFormat.SHORT).format(inputDate.getTime());
		} catch (ParseException e) {
			// When the date does not parse as yyyy-MM-dd, a numeric string is taken as epoch
			// milliseconds. A decimal such as "12.5" passes this check and its fraction is
			// dropped.
			if (dateString.matches("\\d+(?:\\.\\d+)?")) {
				return DateFormat.getDateInstance(DateFormat.SHORT).format((long) Double.parseDouble(dateString));
			}
			// Text that neither parses nor looks numeric is returned unchanged.
			return dateString;
		}

	}

	public static boolean isTablet() {
		// Read from a boolean resource, so the value follows whatever resource set the device
		// configuration selects.
		return App.getAppContext().getResources().getBoolean(R.bool.isTablet);
	}

	public static int getTouchTargetDp() {
		// Touch target size in dp: 48 on tablets, 18 otherwise.
		return isTablet() ? 48 : 18;
	}

	public static int getSmallTouchTargetDp() {
		return isTablet() ? 16 : 8;
	}

	public static void setAccessibilityLabel(View view, String label) {
		// Replaces any accessibility delegate already set on the view.
		view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
			@Override
			public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
				super.onInitializeAccessibilityNodeInfo(host, info);
				// The label is applied each time node info is built, replacing the text
				// accessibility services read for the view.
				info.setText(label);
			}
		});
	}

	public static void startSupportChat(String library) {
		// Enables the pre-chat form, offline form and agent availability for the session.
		ChatConfiguration chatConfiguration = ChatConfiguration.builder()
				.withPreChatFormEnabled(true)
				.withOfflineFormEnabled(true)
				.withAgentAvailabilityEnabled(true)
				.build();

		// The chat screen opens over the current activity before the visitor tags are sent.
		MessagingActivity.builder()
				.withEngines(ChatEngine.engine())
				.show(App.getCurrentActivity(), chatConfiguration);

		ProfileProvider profileProvider = Chat.INSTANCE.providers().profileProvider();
		List<String> tags = new ArrayList<>();
		// The tags label the visitor with the library name, the given library and the client id.
		tags.add("Name : " + App.getStringResource(R.string.libraryName));
		tags.add("Library : " + library);
		tags.add("ClientId : " + App.getStringResource(R.string.libraryId));

		// The result of adding tags is only logged; failure does not affect the open chat.
		profileProvider.addVisitorTags(tags, new ZendeskCallback<Void>() {
			@Override
			public void onSuccess(Void result) {
				Timber.tag("Zendesk - User data").i("Success");
			}

			@Override
			public void onError(ErrorResponse error) {
				Timber.tag("Zendesk - User data").i(error.getResponseBody());
			}
		});
	}

	public static CustomTabsIntent.Builder buildCustomTabsIntent() {
		// The toolbar color is resolved through the current activity.
		CustomTabColorSchemeParams customTabColorSchemeParams = new CustomTabColorSchemeParams.Builder()
				.setToolbarColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_14))
				.build();

		CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
		Bitmap closeIcon = BitmapUtils.fromDrawable(App.getAppContext(), R.drawable.i_close_app);
		// The custom close icon is set only when the drawable converts to a bitmap.
		if (closeIcon != null) {
			builder.setCloseButtonIcon(closeIcon);
		}
		// Enter and exit slide in opposite directions.
		builder.setStartAnimations(App.getAppContext(),
				R.anim.slide_in_right, R.anim.slide_out_left);

		builder.setExitAnimations(App.getAppContext(),
				R.anim.slide_in_left, R.anim.slide_out_right);

		// Same color parameters for color schemes 1 and 2
		builder.setColorSchemeParams(1, customTabColorSchemeParams);
		builder.setColorSchemeParams(2, customTabColorSchemeParams);

		// The builder is returned unbuilt so callers can add options before build().
		return builder;
	}

	public static SpannableStringBuilder colorSpan(String text, @ColorInt int color) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
		// The span covers the whole text; EXCLUSIVE_EXCLUSIVE means text inserted at either end is
		// not colored.
		spannableStringBuilder.setSpan(
				new ForegroundColorSpan(color),
				0,
				text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		);
		return spannableStringBuilder;
	}

	public static void tintCompoundDrawables(AppCompatTextView textView, @ColorRes int colorRes) {
		// Compound drawables come in left, top, right, bottom order; empty slots are null and
		// skipped.
		for (Drawable drawable: textView.getCompoundDrawables()) {
			if (drawable != null) {
				// SRC_IN keeps each drawable's shape and replaces its color with the resolved one.
				drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), colorRes), PorterDuff.Mode.SRC_IN));
			}
		}
	}

	public static JSONObject loadJsonResource(int res) {
		try {
			// A read failure gives "" here, which JSONObject rejects with JSONException, so both
			// read and parse failures return null.
			String jsonString = readRawResource(res);
			return new JSONObject(jsonString);
		} catch(JSONException e) {
			return null;
		}
	}

	public static String slugify(String input) {
		Pattern WHITESPACE = Pattern.compile("[\\s]");
		Pattern NONLATIN = Pattern.compile("[^\\w-]");
		// Each whitespace character becomes one hyphen, so two spaces give two hyphens.
		String nowhitespace = WHITESPACE.matcher(input).replaceAll("-");
		String normalized = Normalizer.normalize(nowhitespace, Normalizer.Form.NFD);
		// After NFD, everything except ASCII word characters and hyphens is removed, so "Café
		// Noir" becomes "cafe-noir" after lowercasing.
		String slug = NONLATIN.matcher(normalized).replaceAll("");
		return slug.toLowerCase();
	}

	public static String removeTrailingBracket(String text) {
		if (text != null && !text.isEmpty()) {
			int lastIndex = text.length() - 1;
			// Only one trailing '[' or '(' is removed; "Title (" gives "Title " with the space
			// kept.
			if (text.substring(lastIndex).equals("[") || text.substring(lastIndex).equals("(")) {
				text = text.substring(0, lastIndex);
			}
		}
		return text;
	}

	public static boolean hasMatchingFields(JSONObject jsonObject, Class<?> clazz) {

		// names() is null for an empty JSON object, so an empty object also gives false.
		if (jsonObject == null || clazz == null || jsonObject.names() == null) {
			return false;
		}

		try {
			for (int i = 0; i < jsonObject.names().length(); i++) {
				String name = jsonObject.names().get(i).toString();

				// Keys equal to "id" in any case are skipped; every other key must match a field
				// declared on the class itself, as getDeclaredField does not see inherited fields.
				if (!name.equalsIgnoreCase("id")) {
					clazz.getDeclaredField(name);
				}
			}
		} catch (NoSuchFieldException | JSONException e) {
			return false;
		}

		return true;
	}

	@SuppressLint("HardwareIds")
	public static String getAndroidId() {
		String androidId;
		try {
			androidId = Settings.Secure.getString(App.getAppContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			// Any exception while reading the setting returns a fixed placeholder text.
			androidId = "not searched";
		}

		return androidId;
	}
}
