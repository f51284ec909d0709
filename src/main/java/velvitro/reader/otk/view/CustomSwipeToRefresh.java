package velvitro.reader.otk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that ignores swipes whose horizontal shift exceeds the touch slop.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    /**
     * Maximum horizontal shift tolerance. If the horizontalShift is greater than this value,
     * onInterceptTouchEvent will return false.
     */
    private final int touchSlop;
    /**
     * X of the last down event.
     */
    private float lastTouchX;
    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is read once from the device configuration, so it is already scaled to the
        // display density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // lastTouchX is set only on ACTION_DOWN, so the shift is measured from where the
                // gesture began, not from the previous move.
                float horizontalShift = Math.abs(ev.getX() - lastTouchX);

                // A wider sideways drag is handed to the child, which keeps horizontal scrolling
                // from starting a refresh.
                if ((horizontalShift > touchSlop)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Only the X of the copy is read; it has the same X as the original event.
                MotionEvent motionEvent = MotionEvent.obtain(ev);
                lastTouchX = motionEvent.getX();
        }

        return super.onInterceptTouchEvent(ev);
    }


}
