/*
 * Full overlay that, while visible, consumes every touch on itself, reports focus and takes focus
 * with the keyboard hidden, so the content under it cannot be used. Its background color comes
 * from an XML attribute, with a color resource as the default.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import es.velvitro.cra.R;

import styleable.ResourceIds;

import util.AppUtils;

public class NotTouchableLoadingView extends ConstraintLayout {


    public NotTouchableLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.not_touchable_loading_view, this, true);
        ButterKnife.bind(view);

        final TypedArray a = context.obtainStyledAttributes(
                attrs, ResourceIds.NotTouchableLoadingView);
        int defaultColor = context.getResources().getColor(R.color.background_non_touch);
        // Index 0 of the NotTouchableLoadingView styleable; without it the color resource
        // background_non_touch is used.
        int backgroundColor = a.getColor(0, defaultColor);
        setBackgroundColor(backgroundColor);

        setOnTouchListener((v, event) -> onTouchIntercept(v, event));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            this.requestFocus();
            AppUtils.hideKeyboard();
        }
    }

    private boolean onTouchIntercept(View view, MotionEvent motionEvent) {
        // Returning true consumes the event, so touches are blocked only while the overlay is
        // visible and pass through when it is hidden or gone.
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean hasFocus() {
        return getVisibility() == VISIBLE;
    }
}
