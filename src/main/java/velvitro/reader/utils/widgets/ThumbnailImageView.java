/*
 * Image view for cover thumbnails that derives one side from the other at a fixed ratio. A mode
 * set from XML or by setHeight or setWidth decides which side is given. In WRAP_HEIGHT mode the
 * width becomes height × 0.70707, and in WRAP_WIDTH mode the height becomes width × 1.4142. A size
 * fixed through those setters takes precedence over the size measured from the parent, and any
 * other mode value falls back to plain measurement.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import es.velvitro.cra.R;

import res.Styleables;

public class ThumbnailImageView extends AppCompatImageView {
    /**
     * Holds WRAP_HEIGHT or WRAP_WIDTH; any other value from XML takes the plain measuring branch.
     */
    private int measureMode = 0;

    /**
     * Zero means no fixed size, in which case the size from super.onMeasure is used.
     */
    private int fixedWidth = 0;
    private int fixedHeight = 0;

    public ThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setBackgroundResource(R.drawable.cover_shadow);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.thumbnailImageView);
            // Without the attribute, the mode stays WRAP_HEIGHT.
            measureMode = ta.getInt(0, WRAP_HEIGHT);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // This call runs first so that getMeasuredHeight and getMeasuredWidth hold the
        // parent-based size the ratio starts from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Keep the cover at a 1:sqrt(2) width to height ratio
        if (measureMode == WRAP_HEIGHT) {
            final int height = fixedHeight != 0 ? fixedHeight : getMeasuredHeight();
            // Example: a fixed height of 200 px gives a width of round(141.414) = 141 px.
            setMeasuredDimension((int) Math.round(height * 0.70707), height);
        } else if (measureMode == WRAP_WIDTH) {
            final int width = fixedWidth != 0 ? fixedWidth : getMeasuredWidth();
            // Example: a width of 100 px gives a height of round(141.42) = 141 px.
            setMeasuredDimension(width, (int) Math.round(width * 1.4142));
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHeight(int height) {
        measureMode = WRAP_HEIGHT;
        this.fixedHeight = height;
        // postInvalidate only requests a redraw; the new size is applied the next time onMeasure
        // runs.
        postInvalidate();
    }

    public void setWidth(int width) {
        measureMode = WRAP_WIDTH;
        this.fixedWidth = width;
        postInvalidate();
    }

    private static final int WRAP_WIDTH = 1;
    private static final int WRAP_HEIGHT = 0;

}
