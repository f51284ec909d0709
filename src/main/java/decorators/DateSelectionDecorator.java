/*
 * Keeps one selected calendar day, set from a CalendarDay or from epoch millis, and bolds only
 * that day.
 */
package decorators;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

/**
 * Holds the date chosen in the calendar dialogs and shows that day in bold.
 */
public class DateSelectionDecorator implements DayViewDecorator {

    private CalendarDay date;

    public void setDate(CalendarDay date) {
        this.date = date;
    }

    public void setDateMillis(long millis) {
        // Calendar.getInstance uses the device's default time zone, so the chosen day is the local
        // day of those millis.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        this.date = CalendarDay.from(calendar);
    }

    public CalendarDay getDate() {
        return date;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null date never equals a day, so nothing is bold until a date is set.
        return day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
    }
}
