package app.util2;

import android.text.format.DateUtils;

import es.velvitro.cra.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import logging.AppLogger;
import velvitro.reader.base.view.App;

public class DateFormats extends DateUtils {
	private static boolean recentTap = false;
	private static long lastTapTime;

	//-------------------------------------------------------------------------------------

	public static String getCompactDatePattern(){
		return "yyyyMMdd";
	}

	/**
	 * <p>Format:
	 * <ol>
	 * <li>Today</li>
	 * <li>Yesterday</li>
	 * </ol>
	 * @param eventDateTimeMillis Fecha del evento en milisegundos.
     */
	public static String getRelativeDate(long eventDateTimeMillis){
        // Any difference under one day is shown at day resolution, so the result reads as today or
        // yesterday, or as an abbreviated date further back.
        String date = DateUtils.getRelativeTimeSpanString(eventDateTimeMillis, System.currentTimeMillis(),  DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString();

		// This only applies when the device language is Chinese. The second call uses the same
		// arguments, so it almost always matches the first and is returned straight away.
		if (java.util.Locale.getDefault().getISO3Language().equalsIgnoreCase("zho")){
			String dzString = DateUtils.getRelativeTimeSpanString(eventDateTimeMillis, System.currentTimeMillis(),  DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString();
			if (dzString.equalsIgnoreCase(date)){
				return dzString;
			}else{
				// This reorders the date only when the relative string parses as a full Chinese
				// year-month-day date. If parsing fails, the stack trace is printed and the
				// unchanged string is returned.
				SimpleDateFormat  df = new SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.getDefault());
				try {
					Date eventDate = df.parse(date);
					SimpleDateFormat df2 = new SimpleDateFormat("dd 日 MM 月 yyyy 年", java.util.Locale.getDefault());
					return df2.format(eventDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
        
		return date;
	}


	public static String formatToday(){
		return new SimpleDateFormat(getCompactDatePattern(), Locale.getDefault()).format(new Date());
	}

	/**
	 * <p>Es importante notar que la hora viene en formato UTC, por lo que hay que instanciar un
	 * formato especial en donde el timeZone se setee a UTC, para que la conversion se efectue
	 * de manera correcta.</p>
	 *
	 */
	public static String formatUtcTime(long timeMillisUTC){
		TimeZone timeZone = TimeZone.getTimeZone("UTC");
		// The pattern comes from a string resource, so it follows the app locale. The zone is set
		// to UTC so the result is not shifted by the device time zone.
		SimpleDateFormat format = new SimpleDateFormat(App.getAppContext().getString(R.string.FORMAT_HOUR));
		format.setTimeZone(timeZone);
		Date d = new Date(timeMillisUTC);
		return format.format(d);
	}

	/**
	 * <p>Patrón de mes y año; en chino se añade el sufijo del año.</p>
	 */
	public static String getMonthYearPattern() {
		// The Chinese pattern is used if either the device language or the app language preference
		// is Chinese.
		return java.util.Locale.getDefault().getISO3Language().equalsIgnoreCase("zho") || AppPreferences.getInstance().getLanguageCode().equalsIgnoreCase("zh") ? "MMMM yyyy年"  : "MMMM yyyy";
	}

	public static String getDayMonthYearPattern(){
		return java.util.Locale.getDefault().getISO3Language().equalsIgnoreCase("zho") || AppPreferences.getInstance().getLanguageCode().equalsIgnoreCase("zh") ? "dd日MM月yyyy年" : "dd MMM yyyy"; }

	/**
	 * <p>Verifica si la hora de un evento está a menos de 5 segundos de la hora actual del
	 * sistema. Puede ser usado para verificar intervalos entre llamados consecutivos.</p>
	 *
	 * @param tapTimeMillis Tiempo de referencia para verificar el tiempo transcurrido desde el
	 *                      evento.
	 */
	public static synchronized void trackRequestInterval(long tapTimeMillis){

		// The absolute value is taken, so timestamps in the future count as well. A difference of
		// exactly 0 is not treated as recent.
		long currentDifference = Math.abs(System.currentTimeMillis() - tapTimeMillis);
		boolean recentTap = currentDifference > 0 && currentDifference < 5000;

		// This logs the previous recent-tap state on the first call, while lastTapTime is still 0,
		// and again whenever the state flips.
		if(DateFormats.lastTapTime == 0 || DateFormats.recentTap != recentTap){
			AppLogger.e(DateFormats.recentTap);
		}

		DateFormats.lastTapTime = tapTimeMillis;
		DateFormats.recentTap = recentTap;
	}


	/**
	 * This truncates toward zero, so 119999 ms gives 1 minute.
	 */
	public static int millisToMinutes(long durationMillis){ return (int) (durationMillis / 1000 / 60); }

	/**
	 * This rounds to weeks and always includes the year.
	 */
	public static String getRelativeWeekSpan(long millis){return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), WEEK_IN_MILLIS, FORMAT_SHOW_YEAR).toString(); }

}
