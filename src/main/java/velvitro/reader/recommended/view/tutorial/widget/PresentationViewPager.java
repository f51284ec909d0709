package velvitro.reader.recommended.view.tutorial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class PresentationViewPager extends ViewPager {

    public PresentationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    public void setDurationScroll(int duration) {
        try {
            // Replaces the pager's private scroller field, mScroller. If that field is not found,
            // the exception is only printed and the pager keeps its own default scroll duration.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedDurationScroller(getContext(), duration));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Custom Scroller that always scrolls with a fixed duration.
     */
    public static class FixedDurationScroller extends Scroller {

        private final int duration;

        public FixedDurationScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        @Override
        public void startScroll(int x, int y, int dx, int dy, int duration) {
            // Passes the stored duration instead of the argument, so both a page swipe and a
            // programmatic page change animate for the same time.
            super.startScroll(x, y, dx, dy, this.duration);
        }
    }
}
