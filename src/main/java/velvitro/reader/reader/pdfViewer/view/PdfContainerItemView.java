/*
 * Wraps a PdfReaderViewer in a reader item view and maps the generic ReaderView interface onto PDF
 * paging. Most commands are forwarded to a PdfPagePresenter, and many interface methods do
 * nothing. attach must run before any presenter-backed call, because it creates pdfPresenter and
 * gives the viewer its ContainerReaderView. configure registers this object for the PDF viewer's
 * callbacks, and loadComplete, onPageChanged, setScroll and onInitiallyRendered then feed loads,
 * page changes, edge scrolls and a thumbnail back to the presenter. Moves inside the document go
 * to the viewer, while moves past the first or last page go to the presenter.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import listeners.AnnotationListener;
import es.velvitro.cra.R;
import app.core.format.HighlightColor;
import readerhost.Chapter;
import app.annotation.Annotation;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import app.pdf.PdfPagePresenter;
import app.reader.pdf.PdfViewSetup;
import daldator.ReadingTheme;
import navigation.NavigationItem;
import app.reader.view2.ReaderView;

import java.io.File;
import java.util.List;

public class PdfContainerItemView extends ConstraintLayout implements ReaderView, PdfViewSetup, OnPageChangeListener, OnPageScrollListener, OnLoadCompleteListener, OnPageErrorListener, OnErrorListener, ScrollHandle, OnRenderListener {


    View itemLayout;

    @BindView(R.id.pdfView)
    PdfReaderViewer mPdfReaderViewer;

    private PdfPagePresenter pdfPresenter;
    private ContainerReaderView readerView;
    /**
     * Last applied theme; null until the first setReadingTheme, so that first call always applies.
     */
    private ReadingTheme readingThemeValue = null;
    /**
     * Set by loadComplete so that the first onPageChanged after a load is reported even when the
     * viewer is mid-document.
     */
    private boolean documentLoaded = false;
    /**
     * Set by destroyLayout; the next setPageNum shows the tutorial once and clears it.
     */
    private boolean destroyed;
    /**
     * Page from setPageNum; setScroll compares it with 1 and with the page count, so it is treated
     * there as one-based.
     */
    private int currentPage = -1;
    /**
     * Offset from the previous accepted setScroll call; -1 means none, so the next offset is
     * recorded instead of being taken as a repeat.
     */
    private float lastScrollOffset = -1;
    private long lastScrollTime;


    public PdfContainerItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent; getItemView returns this view, so the caller has to add it to a
        // hierarchy.
        itemLayout = LayoutInflater.from(context).inflate(R.layout.fragment_pdf_viewer, null, false);
        ButterKnife.bind(this, itemLayout);
        clearSelection();
        // Long presses are turned off, and any that still arrive are consumed by a listener that
        // always returns true.
        mPdfReaderViewer.setLongClickable(false);
        mPdfReaderViewer.setOnLongClickListener(view -> PdfContainerItemView.consumeLongClick(view));
    }

    @Override
    public void openLocation(String fileName, String chapNumber) {
        // chapNumber is one-based and goToPage takes an index, so "5" goes to index 4. An empty
        // string means no move, and a non-numeric one throws NumberFormatException.
        if (!chapNumber.isEmpty())
            pdfPresenter.goToPage(Integer.parseInt(chapNumber) - 1);
    }

    private static boolean consumeLongClick(View view) {
        return true;
    }

    @Override
    public AnnotationListener getAnnotationListener() {
        return null;
    }

    private void goToPreviousPage() {
        mPdfReaderViewer.previousPage();
    }

    private void goToNextPage() {
        mPdfReaderViewer.nextPage();
    }

    private void sendCurrentPageBitmap() {
        pdfPresenter.saveThumbnail(mPdfReaderViewer.getCurrentPageBitmap());
    }

    @Override
    public void destroyLayout() {
        destroyed = true;
        // Clears the stored offset so the next setScroll does not match a stale value.
        lastScrollOffset = -1.0f;
    }

    @Override
    public void setupLayout(PDFView pdfReaderViewer) {
        // Nothing
    }

    @Override
    public PDFView.Configurator configure(File file) {
        // Adds this view's load, page, scroll, error and render callbacks on top of the viewer's
        // own configuration, then returns the configurator for the caller to finish and load.
        return mPdfReaderViewer.configure(file)
                .onLoad(this)
                .scrollHandle(this)
                .onPageChange(this)
                .onPageScroll(this)
                .onPageError(this)
                .onRender(this)
                .onError(this);
    }

    @Override
    public void reloadPage() {
        if (mPdfReaderViewer != null) {
            pdfPresenter.reloadDocument();
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        documentLoaded = true;
        // readerView and pdfPresenter come from attach, so a load completing before attach would
        // fail here.
        readerView.getTtsController().setTableOfContents(pdfPresenter.buildTableOfContents());
        pdfPresenter.applyDocumentMeta(mPdfReaderViewer.getDocumentMeta());
    }

    @Override
    public void disableZoom() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void previousPage() {
        // Page index 0 has no earlier page in this document, so the presenter handles the move.
        // Otherwise the viewer steps back and the stored offset is cleared so the edge-scroll
        // check starts over.
        if (mPdfReaderViewer.getCurrentPage() > 0) {
            lastScrollOffset = -1.0f;
            mPdfReaderViewer.previousPage();
        } else {
            pdfPresenter.previousPage();
        }
    }

    @Override
    public void previousMediaOverlay() {

    }

    @Override
    public void updateHighlightColor(String highlightId, HighlightColor color) {

    }

    @Override
    public void openPage(String href, int page) {

    }

    @Override
    public void goToProgress(double progress) {
        pdfPresenter.goToProgress(progress);
    }

    @Override
    public void setMediaOverlayRate(double rate) {

    }

    @Override
    public void findText(String query) {

    }

    @Override
    public void getSelectedText(ValueCallback<String> callback) {

    }

    @Override
    public void onPageChanged(int nb, int total) {
        // Reports the page only after a fresh load or when the viewer is at its start or end
        // scroll state. The total argument is ignored in favour of getPageCount.
        if (documentLoaded || !mPdfReaderViewer.isMidDocument()) {
            documentLoaded = false;
            pdfPresenter.onPageLoaded(nb, mPdfReaderViewer.getPageCount());
        }
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {

    }

    @Override
    public void redrawHighlights(List<Annotation> annotations) {

    }

    @Override
    public void nextPage() {
        // Mirror of previousPage: next page inside the document, presenter's nextPage on the
        // last page.
        if (mPdfReaderViewer.getCurrentPage() < (mPdfReaderViewer.getPageCount() - 1)) {
            lastScrollOffset = -1.0f;
            mPdfReaderViewer.nextPage();
        } else {
            pdfPresenter.nextPage();
        }
    }

    @Override
    public void showSettings() {

    }

    @Override
    public void hideMenu() {

    }

    @Override
    public void showSummary() {

    }

    @Override
    public void saveHighlight(String note, String quote) {

    }

    @Override
    public void setPageNum(int page) {
        currentPage = page;
        if (destroyed) {
            readerView.showTutorial();
            destroyed = false;
        }
    }

    @Override
    public void setGestureDetector(GestureDetector gestureDt) {

    }

    @Override
    public void setReadingTheme(ReadingTheme theme) {
        // Only a change of background color, compared without case, replaces the stored theme and
        // updates highlights. A theme that differs in other fields only is ignored, and a null
        // theme throws.
        if (readingThemeValue == null || !theme.getBackgroundColor().equalsIgnoreCase(readingThemeValue.getBackgroundColor())) {
            readingThemeValue = theme;

            // Before attach there is no presenter; the theme is still stored.
            if (pdfPresenter != null) {
                pdfPresenter.setHighlights(theme);
            }
        }
    }

    @Override
    public void removeHighlight(String highlightId) {

    }

    @Override
    public void setScroll(float offset) {
        long currentTime = System.currentTimeMillis();
        // Accepts at most one call per 100 ms, and calls inside that window are dropped.
        if (lastScrollTime + 100 < currentTime) {
            lastScrollTime = System.currentTimeMillis();
            // An edge move needs the same offset on two accepted calls in a row. On page 1, an
            // offset of 0.0 first records 0.0; a second 0.0 at least 100 ms later clears it and
            // calls the presenter's previousPage. On the last page, an offset of 1.0 twice calls
            // nextPage.
            if (lastScrollOffset == offset) {
                lastScrollOffset = -1.0f;
                if ((currentPage == 1) && (offset == 0.0f)) {
                    pdfPresenter.previousPage();
                } else if ((currentPage == mPdfReaderViewer.getPageCount()) && (offset == 1.0f)) {
                    pdfPresenter.nextPage();
                }
            } else {
                lastScrollOffset = offset;
            }
        }
    }

    @Override
    public void enableZoom() {
        //nothing
    }

    @Override
    public void show() {
        //nothing
    }

    @Override
    public boolean shown() {
        return false;
    }

    @Override
    public View getItemView() {
        // Returns the inflated layout, not this ConstraintLayout.
        return this.itemLayout;
    }

    @Override
    public void hide() {
        //nothing
    }

    @Override
    public void hideDelayed() {
        //nothing
    }

    @Override
    public void showProgress() {
        pdfPresenter.markNextPageRead();
    }

    @Override
    public void setPage(long page) {
        // The long is cast to int, so values outside int range wrap; the jump is not animated.
        mPdfReaderViewer.jumpTo((int) page, false);
    }

    @Override
    public void onPageError(int page, Throwable t) {
        //nothing
    }

    @Override
    public void attach(Chapter mLoadListener, ContainerReaderView readerView) {
        this.readerView = readerView;
        // The presenter needs the reader view plus the chapter's presenter and context; the viewer
        // also needs the reader view for tap handling and its first-draw setup.
        this.pdfPresenter = new PdfPagePresenter(this.readerView, mLoadListener.getPresenter(), mLoadListener.getContext());
        this.mPdfReaderViewer.setContainerReaderView(this.readerView);
    }

    @Override
    public void showIndex() {
        pdfPresenter.saveBookmark();
    }

    @Override
    public void closeReader() {
        //nothing
    }

    @Override
    public void finish() {
        //nothing
    }

    @Override
    public void pauseMediaOverlay() {
        //nothing
    }

    @Override
    public void exitFullscreen() {
        pdfPresenter.setReadingSessionActive();
    }

    @Override
    public void showError() {
        // Posted to the viewer's queue so the page change runs on a later pass of the UI thread,
        // not inside the caller.
        mPdfReaderViewer.post(() -> goToPreviousPage());
    }

    @Override
    public void hideLoading() {
        mPdfReaderViewer.post(() -> goToNextPage());
    }

    @Override
    public void nextMediaOverlay() {

    }

    @Override
    public void refreshPage() {
        pdfPresenter.updateProgress();
    }

    @Override
    public void toggleMediaOverlay() {

    }

    @Override
    public void onPageChanged2() {
        pdfPresenter.showTextContent();
    }

    @Override
    public void openNavigationItem(NavigationItem chapter) {
        if (chapter != null) {
            // The item's location must be a decimal page number and is passed to goToPage as it
            // is; a non-numeric value throws NumberFormatException, and a null item is ignored.
            pdfPresenter.goToPage(Integer.parseInt(chapter.getLocation()));
        }
    }

    @Override
    public void highlightSelection(HighlightColor color, String note) {

    }

    @Override
    public void addHighlight(ReadingTheme readingTheme, String selectedText, String url) {
        // Only the theme is used; the selected text and url are dropped.
        setReadingTheme(readingTheme);
    }

    @Override
    public void clearSelection() {

    }

    @Override
    public void hideToolbar() {

    }

    @Override
    public void onError(Throwable t) {
        // Needs readerView from attach; the library's error message is passed on as shown to the
        // user.
        readerView.showLoadingError(t.getLocalizedMessage());
    }

    @Override
    public void onInitiallyRendered(int nbPages) {
        // Waits one second on a Handler bound to the calling thread's Looper, then draws the
        // viewer into a bitmap and saves it as a thumbnail.
        new Handler().postDelayed(this::sendCurrentPageBitmap, 1000);
    }
}
