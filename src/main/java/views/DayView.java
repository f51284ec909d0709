/*
 * A text view whose click toggles its selected state before the normal click handling, so any
 * click listener already sees the new state.
 */
package views;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One day of DayOfWeekWidget: a tap selects or deselects the day.
 */
public class DayView extends AppCompatTextView {

    public DayView(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        setSelected(!isSelected());
        return super.performClick();
    }
}
