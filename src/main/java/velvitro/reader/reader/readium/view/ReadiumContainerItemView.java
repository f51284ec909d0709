/*
 * Hosts one reader page as a layout that inflates a ReadiumWebView and implements ReaderView by
 * forwarding commands either to that web view or to a ReaderPresenter. attach must run before any
 * method that touches presenter or containerView, because it creates the presenter, hands it to
 * the web view and stores the container. Page turns consult scaleCheck and density, which
 * enableZoom sets. Text selections are de-duplicated and may start a delayed lookup on a Timer.
 * Highlight callbacks from the web view save through the presenter and then dismiss the
 * container's dialogs.
 */
package velvitro.reader.reader.readium.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import util.AppUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import app.reader.view2.ReaderView;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.readium.view.webview.ReadiumWebView;

import app.core.format.HighlightColor;
import app.reader2.ReaderPresenter;
import app.reader.model.NodeRange;
import app.annotation.Annotation;
import listeners.AnnotationListener;
import daldator.ReadingTheme;
import readerhost.Chapter;
import navigation.NavigationItem;
import org.jsoup.Jsoup;
import timber.log.Timber;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;

public class ReadiumContainerItemView extends ConstraintLayout implements ReaderView {
    /**
     * Milliseconds: the lookup waits 500 ms, and saveHighlight waits DELAY * 4, which is 2000 ms.
     */
    private static final int DELAY = 500;
    View itemView;

    @BindView(R.id.webview_readium)
    ReadiumWebView mReadiumWebView;

    private ReaderPresenter presenter;
    private ContainerReaderView containerView;
    private boolean isReaderDevice;
    /**
     * Set by showIndex when it enters fullscreen, so hideToolbar leaves fullscreen only after a
     * matching showIndex; destroy clears it.
     */
    private boolean overlayPending = false;
    /**
     * Set once by enableZoom and never cleared here; while set, page turns compare the web view
     * scale against density.
     */
    private boolean scaleCheck = false;
    /**
     * Stays 0 until enableZoom runs, but it is only read when scaleCheck is true, and both are set
     * in that same call.
     */
    private float density = 0;
    /**
     * Replaced on each scheduled lookup because a cancelled java.util.Timer rejects new tasks with
     * IllegalStateException.
     */
    private Timer wikiTimer = new Timer();
    private Context context;
    /**
     * Holds the last text handed to a selection callback; it starts empty, and empty text is
     * rejected before any comparison.
     */
    private String lastSelection = "";

    public ReadiumContainerItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(context);

        // Inflation must come before ButterKnife.bind, since binding looks up webview_readium in
        // the inflated children.
        itemView = inflater.inflate(R.layout.fragment_readium, this, true);
        ButterKnife.bind(this);


        // Read once here and passed to every scroll call.
        isReaderDevice = AppUtils.isOfReaderDevice();

