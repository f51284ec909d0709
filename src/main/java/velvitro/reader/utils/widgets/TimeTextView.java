/*
 * Text view that shows a reading time given in milliseconds as formatted hours, minutes and
 * seconds, or "--" for zero, and gives screen readers a spoken form. setTimeRead sets the text and
 * stores the time split into hours, minutes and seconds. The accessibility delegate rebuilds the
 * content description from those fields each time node info is built. The unit strings are bound
 * from resources when the view is constructed.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import butterknife.BindString;
import butterknife.ButterKnife;

import es.velvitro.cra.R;
import util.AppUtils;

public class TimeTextView extends AppCompatTextView {

    @BindString(R.string.PLAYER_SECONDS_SLEEP_TIMER)
    String strSeconds;

    @BindString(R.string.PLAYER_MINUTES_SLEEP_TIMER)
    String strMinute;

    @BindString(R.string.PLAYER_HOUR_SLEEP_TIMER)
    String strHour;

    @BindString(R.string.PLAYER_HOURS_SLEEP_TIMER)
    String strHours;

    @BindString(R.string.FORMAT_HOUR)
    String timeFormat;

    /**
     * -1 means no time has been set yet.
     */
    private int hours = -1;
    private int minutes = -1;
    private int seconds = -1;

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ButterKnife.bind(this);
        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The description is rebuilt on every node info request, from whatever values were
                // stored last.
                updateContentDescription();
            }
        });
    }

    private void updateContentDescription() {
        // The spoken form is used when the text is "--" or any part is non-negative. Otherwise,
        // which happens only before setTimeRead, the shown text is used as it is.
        if (getText().toString().equalsIgnoreCase("--") || hours >= 0 || minutes >= 0 || seconds >= 0) {
            // Example: 3,725,000 ms is 3,725 s, which gives 1 hour, 2 minutes and 5 seconds, so
            // the singular hour string is chosen.
            setContentDescription(String.valueOf(hours)
                    .concat(hours == 1 ? strHour : strHours)
                    .concat(" ")
                    .concat(String.valueOf(minutes))
                    .concat(strMinute)
                    .concat(" ")
                    .concat(String.valueOf(seconds))
                    .concat(strSeconds)
            );
        } else {
            setContentDescription(getText());
        }
    }

    public void setTimeRead(long time_read) {
        // Zero shows "--", yet the fields below still become 0, 0 and 0.
        if (time_read == 0) setText("--");
        else
            setText(AppUtils.formatHoursMinutesSeconds(time_read));
        // Convert the given milliseconds to seconds
        long seconds = time_read / 1000;
        // Integer division drops leftover milliseconds, and hours do not wrap at 24. For example,
        // 90,061,000 ms gives 25 hours, 1 minute and 1 second.
        hours = (int) ((seconds / 60) / 60);
        minutes = (int) ((seconds / 60) % 60);
        this.seconds = (int) (seconds % 60);
    }
}
