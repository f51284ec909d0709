/*
 * Gives every calendar day the standard selection background and the default text color.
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

public class AllDaysDecorator implements DayViewDecorator {

    private final Drawable drawable;

    public AllDaysDecorator(Activity context) {
        // The drawable is loaded once from the given activity, while the text color is looked up
        // on each decorate call from whichever activity is current then.
        drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.selector_calendar);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
        view.addSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(App.getCurrentActivity(), R.color.text_color_default)));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Matching every day makes this a baseline style for the whole calendar.
        return true;
    }
}