        clearSelection();
    }

    @Override
    public void destroy() {
        overlayPending = false;
        // Cancelling the timer stops a pending lookup from calling the presenter after teardown.
        wikiTimer.cancel();
        removeAllViews();
        if (mReadiumWebView != null) {
            try {
                // Release is posted to the web view's queue, so clearContent and the nulling of
                // mReadiumWebView happen later on the UI thread; the null checks in other methods
                // skip work after that point.
                mReadiumWebView.post(this::releaseWebView);
            } catch (NullPointerException ignored) {
            }
        }
    }

    @Override
    public void hideMenu() {
        if (mReadiumWebView != null) {
            mReadiumWebView.postDisableScrollSelection();
        }
    }

    @Override
    public void refreshPage() {
        if (presenter != null) {
            presenter.reloadPosition();
        }
    }

    @Override
    public void showError() {
        mReadiumWebView.scrollPrevPage(false, isReaderDevice);
        mReadiumWebView.getTTSElementVisible();
    }

    @Override
    public void clearSelection() {
        if (itemView != null) {
            itemView.clearFocus();
        }
        if (mReadiumWebView != null) {
            mReadiumWebView.clearFocus();
        }
    }

    @Override
    public void reloadPage() {
        if (mReadiumWebView != null) {
            // WebView loads must be issued on the UI thread, so the reload runs through the
            // current activity's runOnUiThread.
            App.getCurrentActivity().runOnUiThread(this::reloadCurrentUrl);
        }
    }

    @Override
    public void showIndex() {
        // The flag is raised before entering fullscreen so that hideToolbar knows it has
        // fullscreen to undo.
        overlayPending = true;
        presenter.showFullscreen();
    }

    @Override
    public void pauseMediaOverlay() {
        if (mReadiumWebView != null) {
            mReadiumWebView.postPauseMediaOverlay();
        }
    }

    @Override
    public void showSummary() {
        if (mReadiumWebView != null) {
            mReadiumWebView.clearCachedPageBitmap();
        }
    }

    @Override
    public void enableZoom() {
        scaleCheck = true;
        density = this.getResources().getDisplayMetrics().density;
        if (mReadiumWebView != null) {
            mReadiumWebView.enableZoomControls();
            mReadiumWebView.setLongClickable(false);
            // Returning true consumes every long press, so the web view's own long-press handling
            // does not run while zoom is enabled.
            mReadiumWebView.setOnLongClickListener(ReadiumContainerItemView::consumeLongClick);
            mReadiumWebView.getSettings().setTextZoom(100);
        }
    }

    @Override
    public void previousPage() {
        if (presenter.isLoadingChapter() || mReadiumWebView == null) {
            return;
        }
        // True when the scroll will leave the chapter backwards, so the container prepares the
        // reader before the scroll starts.
        boolean lastPage = presenter.isAtFirstPage();
        if (lastPage) {
            containerView.prepareReader();
        }
        // turn the page only while not zoomed in past the display density
        if (scaleCheck && mReadiumWebView.getScale() <= density) {
            mReadiumWebView.scrollPrevPage(lastPage, isReaderDevice);
        } else if (!scaleCheck) {
            mReadiumWebView.scrollPrevPage(lastPage, isReaderDevice);
        }
    }

    @Override
    public void nextPage() {
        // Unlike previousPage, this path has no null check on the web view and does not check
        // isBusy.
        if (presenter.isLastChapter()) {
            return;
        }
        // At the chapter's last page, the container prepares the reader before scrolling past it.
        boolean lastPage = presenter.isAtLastPage();
        if (lastPage) {
            containerView.prepareReader();
        }
        // turn the page only while not zoomed in past the display density
        if (scaleCheck && mReadiumWebView.getScale() <= density) {
            mReadiumWebView.scrollNextPage(lastPage, isReaderDevice);
        } else if (!scaleCheck) {
            mReadiumWebView.scrollNextPage(lastPage, isReaderDevice);
        }
    }

    private static boolean consumeLongClick(View view) {
        return true;
    }

    @Override
    public void showProgress() {
        presenter.deleteNote();
    }

    @Override
    public void highlightSelection(HighlightColor color, String note) {
        // The web view reports the new highlight id, which is saved with the caller's note before
        // dialogs close.
        mReadiumWebView.addSelectionHighlight(color, highlightId -> saveHighlightWithNote(note, highlightId));
    }

    @Override
    public void findText(String query) {
        // Each entry is a start/end node range mapped to the chapter's HTML; findText searches
        // its plain text.
        final Map<NodeRange, String> contents = presenter.getSpineContents();
        for (Map.Entry<NodeRange, String> entry : contents.entrySet()) {
            final NodeRange startAndEnd = entry.getKey();
            final String colorString = entry.getValue();
            // Jsoup strips the markup, so each range is searched against its plain text; the
            // search runs once per map entry, and an empty map searches nothing.
            mReadiumWebView.findText(query, startAndEnd.getStartId(), startAndEnd.getEndId(), Jsoup.parse(colorString).text());
        }
    }

    @Override
    public void getSelectedText(ValueCallback<String> callback) {
        // The caller's callback is reached only through handleSelectedText's filtering.
        mReadiumWebView.getSelectedText(text -> handleSelectedText(callback, text));
    }

    @Override
    public void openNavigationItem(NavigationItem chapter) {
        mReadiumWebView.openContentUrl(chapter.getContentUrl());
    }

    /**
     * Reports whether enableZoom has run on this view.
     */
    public boolean isScaleCheck() {
        return scaleCheck;
    }

    @Override
    public void disableZoom() {
        mReadiumWebView.disableZoom();
    }

    @Override
    public void updateHighlightColor(String highlightId, HighlightColor color) {
        mReadiumWebView.updateHighlightAsync(highlightId, color, text -> saveQuoteHighlight(text));
    }

    @Override
    public void finish() {
        if (mReadiumWebView != null) {
            mReadiumWebView.setForceRefreshPage(true);
        }
    }

    @Override
    public void showSettings() {
        mReadiumWebView.reloadPage();
    }

    @Override
    public void closeReader() {
        mReadiumWebView.enableZoomControls();
    }

    @Override
    public void nextMediaOverlay() {
        mReadiumWebView.postNextMediaOverlay();
    }

    @Override
    public void setMediaOverlayRate(double rate) {
        mReadiumWebView.postMediaOverlayRate(rate);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void hideLoading() {
        nextPage();
    }

    @Override
    public void toggleMediaOverlay() {
        mReadiumWebView.reloadIfNeeded();
    }

    @Override
    public void onPageChanged2() {
        mReadiumWebView.getTTSElementVisible();
    }

    @Override
    public void setReadingTheme(ReadingTheme style) {
        if (mReadiumWebView != null) {
            mReadiumWebView.setReadingTheme(style);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mReadiumWebView.reloadPage();
    }

    @Override
    public void removeHighlight(String highlightId) {
        mReadiumWebView.removeHighlightAsync(highlightId, this::saveFavoriteHighlight);
    }

    @Override
    public void attach(Chapter chapter, ContainerReaderView containerReaderView) {
        this.containerView = containerReaderView;
        // A new presenter is built on every attach from the container and the chapter's presenter,
        // and it is shared with the web view.
        presenter = new ReaderPresenter(containerReaderView, chapter.getPresenter());
        mReadiumWebView.setPresenter(presenter);
    }

    @Override
    public void redrawHighlights(List<Annotation> highlights) {
        mReadiumWebView.postClearHighlights(highlights);
    }

    @Override
    public void hideToolbar() {
        if (overlayPending) {
            // Clearing the flag first makes repeated hideToolbar calls do nothing until showIndex
            // raises it again.
            overlayPending = false;
            presenter.hideFullscreen();
        }
    }

    @Override
    public void exitFullscreen() {
        presenter.addBookmark();
    }

    @Override
    public void goToProgress(double progress) {
        presenter.seekToProgress(progress);
    }

    @Override
    public void previousMediaOverlay() {
        mReadiumWebView.postPreviousMediaOverlay();
    }

    @Override
    public AnnotationListener getAnnotationListener() {
        return presenter;
    }

    @Override
    public void saveHighlight(String selectionPath, String note) {
        if (mReadiumWebView != null) {
            // Waits 2000 ms, then passes selectionPath and note on as addHighlightNow's first two
            // arguments.
            mReadiumWebView.postDelayed(
                    () -> addHighlightNow(selectionPath, note), DELAY * 4);
        }
    }

    @Override
    public void addHighlight(ReadingTheme style, String id, String allText) {
        if (mReadiumWebView != null) {
            mReadiumWebView.applyReadingTheme(style, id, allText);
        }
    }

    @Override
    public void setGestureDetector(GestureDetector detector) {
        mReadiumWebView.setGestureDetector(detector);
    }

    @Override
    public void openLocation(String chapterHref, String name) {
        if (mReadiumWebView != null) {
            mReadiumWebView.openSpineItemCfi(chapterHref, name);
        }
    }

    @Override
    public void openPage(String chapterHref, int chapterIndex) {
        mReadiumWebView.openSpineItemPage(chapterHref, chapterIndex);
    }

    private void handleSelectedText(ValueCallback callback, String text) {
        // Quotes are removed before comparing. Example: a result of "Word" with its quotes becomes
        // Word; a later "word" then matches lastSelection ignoring case and is dropped. Text that
        // is empty after stripping is also dropped, and the callback is not called.
        text = text.replace("\"", "");
        if (text.isEmpty() || text.equalsIgnoreCase(lastSelection)) {
            return;
        }
        lastSelection = text;
        callback.onReceiveValue(text);
        // A lookup is scheduled only when AppUtils.hasTwoWords accepts the text; the callback has
        // already received it either way.
        if (AppUtils.hasTwoWords(text)) {
            scheduleWikiLookup(text);
        }
    }

    private void releaseWebView() {
        mReadiumWebView.clearContent();
        // Once this field is null, the guarded methods skip their work.
        mReadiumWebView = null;
    }

    private void scheduleWikiLookup(final String text) {
        // restart the delay so only the latest selection gets looked up
        wikiTimer.cancel();
        wikiTimer = new Timer();
        // Cancelling and recreating the timer restarts the delay. Example: with two selections 300
        // ms apart, only the second reaches lookUpWord, 500 ms after it was made. The task runs on
        // the Timer's own thread, not the UI thread.
        wikiTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                presenter.lookUpWord(text);
                Timber.tag(getClass().getName()).d("Request wiki & dictionary: %s", text);
            }
        }, new Date(System.currentTimeMillis() + DELAY));
    }

    private void addHighlightNow(String highlightPrefix, final String highlightId) {
        if (mReadiumWebView != null) {
            mReadiumWebView
                    .createHighlight(highlightPrefix, highlightId, UUID.randomUUID().toString(), HighlightColor.HIGHLIGHT_YELLOW);
        }
    }

    private void reloadCurrentUrl() {
        if (presenter != null) {
            mReadiumWebView.loadUrl(presenter.getUrl());
        }
    }

    /**
     * The three save helpers pass the same first two flags. Only saveFavoriteHighlight sets the
     * third argument to true, and only this one forwards a note. Each helper dismisses the
     * container's dialogs after saving.
     */
    private void saveHighlightWithNote(String note, String highlightId) {
        presenter.saveHighlight(highlightId, false, false, note);
        containerView.dismissDialogs();
    }

    private void saveQuoteHighlight(String highlightId) {
        presenter.saveHighlight(highlightId, false, false, "");
        containerView.dismissDialogs();
    }

    private void saveFavoriteHighlight(String highlightId) {
        presenter.saveHighlight(highlightId, false, true, "");
        containerView.dismissDialogs();
    }
}
