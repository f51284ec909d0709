/*
 * Extends the PDF library's view with a fixed horizontal, page-snapping setup and page-stepping
 * helpers, and links it to a ContainerReaderView given through setContainerReaderView. That reader
 * view receives a one-time setup on the first drawn layer after each configure. Its view mode
 * decides whether swiping is allowed, and it receives taps through a ReaderGestureListener.
 * isMidDocument reads the parent class's private scroll direction by reflection to tell whether
 * the view is at a start or end edge.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import app.core.format.ViewMode;
import gesture.ReaderGestureListener;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import java.io.File;
import java.lang.reflect.Field;

public class PdfReaderViewer extends PDFView implements OnDrawListener, LinkHandler, OnTapListener, OnRenderListener {

    private final static String TAG = PdfReaderViewer.class.getName();
    private ContainerReaderView containerReaderView;
    private ReaderGestureListener tapHandler;
    private boolean initPending = true;

    public PdfReaderViewer(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator configure(File file) {
        // Set again on each configure so that the first drawn layer of the new document runs the
        // one-time setup in onLayerDrawn.
        initPending = true;
        // Pages sit side by side, each fitted to the view width with 8 units of spacing, and snap
        // and fling one whole page at a time; double tap is off, so single taps reach onTap.
        return this.fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(true)
                .enableDoubletap(false)
                .onRender(this)
                .fitEachPage(true)
                .onDraw(this)
                .onTap(this)
                .enableAnnotationRendering(true)
                .enableAntialiasing(true)
                .spacing(8)
                .autoSpacing(false)
                .linkHandler(this)
                .pageFitPolicy(FitPolicy.WIDTH)
                .pageSnap(true)
                .pageFling(true);
    }

    public void previousPage() {
        // On the first page nothing happens.
        if (getCurrentPage() > 0) {
            this.jumpTo(this.getCurrentPage() - 1, true);
        }
    }

    public String getScrollDirection() {
        try {
            // Reads a private field named scrollDir from the direct superclass. If the field is
            // missing or unreadable, an empty string is returned, which isMidDocument reads as
            // mid-document.
            Field declaredField = this.getClass().getSuperclass().getDeclaredField("scrollDir");
            declaredField.setAccessible(true);
            return declaredField.get(this).toString();
        } catch (IllegalAccessException | NoSuchFieldException e) {
            return "";
        }
    }

    public Bitmap getCurrentPageBitmap() {
        // Draws the whole view at its current width and height into a new ARGB_8888 bitmap; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String s = this.getClass().getName() + " onDraw";

        super.onDraw(canvas);

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        // Runs once per configure: the first drawn layer shows the tutorial, hides navigation and
        // shows progress on the reader view, which must already be set.
        if (initPending) {
            initPending = false;
            containerReaderView.showTutorial();
            containerReaderView.setNavigationVisible(false);
            containerReaderView.setProgressVisible(true);
        }
    }

    @Override
    public void handleLinkEvent(LinkTapEvent linkTapEvent) {
        String fileName = linkTapEvent.getLink().getUri();
    }

    @Override
    public void onInitiallyRendered(int nbPages) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // defined whether in this state, the page swipe is enabled or disabled
        setSwipeEnabled(containerReaderView.getViewMode() == ViewMode.VIEW_MODE_READING);

        // Returning false never takes touch events away from children; the call serves only to
        // refresh the swipe setting before each gesture.
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onTap(MotionEvent event) {
        // tapHandler exists only after setContainerReaderView; returning false leaves the tap
        // unconsumed by this listener.
        tapHandler.onSingleTapUp(event);
        return false;
    }

    public void setContainerReaderView(ContainerReaderView readerView) {
        this.containerReaderView = readerView;
        this.tapHandler = new ReaderGestureListener(readerView);
    }

    public boolean isMidDocument() {
        // The direction string is read twice, and an empty string from a failed lookup counts as
        // mid-document.
        return !(getScrollDirection().contains("END") || getScrollDirection().contains("START"));
    }

    public void nextPage() {
        // Steps forward one page with animation; PdfContainerItemView.nextPage checks the page
        // count before calling this.
        this.jumpTo(this.getCurrentPage() + 1, true);
    }
}
