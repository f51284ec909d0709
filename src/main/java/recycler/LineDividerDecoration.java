/*
 * Draws a divider between vertically stacked rows, replacing the theme's default divider with a
 * drawable loaded from a resource id.
 */
package recycler;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Vertical list divider drawn with the given drawable resource.
 */
public class LineDividerDecoration extends DividerItemDecoration {

    public LineDividerDecoration(Context context, int drawableRes) {
        super(context, VERTICAL);
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
