/*
 * Turns taps and horizontal flings on the reader into page turns, bookmark toggles and a delayed
 * book reload, swapping next and previous when the layout is right-to-left. The direction is read
 * once in the constructor. Every boolean callback returns false except a fling that passes the
 * thresholds, and the last single tap is kept for getLastEvent.
 */
package gesture;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import util.AppUtils;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;

public class ReaderGestureListener implements
        GestureDetector.OnGestureListener {

    private static final float SWIPE_THRESHOLD = 100.0F;
    private static final float SWIPE_VELOCITY_THRESHOLD = 100.0F;

    private final ContainerReaderView readerView;
    private boolean rtl;
    private MotionEvent lastEvent;

    public ReaderGestureListener(ContainerReaderView containerReaderView) {
        this.readerView = containerReaderView;
        rtl = AppUtils.isRtlLayout();

        final int delta = App.getScreenWidth() / 5;
    }

    /**
     * In right-to-left layouts the page order is mirrored, so a backward gesture turns to the next
     * page.
     */
    private void goPrevious() {
        if (rtl) readerView.goToNextPage();
        else readerView.goToPreviousPage();
    }

    private void goNext() {
        if (rtl) readerView.goToPreviousPage();
        else readerView.goToNextPage();
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        lastEvent = event;
        // Zones are tested in order, in pixels: on a 1080-wide screen a tap at x 1000, y 50
        // toggles the bookmark, x under 108 goes back, x over 972 goes forward, and any other tap
        // reloads the book after 150 ms. The corner test comes first, so it wins over the right
        // edge.
        if (event.getX() > App.getScreenWidth() - 100 && event.getY() < 100)
            readerView.toggleBookmark();
        else if (event.getX() < App.getScreenWidth() * 0.1F)
            goPrevious();
        else if (event.getX() > App.getScreenWidth() * 0.9F)
            goNext();
        else new Handler().postDelayed(this::showMenu, 150);
        return false;
    }

    private void showMenu() {
        readerView.reloadBook();
    }

    @Override
    public boolean onScroll(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        boolean result = false;
        try {
            float diffY = event2.getY() - event1.getY();
            float diffX = event2.getX() - event1.getX();
            // Horizontal movement must outweigh vertical and exceed both 100 px and 100 px/s.
            // Dragging from x 500 to x 300 with little vertical change gives diffX -200, so goNext
            // runs; a rightward drag goes back.
            if (Math.abs(diffX) > Math.abs(diffY)
                    && Math.abs(diffX) > SWIPE_THRESHOLD
                    && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffX > 0) {
                    goPrevious();
                } else {
                    goNext();
                }
                result = true;
            }

        } catch (Exception exception) {

        }
        return result;
    }

    public MotionEvent getLastEvent() {
        return lastEvent;
    }
}
