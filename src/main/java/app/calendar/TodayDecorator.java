/*
 * Marks the current date with the standard selection background and the default text color.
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

public class TodayDecorator implements DayViewDecorator {
    private final Drawable highlightDrawable;
    private final CalendarDay today;

    public TodayDecorator(Activity context) {
        highlightDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.selector_calendar);
        today = CalendarDay.today();
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(highlightDrawable);
        view.addSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(App.getCurrentActivity(), R.color.text_color_default)));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A day matches only if it equals both the date captured at construction and the date now.
        // An instance built at 23:59 on the 10th therefore decorates nothing after midnight,
        // because the two dates differ.
        return day.equals(today) && day.equals(CalendarDay.today());
    }
}
