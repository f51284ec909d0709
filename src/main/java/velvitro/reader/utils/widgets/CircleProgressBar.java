/*
 * A ProgressBar that is fixed to the platform's default progress style and to indeterminate mode
 * when it is built; only its tint changes afterwards.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round, indeterminate spinner shown over an image while it loads (ImageViewLoading);
 * setColor tints the spinner.
 */
public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context) {
        // Goes through the two-argument constructor so this path also gets the style and the
        // indeterminate mode.
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }

    public void setColor(int color) {
        // valueOf gives one color for every view state.
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
