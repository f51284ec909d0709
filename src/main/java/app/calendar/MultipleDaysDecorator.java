/*
 * Disables every calendar day not registered through addDay and recolors it with color_11, leaving
 * only the added days selectable.
 */
package app.calendar;

import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;

public class MultipleDaysDecorator implements DayViewDecorator {

    /**
     * Stays null until the first addDay; a duplicate day is stored twice but does not change the
     * contains check.
     */
    private List<CalendarDay> days;

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
        view.addSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(App.getCurrentActivity(), R.color.color_11)));
    }

    public void addDay(CalendarDay day) {
        if (this.days == null) {
            this.days = new ArrayList<>();
        }
        this.days.add(day);
    }

    // Days not added to the list get decorated
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Before any day is added, the null check matches nothing and the calendar stays enabled;
        // after adding the 3rd and 5th, the 4th is disabled and those two are not.
        return days != null && !days.contains(day);
    }
}
