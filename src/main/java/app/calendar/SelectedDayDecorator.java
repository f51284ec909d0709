/*
 * Highlights one chosen day with its own selection drawable and color_04 text. The day is set
 * either directly or from a millisecond timestamp, and shouldDecorate matches only that day.
 */
package app.calendar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

public class SelectedDayDecorator implements DayViewDecorator {

    private final Drawable drawable;
    /**
     * Null until a setter runs, so no day matches before then.
     */
    private CalendarDay selectedDay;

    public SelectedDayDecorator(Activity context) {
        drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.selector_calendar_one_day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
        view.addSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(App.getCurrentActivity(), R.color.color_04)));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.equals(selectedDay);
    }

    public void setSelectedDay(CalendarDay date) {
        this.selectedDay = date;
    }

    public void setSelectedMillis(long millis) {
        // The conversion uses the device's default time zone, so millis 0 gives 1 January 1970
        // under UTC but 31 December 1969 in any zone west of it.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        this.selectedDay = CalendarDay.from(calendar);
    }
}
