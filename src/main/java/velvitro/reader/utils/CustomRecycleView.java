/*
 * Records the x position of each touch down and, on later moves, compares the sideways distance
 * from it with the system touch slop. A move beyond the slop is not intercepted and stays with the
 * children; every other event is left for RecyclerView's own interception to decide.
 */
package velvitro.reader.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that stops intercepting touch events once a move exceeds
 * the touch slop horizontally, leaving them to its children.
 */
public class CustomRecycleView extends RecyclerView {

    private final int touchSlop;

    private float downX;

    public CustomRecycleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The device's touch slop in pixels, read once. A sideways move one pixel past it stops
        // interception.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downX anchors every later move until the next down event.
                downX = MotionEvent.obtain(ev).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float deltaX = Math.abs(currentX - downX);
                // Only horizontal distance counts, so a vertical drag of any size falls through to
                // super. For example, downX 100, current x 130 and a slop of 16 give a delta of 30
                // and return false.
                if (deltaX > touchSlop) {
                    return false;
                }
                break;
        }

        // Down events and small moves reach super, so the RecyclerView still records where the
        // gesture started.
        return super.onInterceptTouchEvent(ev);
    }
}
