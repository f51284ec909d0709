/*
 * Hosts the book reader screen. It inflates one of two layouts, depending on whether touch
 * exploration is on. It builds a ReaderView for the host's book through ReaderFactory and places
 * it in a frame. It wires the navigation bar, the two floating selection menus, the selected-word
 * widget and the TTS item view to that reader. Calls from the reader and presenters arrive through
 * the ContainerReaderView methods; most are passed on to readerView, or posted with runOnUi to
 * private UI helpers. The screen mode is not stored: getViewMode derives it on each call from the
 * loading image, the annotation menu, the word widget and the MotionLayout state, and page turns,
 * back handling and loading logic all branch on it. onAttach must run before onCreateView, because
 * the host context is cast to Chapter there and used while building the reader.
 */
package velvitro.reader.reader.containerReader.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindBool;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import kotlin.Unit;

import com.google.android.material.snackbar.Snackbar;

import es.velvitro.cra.R;

import util.AppUtils;

import java.util.List;
import java.util.Locale;

import app.reader.view2.ReaderView;

import app.reader4.BaseFragment;

import kotlin.jvm.functions.Function1;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingAddAnnotation;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingMenuSelectedText;
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.reader.navigationBar.view.NavigationBarView;
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView;
import velvitro.reader.reader.selectedText.model.network.response.ArticleResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import velvitro.reader.reader.selectedText.view.widget.WidgetSelectedTextView;
import velvitro.reader.utils.widgets.ImageViewLoading;

import app.reader.presenter2.NavigationPresenter;
import logging.AppLogger;
import app.core.format.HighlightColor;
import app.core.format.ViewMode;
import app.core.format.Theme;
import app.reader.model.SelectionRange;
import app.reader.model.TextOverlay;
import app.annotation.Annotation;
import app.epub.nav.BookFormat;
import search.TextFound;
import navigation.NavigationItem;
import app.core.http.CookieHelper;
import app.reader3.ReaderFactory;
import daldator.ReadingTheme;
import readerhost.Chapter;
import gesture.ReaderGestureListener;
import app.analytics2.AnalyticsTracker;
import app.di.ServiceLocator;
import tts.TtsController;

/**
 * Implements the view interface and its settings, selection and TTS callbacks itself, so
 * getSettingsCallback and getSelectionCallback hand back this same instance.
 */
public class ContainerReaderFragment extends BaseFragment implements
        ContainerReaderView, ContainerReaderView.SettingsCallback,
        ContainerReaderView.SelectionCallback, ContainerReaderView.TtsCallback,
        NavigationBarView.NavigationListener {

    // -------------------------------------------------------------------------
    // Butterknife view bindings
    // -------------------------------------------------------------------------
    @BindView(R.id.cover_image) ImageViewLoading mImageViewLoading;
    /**
     * onCreateView adds the reader's item view to this frame. showHighlights replaces its content
     * description with the visible overlay text.
     */
    @BindView(R.id.container_reader_item) FrameLayout mContainerFrameLayout;
    @BindView(R.id.nav_bar) NavigationBarView mNavigationBarView;
    /**
     * getViewMode reads this layout's current state: starting_set counts as reading, any other
     * state as edit outside accessibility mode.
     */
    @BindView(R.id.motion_container_reader) MotionLayout mMotionToggle;
    /**
     * While this widget is shown, getViewMode reports the annotation mode, which blocks page
     * turns.
     */
    @BindView(R.id.widget_selected_word) WidgetSelectedTextView mWidgetSelectedText;
    /**
     * hideNavigation shows this spinner; showBookmarkDialog hides it again after a 500 ms delay.
     */
    @BindView(R.id.progressbar_loading) FrameLayout loadingView;
    @BindView(R.id.toolbar_shadow) View toolbarShadow;
    @BindView(R.id.viewDivider) View viewDivider;
    @BindView(R.id.reader_tts_item) ReaderTTSItemView mReaderTTSItemView;
    @BindView(R.id.container_reader_page_info) TextView mContainerReaderPageInfo;
    /**
     * Moved vertically between bookmarkTranslationShow, zero and bookmarkTranslationHide by the
     * bookmark animation helpers.
     */
    @BindView(R.id.readium_bookmark) AppCompatImageView mReadiumBookmark;
    @BindView(R.id.container_reader_page_progress) TextView mContainerReaderPageProgress;
    @BindView(R.id.clProgressInfo) ConstraintLayout clProgressInfo;
    @BindView(R.id.container_reader_loading_view) ConstraintLayout container_reader_loading_view;

    @BindString(R.string.STRING_READER_LABEL_COUNT_PROGRESS) String mEpubProgressLabel;
    @BindString(R.string.STRING_READER_LABEL_LEFT_PROGRESS) String mPdfProgressLabel;
    /**
     * When false, showSelectedText hides the word widget instead of showing it, whatever text
     * arrives.
     */
    @BindBool(R.bool.showWidgetText) boolean showWidgetText;
    @BindDimen(R.dimen.dimen_navigation_bar_reader_height) int navigationHeight;
    /**
     * toggleBookmarkAnimation treats the bookmark as shown only when its current translationY
     * equals this value exactly.
     */
    @BindDimen(R.dimen.dimen_readium_bookmark_image_translation_show) int bookmarkTranslationShow;
    @BindDimen(R.dimen.dimen_readium_bookmark_image_translation_hide) int bookmarkTranslationHide;

    /**
     * Assigned only by bindNavigationButtons in accessibility mode, so outside that mode both stay
     * null; applyButtonBackground checks for that.
     */
    AppCompatImageButton prevButton;
    AppCompatImageButton nextButton;

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    private Function1<? super List<TextFound>, Unit> textCallback;
    /**
     * Created once in onCreateView. Dismissed by clearOverlays and closed by hideSelectionMenu,
     * which also clears hasPendingSelection.
     */
    private FloatingMenuSelectedText selectionMenu;
    /**
     * Shown by showLocationInfo; while it is showing, getViewMode reports the annotation mode.
     */
    private FloatingAddAnnotation annotationMenu;
    /**
     * Null until onCreateOptionsMenu runs, which is why the icon scheduling helpers return early
     * when it is missing.
     */
    private MenuItem bookmarkMenuItem;
    private ReaderGestureListener gestureListener;
    private ReaderFactory readerFactory;
    /**
     * Set by applyBookInfo and showBookmarkDialog; the theme helpers, the loading background and
     * the selected-word widget read it, and some paths check it for null.
     */
    private ReadingTheme readerTheme;
    private ReaderView readerView;
    /**
     * The attaching context cast in onAttach; every call to the host's presenter, streaming flag
     * and book format goes through it.
     */
    private Chapter readerHost;
    /**
     * Last text handed to showSelectedText; showLocationInfo uses it as the note when the supplied
     * note is empty.
     */
    private String selectedText;
    private String lastSelectedText = "";
    private View rootView;
    /**
     * Number of pages left, computed in updatePageProgress; clearSelection calls prepareReader
     * only when it is 0.
     */
    private int pageIndex;
    /**
     * Direction and distance for the loading-image slide. Page turns set it to plus or minus the
     * image width, and the slide's end listener resets it to 0.
     */
    private int slideOffset;
    /**
     * True between showing a selection menu and hideSelectionMenu or showLocationInfo; while true,
     * page turns and reloadBook do nothing.
     */
    private boolean hasPendingSelection;
    /**
     * Set by showLocation so that the next reloadBook call only clears it and returns, instead of
     * resetting the reader.
     */
    private boolean skipBackAction;
    /**
     * The first showTutorial call handles loading mode after a delay on a background thread. Later
     * calls, and any call after dismissPopups has cleared this flag, handle it at once.
     */
    private boolean isFirstStart = true;
    /**
     * Lets onResume tell a real return from a pause apart from the first resume after creation.
     */
    private boolean wasPaused = false;
    /**
     * Guards prepareLoadingView so a second slide-out is not started while one is running; the
     * slide's end listener clears it.
     */
    private boolean isLoadingAnimating = false;
    /**
     * Makes lookupSelectedText call readerView.closeReader only on the first lookup after each
     * resetReaderState.
     */
    private boolean hasLookup = false;
    /**
     * Fixed once in onCreateView from the touch-exploration setting; it selects the layout, the
     * extra buttons and several mode decisions.
     */
    private boolean isAccessibilityMode = false;

    // -------------------------------------------------------------------------
    // Factory
    // -------------------------------------------------------------------------

    public static ContainerReaderFragment newInstance() {
        return new ContainerReaderFragment();
    }

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context does not implement Chapter, since
        // onCreateView relies on it at once.
        readerHost = (Chapter) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Read before inflation because the layout choice depends on it; the value is not
        // refreshed if the setting changes later.
        isAccessibilityMode = AppUtils.isTouchExplorationEnabled(requireActivity());

        int layoutId = isAccessibilityMode
                ? R.layout.fragment_container_reader_accessibility
                : R.layout.fragment_container_reader;

        rootView = inflater.inflate(layoutId, container, false);
        // Must precede any use of the bound fields below; ButterKnife fills them from the freshly
        // inflated root.
        ButterKnife.bind(this, rootView);

        setHasOptionsMenu(true);

        boolean isArc = AppUtils.isChromeOsArc(getContext());
        // On ChromeOS ARC the requested orientation is left as it is; elsewhere any earlier
        // orientation request is cleared.
        if (!isArc) {
            requireActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        readerFactory  = new ReaderFactory();
        gestureListener = new ReaderGestureListener(this);
        mReaderTTSItemView.setContainerTTSPlayerView(this);

        // The reader is built for the host presenter's book id, attached to the host and this
        // fragment, and only then placed in the frame.
        readerView = readerFactory.createContainer(
                readerHost.getPresenter().getBookId());
        readerView.attach(readerHost, this);
        mContainerFrameLayout.addView(readerView.getItemView());
        // Touches on the reader go to gestureListener; getLastTouchEvent later reads the event it
        // kept.
        readerView.setGestureDetector(new GestureDetector(
                activity, gestureListener));

        NavigationPresenter navigationPresenter = new NavigationPresenter(
                this, readerHost);
        mNavigationBarView.setNavigationBarPresenter(navigationPresenter);

        // Both floating menus report to the same annotation listener taken from the reader.
        selectionMenu = new FloatingMenuSelectedText(
                activity, readerView.getAnnotationListener());

        annotationMenu = new FloatingAddAnnotation(
                activity, readerView.getAnnotationListener());

        mWidgetSelectedText.setReadiumView(this);
        // Reaching starting_set outside accessibility mode refreshes the loading image, and
        // reaching ending_set shows the toolbar shadow. In accessibility mode the first branch is
        // skipped, so only ending_set has an effect.
        mMotionToggle.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(MotionLayout ml, int state) {
                super.onTransitionCompleted(ml, state);
                if (!isAccessibilityMode
                        && state == R.id.starting_set) {
                    updateLoadingView();
                } else if (state == R.id.ending_set) {
                    toolbarShadow.setVisibility(View.VISIBLE);
                }
            }
        });

        mNavigationBarView.setListenerDialogs(this);

        // The previous/next page buttons exist only in the accessibility layout;
        // bindNavigationButtons still checks each lookup for null.
        if (isAccessibilityMode) {
            bindNavigationButtons(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clearing the flag before teardown keeps a stale pause from triggering onResume work; the
        // reader and the TTS presenter are released before super.
        wasPaused = false;
        readerView.destroy();
        mReaderTTSItemView.getPresenter().shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that a pause happened so onResume re-shows the index; the toolbar is hidden while
        // the screen is away.
        wasPaused = true;
        readerView.hideToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation skips this block, because wasPaused starts false.
        if (wasPaused) {
            wasPaused = false;
            readerView.showIndex();
            mReaderTTSItemView.onReaderClosed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Reflowable books refresh their page after a configuration change; fixed-layout books
        // only hide the reader's loading state.
        updateLayoutMode();
    }

    /**
     * Finds the explicit page buttons and routes their clicks through goToNextPage and
     * goToPreviousPage, so they follow the same mode guards as gestures.
     */
    private void bindNavigationButtons(View root) {
        AppCompatImageButton next =
                root.findViewById(R.id.view_next);
        AppCompatImageButton prev =
                root.findViewById(R.id.view_prev);
        if (next != null) {
            nextButton = next;
            next.setOnClickListener(this::onNextPageClicked);
        }
        if (prev != null) {
            prevButton = prev;
            prev.setOnClickListener(this::onPrevPageClicked);
        }
    }

    // Click handlers

    private void onNextPageClicked(View view) {
        goToNextPage();
    }

    private void onPrevPageClicked(View view) {
        goToPreviousPage();
    }

    /**
     * Returning true consumes the long press, so in reading mode the press passes to the reader,
     * while in the other modes it is swallowed.
     */
    @OnLongClick(R.id.container_reader_item)
    boolean onLongClick(View view) {
        return getViewMode() != ViewMode.VIEW_MODE_READING;
    }

    // -------------------------------------------------------------------------
    // Menu lifecycle
    // -------------------------------------------------------------------------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.readium_bookmark, menu);
        // Kept so the bookmark icon can later be swapped and tinted to match the theme.
        bookmarkMenuItem = menu.findItem(R.id.ic_menu_bookmark);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The analytics event is sent before the bookmark animation starts; any other item is left
        // unhandled by returning false.
        if (item.getItemId() == R.id.ic_menu_bookmark) {
            ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class))
                    .trackEvent("READER_INSERT_BOOKMARK_FROM_PAGE");
            toggleBookmarkAnimation();
            return true;
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Nothing happens while the cover is still loading. Becoming hidden only hides the toolbar
        // shadow.
        if (!isNotLoadingMode()) {
            return;
        }
        if (hidden) {
            hideToolbarShadow();
            return;
        }
        // On becoming visible, progress is saved and dialogs are dismissed. The title and theme
        // colours are restored only when an action bar exists, and then the system UI is hidden.
        readerHost.saveReadingProgress();
        dismissDialogs();
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(
                    readerHost.getPresenter().getBookTitle());
            reapplyThemeColors();
        }
        activity.hideSystemUi();
    }

    // -------------------------------------------------------------------------
    // ContainerReaderView — UI visibility
    // -------------------------------------------------------------------------

    @Override
    public void dismissDialogs() {
        // Posts onReaderHidden to the UI thread, which hides the action bar outside accessibility
        // mode and clears the host's text selection.
        runOnUi(this::onReaderHidden);
    }

    @Override
    public void dismissPopups() {
        // Overlays are cleared first, then isFirstStart is cleared so a later showTutorial takes
        // the immediate path, and finally the page is reloaded.
        prepareReader();
        isFirstStart = false;
        readerView.reloadPage();
    }

    @Override
    public void prepareReader() {
        // Does nothing while the loading image is up; otherwise hideReaderOverlays runs on the UI
        // thread.
        if (getViewMode() == ViewMode.VIEW_MODE_LOADING) return;
        runOnUi(this::hideReaderOverlays);
    }

    @Override
    public void showBookmarkDialog(ReadingTheme book, String text, String path) {
        // Stores the theme before applying it, so later helpers such as applyLoadingBackground and
        // reapplyThemeColors use the same one.
        readerTheme = book;
        readerView.addHighlight(book, text, path);
        applyReaderTheme(book);
        // The spinner is hidden 500 ms later through a post on the spinner itself, which gives the
        // highlight and theme time to settle.
        loadingView.postDelayed(this::hideLoadingView, 500);
    }

    @Override
    public void hideNavigation() {
        // Posted through the view so the visibility change runs on the UI thread; media overlay
        // playback is paused right away.
        loadingView.post(this::showLoadingView);
        readerView.pauseMediaOverlay();
    }

    @Override
    public void showOverlay() {
        runOnUi(this::showBookmark);
    }

    @Override public void toggleBookmark() {
        toggleBookmarkAnimation();
    }

    @Override public void openTtsPlayer() {
        runOnUi(this::showTtsPlayer);
    }

    @Override
    public void refreshContent() {
        runOnUi(this::hideBookmarkAnimated);
    }

    @Override public void setProgressVisible(boolean visible) {
        // Only true has an effect, switching the bar to normal mode; false is ignored.
        if (visible) runOnUi(this::refreshNavigationBar);
    }

    @Override
    public void setNoteState(SelectionRange range, boolean enabled) {
        // The selection's left edge and the point one height above its top are converted from dp
        // to px. For example, top 50 and height 20 give 30 dp before conversion.
        int x = (int) AppUtils.dpToPx(range.getLeft());
        int y = (int) AppUtils.dpToPx(
                range.getTop() - range.getHeight());
        runOnUi(() -> highlightRange(x, y, enabled));
    }

    @Override
    public void openTtsPlayer(Theme mode) {
        runOnUi(() -> showTtsItem(mode));
    }

    @Override
    public void setTextSelectionRange(int range, int total, int progress) {
        // The interface passes (range, total, progress) but the helper takes (total, page,
        // progress), so range arrives as the page argument.
        runOnUi(() -> updatePageProgress(total, range, progress));
    }

    @Override
    public void setNavigationVisible(boolean visible) {
        runOnUi(() -> toggleReaderNavigation(visible));
    }

    @Override
    public void onNavigationClicked() {
        runOnUi(this::dismissSelectionMenuIfShowing);
    }

    @Override
    public MotionEvent getLastTouchEvent() {
        return gestureListener.getLastEvent();
    }

    // -------------------------------------------------------------------------
    // ContainerReaderView — Selection
    // -------------------------------------------------------------------------

    @Override
    public void showLocation(HighlightColor color, int x, int y) {
        // skipBackAction is set before the menu is posted, so the very next reloadBook is
        // consumed. hasPendingSelection is set on the calling thread, before the menu actually
        // appears.
        skipBackAction = true;
        runOnUi(() -> showSelectionMenuFor(color, x, y));
        hasPendingSelection = true;
    }

    public void showSelectionMenuAt(int x, int y) {
        runOnUi(() -> positionSelectionMenu(x, y));
        // As in showLocation, the pending flag is set immediately while the menu positioning runs
        // later on the UI thread.
        hasPendingSelection = true;
    }

    @Override
    public void finishReading() {
        ((ReaderViewActivity) activity).finishReading();
    }

    @Override public void clearSelection() {
        readerView.finish();
        // Once the reader finishes the selection, overlays are reset only when no pages remain,
        // according to the last progress update.
        if (pageIndex == 0) prepareReader();
    }

    @Override
    public void showLocationInfo(String content, String note) {
        // Clears the pending selection so page turns work again. The annotation menu gets the
        // supplied note, or the last selected text when the note is empty.
        hasPendingSelection = false;
        annotationMenu.show(content,
                note.equals("") ? selectedText : note,
                readerTheme.getTheme());
        activity.hideSystemUi();
        activity.hideActionBarIfShown();
    }

    @Override public void toggleMediaOverlay() {
        readerView.toggleMediaOverlay();
    }

    @Override public void onDictionaryEntryFailed() {
        mWidgetSelectedText.clearFirstContents();
    }

    @Override
    public void showDictionaryEntry(ArticleResponse data) {
        mWidgetSelectedText.setFirstContents(data);
    }

    @Override
    public void showWikiArticle(ArticleResponse data) {
        mWidgetSelectedText.setSecondContents(data);
    }

    @Override
    public void showTranslation(TranslationResponse data) {
        mWidgetSelectedText.setTranslation(data);
    }

    @Override public void onTranslationFailed() {
        mWidgetSelectedText.reloadTranslation();
    }

    @Override public void onWikiArticleFailed() {
        mWidgetSelectedText.clearSecondContents();
    }

    @Override
    public void openLocation(String href, String location) {
        readerView.openLocation(href, location);
    }

    @Override
    public void updateHighlightColor(String highlightId, HighlightColor color, String note) {
        readerView.updateHighlightColor(highlightId, color);
    }

    // -------------------------------------------------------------------------
    // ContainerReaderView — Search / Chapter navigation
    // -------------------------------------------------------------------------

    public void searchText(String query,
                           Function1<? super List<TextFound>, Unit> cb) {
        textCallback = cb;
        // Results come back asynchronously through deliverSearchResults, which calls the callback
        // stored here.
        readerView.findText(query);
    }

    @Override
    public void deliverSearchResults(List<TextFound> results) {
        // A result with no search started through searchText is dropped.
        if (textCallback != null) textCallback.invoke(results);
    }

    @Override
    public void openPage(String href, int page) {
        // Overlays are cleared before jumping to the given href and page, so no menu stays over
        // the new page.
        prepareReader();
        readerView.openPage(href, page);
    }

    public void gotoLocation(String locator, String title) {
        readerView.saveHighlight(locator, title);
    }

    @Override
    public void showHighlights(List<TextOverlay> data) {
        // A null list is ignored. Otherwise the media overlay state is switched off and the TTS
        // presenter receives the new elements.
        if (data == null) return;

        onScrollModeChanged(false);
        mReaderTTSItemView.getPresenter().updateElements(data);

        if (mContainerFrameLayout != null) {
            String contentDescription = "";
            // Each visible overlay adds a space and its text. For example, visible "a" and "b"
            // give " a b", and no visible overlays give an empty description.
            for (TextOverlay o : data) {
                if (o.isVisible()) {
                    contentDescription = contentDescription
                            .concat(" ")
                            .concat(o.getText());
                }
            }
            mContainerFrameLayout.setContentDescription(contentDescription);
        }
    }

    @Override
    public void removeHighlight(String highlightId) {
        readerView.removeHighlight(highlightId);
    }

    @Override
    public void redrawHighlights(List<Annotation> annotations) {
        readerView.redrawHighlights(annotations);
    }

    public void openLocation(NavigationItem location) {
        prepareReader();
        readerView.openNavigationItem(location);
    }

    @Override
    public void highlightSelection(HighlightColor color, String note) {
        readerView.highlightSelection(color, note);
    }

    @Override
    public ContainerReaderView.SelectionCallback getSelectionCallback() {
        return this;
    }

    @Override public void showLoadingError(String message) {
        // The host handles the error first; the message is then logged under a fixed event name.
        readerHost.onOpenBookError(message);
        AppLogger.logEvent("ShowErrorReaderLoading", message);
    }

    // -------------------------------------------------------------------------
    // ContainerReaderView — TTS / Media
    // -------------------------------------------------------------------------

    @Override
    public void onTtsStart() {
        // Only the Readium-backed reader gets the page-changed call when TTS starts.
        if (readerFactory.isReadiumEnabled()) {
            readerView.onPageChanged2();
        }
    }

    @Override public void onTtsStop() {
        readerView.showError();
    }

    @Override
    public void setMediaOverlayPlaying(boolean isPlaying) {
        runOnUi(() -> setMediaPlaying(isPlaying));
    }

    @Override
    public void onScrollModeChanged(boolean isActive) {
        mNavigationBarView.setMediaOverlayActive(isActive);
    }

    private void setMediaPlaying(boolean isPlaying) {
        mNavigationBarView.setIsMediaPlaying(isPlaying);
    }

    @Override public void onLayoutChanged() {
        if (readerFactory.isReadiumEnabled()) {
            runOnUi(this::updateNavigationState);
        }
    }

    @Override
    public void setLanguage(String language) {
        // A null or empty language falls back to the device default locale's language code.
        if (language == null || language.isEmpty()) {
            language = Locale.getDefault().getLanguage();
        }
        mReaderTTSItemView.getPresenter().setLanguage(language);
        // The full code goes to the TTS presenter, but the widget gets at most two characters. For
        // example, "es-ES" becomes "es" and "en" stays "en".
        String shortLanguage = language.length() > 2
                ? language.substring(0, 2) : language;
        mWidgetSelectedText.setBookId(shortLanguage);
    }

    // -------------------------------------------------------------------------
    // ContainerReaderView — Settings
    // -------------------------------------------------------------------------

    @Override
    public void onTtsError() {
        readerView.showSettings();
    }

    @Override public void deleteStreamedFiles(String bookId) {
        // Files are deleted only when the host reports a streamed book.
        if (readerHost.isStreaming()) {
            AppUtils.deleteFilesContaining(bookId);
        }
    }

    @Override
    public void showSnackbar(String message) {
        // No snackbar is made once the fragment's view is gone. When it is dismissed,
        // updateLoadingView re-evaluates the cover for the current mode.
        if (getView() != null) {
            Snackbar.make(getView(), message,
                            Snackbar.LENGTH_LONG)
                    .addCallback(new Snackbar.Callback() {
                        @Override public void onDismissed(Snackbar s, int e) {
                            updateLoadingView();
                        }
                        @Override public void onShown(Snackbar s) { }
                    }).show();
        }
    }

    @Override public void onFontSizeLocked() {
        showMessageResource(R.string.ERROR_TEXT_SETTINGS_NOT_AVAILABLE);
    }

    @Override public void onSearchUnavailable() {
        showMessageResource(R.string.READER_SEARCH_STREAMING_NOT_AVAILABLE);
    }

    @Override public void onMediaOverlayLocked() {
        showMessageResource(R.string.ERROR_TTS_NOT_AVAILABLE);
    }

    @Override public void onSearchLocked() {
        showMessageResource(R.string.READER_SEARCH_NOT_AVAILABLE);
    }

    @Override
    public ContainerReaderView.SettingsCallback getSettingsCallback() {
        return this;
    }

    @Override
    public TtsController getTtsController() {
        return readerHost.getPresenter().getRenderer();
    }

    @Override
    public void previousMediaOverlay() {
        readerView.previousMediaOverlay();
    }

    @Override
    public void setMediaOverlayRate(double rate) {
        readerView.setMediaOverlayRate(rate);
    }

    @Override
    public void nextMediaOverlay() {
        readerView.nextMediaOverlay();
    }

    @Override
    public void showToast(String path) {
        // The reader state is reset first. Without an internet connection a fixed no-connection
        // message replaces the supplied text.
        resetReaderStateAsync();
        showMessage(!CookieHelper.hasInternet()
                ? App.getStringResource(
                        R.string.STRING_WIDGET_READER_MESSAGE_NO_INTERNET_CONNECTION)
                : path);
    }

    // -------------------------------------------------------------------------
    // State helpers
    // -------------------------------------------------------------------------

    public void resetReaderStateAsync() {
        runOnUi(this::resetReaderState);
    }

    public void lookupSelectedText(Boolean isPrimary) {
        // The selected text arrives through a callback, and isPrimary decides whether the widget
        // shows at the top. closeReader runs only on the first lookup since the last reset.
        readerView.getSelectedText(
                text -> showSelectedText(isPrimary, text));
        if (!hasLookup) {
            hasLookup = true;
            readerView.closeReader();
        }
    }

    @Override public void goToPreviousPage() {
        // In plain reading mode the reader turns back and the slide offset is set to plus the
        // image width. Otherwise a shown TTS item is hidden first, and with no pending selection
        // the back action goes through reloadBook.
        if (getViewMode() == ViewMode.VIEW_MODE_READING
                && !hasPendingSelection
                && !mReaderTTSItemView.isShown()) {
            readerView.previousPage();
            slideOffset = mImageViewLoading.getWidth();
            return;
        }
        if (mReaderTTSItemView.isShown()) {
            mReaderTTSItemView.hide();
            return;
        }
        if (!hasPendingSelection) reloadBook();
    }

    public void updateLayoutMode() {
        // Reflowable books redraw the current page; fixed-layout books only hide the loading
        // state.
        if (readerHost.getBookFormat()
                != BookFormat.FIXED_LAYOUT) {
            readerView.refreshPage();
        } else {
            readerView.hideLoading();
        }
    }

    @Override
    public void applyBookInfo(ReadingTheme book) {
        // Unlike showBookmarkDialog, this sets the theme on the reader itself rather than adding a
        // highlight, and leaves the spinner alone.
        readerTheme = book;
        readerView.setReadingTheme(book);
        applyReaderTheme(book);
    }

    public ReadingTheme getReaderTheme() {
        return readerTheme;
    }

    public boolean isAccessibilityReady() {
        // True only in accessibility mode and once the cover has finished loading.
        return isAccessibilityMode
                && getViewMode() != ViewMode.VIEW_MODE_LOADING;
    }

    @Override
    public ReaderView getReaderView() {
        return readerView;
    }

    public void hideToolbarShadow() {
        toolbarShadow.setVisibility(View.GONE);
        // The posted transitionToStart ends in starting_set, where the transition listener calls
        // updateLoadingView outside accessibility mode.
        mMotionToggle.post(this::resetMotion);
    }

    @Override
    public ViewMode getViewMode() {
        // Checked in priority order: a loading cover wins over an open annotation menu or word
        // widget, and those win over the motion state. In accessibility mode any non-starting
        // state still counts as reading.
        if (mImageViewLoading.isLoading()) {
            return ViewMode.VIEW_MODE_LOADING;
        }
        if (annotationMenu.isShowing()
                || mWidgetSelectedText.isShown()) {
            return ViewMode.VIEW_MODE_ANNOTATION;
        }
        return mMotionToggle.getCurrentState()
                == R.id.starting_set
                ? ViewMode.VIEW_MODE_READING
                : (isAccessibilityMode
                        ? ViewMode.VIEW_MODE_READING
                        : ViewMode.VIEW_MODE_EDIT);
    }

    @Override
    public void setProgress(double progress) {
        // Overlays are cleared before the reader jumps to the given fraction of the book.
        prepareReader();
        readerView.goToProgress(progress);
    }

    @Override
    public void reloadBook() {
        // Acts as the back or tap-outside handler. It does nothing while loading, and a pending
        // skipBackAction absorbs exactly one call.
        if (!isNotLoadingMode()) return;
        if (skipBackAction) {
            skipBackAction = false;
            return;
        }
        // In edit or annotation mode the action bar is hidden and the reader state reset. In
        // reading mode the overlays are cleared even if the TTS item is shown.
        if (getViewMode() == ViewMode.VIEW_MODE_EDIT
                || getViewMode() == ViewMode.VIEW_MODE_ANNOTATION) {
            activity.hideActionBarIfShown();
            resetReaderStateAsync();
        } else if (getViewMode() == ViewMode.VIEW_MODE_READING) {
            resetOverlaysIfNeeded(true);
        }
    }

    public void resetOverlaysIfNeeded(boolean force) {
        // With force false, the overlays are kept while the TTS item is shown.
        if (force || !mReaderTTSItemView.isShown()) {
            runOnUi(this::clearOverlays);
        }
    }

    public void showLoadingMessage(String title) {
        // The loading image is given the title to load; while it reports loading, getViewMode
        // returns the loading mode.
        mImageViewLoading.loadImage(title);
    }

    @Override
    public void goToNextPage() {
        // Guard: only act while actively reading
        if (getViewMode() != ViewMode.VIEW_MODE_READING
                || hasPendingSelection
                || mReaderTTSItemView.isShown()) {
            if (mReaderTTSItemView.isShown()) {
                mReaderTTSItemView.hide();
            } else if (!hasPendingSelection) {
                reloadBook();
            }
            return;
        }

        // A negative offset slides the cover left, which matches slideOutLoadingView's default
        // direction when the offset is 0.
        readerView.nextPage();
        slideOffset = -mImageViewLoading.getWidth();
    }

    @Override
    public void showTutorial() {
        // On the first call, loading handling is delayed on a background thread; afterwards it
        // runs at once on the calling thread.
        if (isFirstStart) {
            isFirstStart = false;
            new Thread(this::waitAndHandleLoading).start();
        } else {
            handleLoadingMode();
        }

        // If the TTS item is already open, the page-changed signal is repeated so TTS follows the
        // new page.
        if (mReaderTTSItemView.isShown()) onTtsStart();
    }

    public void prepareLoadingView() {
        // The orientation request is cleared as in onCreateView, and the rest runs only while the
        // cover is loading.
        if (getContext() != null && !AppUtils.isChromeOsArc(getContext())) {
            activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (getViewMode() != ViewMode.VIEW_MODE_LOADING) return;

        // The motion background is cleared on every loading call, but the slide-out starts once
        // until its end listener resets isLoadingAnimating.
        mMotionToggle.post(this::clearMotionBackground);

        if (isLoadingAnimating) return;
        isLoadingAnimating = true;
        mImageViewLoading.post(this::slideOutLoadingView);
    }

    // -------------------------------------------------------------------------
    // Private UI helpers
    // -------------------------------------------------------------------------

    // Loading & lifecycle

    private void waitAndHandleLoading() {
        // This runs on a background thread, started from showTutorial on the first start only. The
        // sleep delays the first loading-mode handling by 500 ms. The handling that follows runs
        // on the UI thread.
        SystemClock.sleep(500L);
        // Goes back to the UI thread because handleLoadingMode touches views and reads view state.
        runOnUi(this::handleLoadingMode);
    }

    private void handleLoadingMode() {
        // Mode is checked again because the delayed call may arrive after loading has already
        // ended.
        if (getViewMode() != ViewMode.VIEW_MODE_LOADING) return;
        prepareLoadingView();
        dismissDialogs();
        // In accessibility mode the overlays are force-cleared; otherwise the toolbar shadow is
        // hidden and the motion reset to its start.
        if (isAccessibilityMode) {
            resetOverlaysIfNeeded(true);
        } else {
            hideToolbarShadow();
        }
    }

    private void updateLoadingView() {
        // In reading or annotation mode the cover image is hidden and the motion background made
        // transparent. During loading the cover takes the theme background instead; edit mode
        // changes nothing.
        if (getViewMode() == ViewMode.VIEW_MODE_READING
                || getViewMode() == ViewMode.VIEW_MODE_ANNOTATION) {
            mImageViewLoading.post(this::hideLoadingImage);
            mMotionToggle.post(this::setTransparentBackground);
        } else if (getViewMode() == ViewMode.VIEW_MODE_LOADING) {
            mImageViewLoading.post(this::applyLoadingBackground);
        }
    }

    private void setTransparentBackground() {
        // Skipped once the fragment has detached, because the colour lookup needs a context.
        if (getContext() != null) {
            mMotionToggle.setBackgroundColor(
                    ContextCompat.getColor(getContext(),
                            R.color.transparent));
        }
    }

    /**
     * transitionToEnd leads to ending_set, where the transition listener shows the toolbar shadow.
     * Open menus are dismissed before the theme colours are reapplied.
     */
    private void clearOverlays() {
        mNavigationBarView.dismissMediaPopUp();
        mMotionToggle.setBackgroundColor(
                ContextCompat.getColor(activity, R.color.color_02));
        if (selectionMenu.isShowing()) selectionMenu.dismiss();
        if (annotationMenu.isShowing()) annotationMenu.dismiss();
        reapplyThemeColors();
        mMotionToggle.transitionToEnd();
        activity.enterFullscreen();
    }

    public void reapplyThemeColors() {
        // Nothing is reapplied before a theme has arrived through applyBookInfo or
        // showBookmarkDialog.
        if (readerTheme != null) applyThemeColors(readerTheme);
    }

    /**
     * Clears the selection menu, word widget, navigation buttons and reader selection, then
     * re-evaluates the cover. Clearing hasLookup lets the next lookup close the reader again.
     */
    private void resetReaderState() {
        hideToolbarShadow();
        hideSelectionMenu();
        mWidgetSelectedText.hide();
        mNavigationBarView.resetButtons();
        readerView.clearSelection();
        readerView.hideMenu();
        updateLoadingView();
        hasLookup = false;
    }

    // Theme & colour

    private void applyReaderTheme(ReadingTheme book) {
        mWidgetSelectedText.setReaderTheme(book);
        mNavigationBarView.setReaderTheme(book);
        applyThemeColors(book);

        // These three updates are posted to their own views, so they run after the direct colour
        // changes below.
        clProgressInfo.post(
                () -> applyProgressBackground(book));
        mContainerReaderPageInfo.post(
                () -> applyPageInfoColor(book));
        mContainerReaderPageProgress.post(
                () -> applyPageProgressColor(book));

        mReadiumBookmark.setColorFilter(
                Color.parseColor(book.getIconTint()));
        viewDivider.setBackgroundColor(
                Color.parseColor(book.getTheme().getDividerColor()));
        toolbarShadow.setBackgroundColor(
                Color.parseColor(book.getTheme().getDividerColor()));

        // Only affects the accessibility page buttons when they were bound.
        applyButtonBackground(book);
    }

    private void applyThemeColors(ReadingTheme book) {
        // Tints the bookmark icon, then colours the toolbar, title and status from the theme's
        // background, text and icon colours.
        applyBookmarkTint(book);
        setToolbarColor(Color.parseColor(book.getBackgroundColor()));
        colorTitle(Color.parseColor(book.getColor()));
        showStatus(Color.parseColor(book.getIconTint()));
    }

    private void applyBookmarkTint(ReadingTheme book) {
        // A null theme is skipped here, so the icon helpers can pass readerTheme before any theme
        // has been set.
        if (book != null) {
            runOnUi(() -> tintBookmarkIcon(book));
        }
    }

    private void tintBookmarkIcon(ReadingTheme book) {
        // No tint before the options menu exists or when the item has no icon; SRC_IN recolours
        // the icon's shape with the theme's progress text colour.
        if (bookmarkMenuItem == null
                || bookmarkMenuItem.getIcon() == null) return;
        bookmarkMenuItem.getIcon().setColorFilter(
                Color.parseColor(book.getProgressTextColor()),
                PorterDuff.Mode.SRC_IN);
    }

    private void applyButtonBackground(ReadingTheme book) {
        if (nextButton != null) {
            nextButton.setBackgroundColor(
                    Color.parseColor(book.getColor()));
        }
        if (prevButton != null) {
            prevButton.setBackgroundColor(
                    Color.parseColor(book.getColor()));
        }
    }

    private void applyProgressBackground(ReadingTheme book) {
        clProgressInfo.setBackgroundColor(
                Color.parseColor(book.getBackgroundColor()));
    }

    private void applyPageInfoColor(ReadingTheme book) {
        mContainerReaderPageInfo.setTextColor(
                Color.parseColor(book.getCaption1Color()));
    }

    private void applyPageProgressColor(ReadingTheme book) {
        mContainerReaderPageProgress.setTextColor(
                Color.parseColor(book.getCaption1Color()));
    }

    private void applyLoadingBackground() {
        // Before any theme is set, a fixed fallback colour is used for the cover background.
        int bg = readerTheme != null
                ? Color.parseColor(readerTheme.getBackgroundColor())
                : Color.parseColor("#00FFFF");
        mImageViewLoading.setBackgroundColor(bg);
    }

    // Toolbar & selection menu

    private void hideSelectionMenu() {
        // Clearing the flag first re-enables page turns and back handling even if closing the menu
        // fails.
        hasPendingSelection = false;
        selectionMenu.closeMenu();
    }

    private void dismissSelectionMenuIfShowing() {
        // Used when the navigation bar is tapped, so a selection made just before does not block
        // it.
        if (selectionMenu.isShowing()) hideSelectionMenu();
    }

    private void positionSelectionMenu(int x, int y) {
        selectionMenu.showForNewNote(x, y);
    }

    private void showSelectionMenuFor(HighlightColor color, int x, int y) {
        selectionMenu.showForHighlight(color, x, y);
    }

    private void updatePageProgress(int total, int page, int progress) {
        if (getContext() == null) return;
        // Pages left are total minus page, minus one more for Readium books. For example, total
        // 100 and page 10 give 89 for Readium and 90 otherwise.
        pageIndex = total
                - (readerFactory.isReadiumBook()
                        ? page + 1 : page);
        // For example, progress 42 is shown as "42 %", and the same value moves the navigation
        // bar.
        mContainerReaderPageProgress.setText(
                String.valueOf(progress).concat(" %"));
        mContainerReaderPageInfo.setText(
                buildPageLabel(pageIndex));
        mNavigationBarView.setNavigationProgress(progress);
    }

    private String buildPageLabel(int pageIndex) {
        // EPUB books use the count label and other formats the pages-left label; each switches to
        // its singular string when exactly one page is meant.
        if (readerHost.getBookFormat() == BookFormat.EPUB) {
            return pageIndex != 1
                    ? getString(R.string.STRING_READER_LABEL_COUNT_PROGRESS,
                            pageIndex)
                    : getString(R.string.STRING_READER_LABEL_COUNT_PROGRESS_ONE,
                            pageIndex);
        }
        return pageIndex != 1
                ? getString(R.string.STRING_READER_LABEL_LEFT_PROGRESS,
                        pageIndex)
                : getString(R.string.STRING_READER_LABEL_LEFT_PROGRESS_ONE,
                        pageIndex);
    }

    // Bookmark animation

    private void toggleBookmarkAnimation() {
        // The comparison is exact against the show position. A bookmark caught mid-animation at
        // another offset takes the showing branch.
        if (mReadiumBookmark.getTranslationY()
                == bookmarkTranslationShow) {
            // From the shown position, the bookmark moves to zero and then runs the hide
            // animation.
            mReadiumBookmark.animate()
                    .translationY(0)
                    .setDuration(200)
                    .withEndAction(this::hideBookmarkWithAnimation)
                    .start();
        } else {
            // Otherwise the bookmark is made visible first, moved to zero, and then raised to the
            // show position.
            mReadiumBookmark.animate()
                    .translationY(0)
                    .setDuration(200)
                    .withStartAction(this::showBookmarkView)
                    .withEndAction(this::animateBookmarkShow)
                    .start();
        }
    }

    private void animateBookmarkShow() {
        mReadiumBookmark.animate()
                .translationY(bookmarkTranslationShow)
                .setDuration(200L)
                .start();
        // Showing the bookmark also leaves fullscreen and switches the menu icon to the black
        // variant.
        readerView.exitFullscreen();
        scheduleBlackBookmarkIcon();
    }

    private void showBookmark() {
        mReadiumBookmark.animate()
                .translationY(bookmarkTranslationShow)
                .setDuration(0)
                .withStartAction(this::makeBookmarkVisible)
                .start();
        scheduleBlackBookmarkIcon();
    }

    private void hideBookmarkAnimated() {
        // Moves the bookmark up by its own height instantly and then hides it, restoring the
        // normal menu icon.
        mReadiumBookmark.animate()
                .translationY(-mReadiumBookmark.getHeight())
                .setDuration(0)
                .withEndAction(this::setBookmarkHidden)
                .start();
        scheduleBookmarkIcon();
    }

    private void hideBookmarkWithAnimation() {
        mReadiumBookmark.animate()
                .translationY(bookmarkTranslationHide)
                .setDuration(200L)
                .withEndAction(this::hideBookmarkView)
                .start();
        // After the hide animation starts, the reader shows its progress and the menu icon returns
        // to the normal variant.
        readerView.showProgress();
        scheduleBookmarkIcon();
    }

    private void showBookmarkView() {
        mReadiumBookmark.setVisibility(View.VISIBLE);
    }

    private void makeBookmarkVisible() {
        mReadiumBookmark.setVisibility(View.VISIBLE);
    }

    private void hideBookmarkView() {
        mReadiumBookmark.setVisibility(View.INVISIBLE);
    }

    private void setBookmarkHidden() {
        mReadiumBookmark.setVisibility(View.INVISIBLE);
    }

    private void setBookmarkIcon() {
        // Has no null check of its own; it is reached only through scheduleBookmarkIcon, which
        // returns early when the item is missing.
        bookmarkMenuItem.setIcon(
                R.drawable.i_bookmark_header_24);
        applyBookmarkTint(readerTheme);
    }

    private void setBlackBookmarkIcon() {
        // Same pattern as setBookmarkIcon with the black icon, reached only through
        // scheduleBlackBookmarkIcon.
        bookmarkMenuItem.setIcon(
                R.drawable.i_bookmark_black_header_24);
        applyBookmarkTint(readerTheme);
    }

    private void scheduleBookmarkIcon() {
        if (bookmarkMenuItem == null) return;
        runOnUi(this::setBookmarkIcon);
    }

    private void scheduleBlackBookmarkIcon() {
        if (bookmarkMenuItem == null) return;
        runOnUi(this::setBlackBookmarkIcon);
    }

    // Media / TTS player

    private void showTtsPlayer() {
        // Dialogs are dismissed before the player appears, so the host's text selection is cleared
        // first.
        dismissDialogs();
        mReaderTTSItemView.show();
    }

    private void showTtsItem(Theme mode) {
        dismissDialogs();
        mReaderTTSItemView.showWithTheme(mode);
    }

    private void toggleReaderNavigation(boolean active) {
        // Enabling also puts the navigation bar into reader mode; disabling only turns zoom off
        // and leaves the bar as it is.
        if (active) {
            readerView.enableZoom();
            mNavigationBarView.enterReaderMode();
        } else {
            readerView.disableZoom();
        }
    }

    // Loading view

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    private void hideLoadingImage() {
        mImageViewLoading.setVisibility(View.INVISIBLE);
    }

    // Motion / navigation

    private void clearMotionBackground() {
        mMotionToggle.setBackgroundColor(
                Color.TRANSPARENT);
    }

    private void resetMotion() {
        mMotionToggle.transitionToStart();
    }

    private void refreshNavigationBar() {
        mNavigationBarView.enterNormalMode();
    }

    private void updateNavigationState() {
        mNavigationBarView.startMediaPlayback();
    }

    private boolean isNotLoadingMode() {
        // Used by onHiddenChanged and reloadBook to skip all work while the cover is loading.
        return getViewMode() != ViewMode.VIEW_MODE_LOADING;
    }

    /**
     * When slideOffset is 0, the view slides out to the left by its full width. goToNextPage and
     * goToPreviousPage store plus or minus the width to choose the direction. The end listener puts the
     * offset, the visibility and the translation back, so the next run starts from the view's
     * resting place.
     */
    private void slideOutLoadingView() {
        mImageViewLoading.animate()
                .translationX(slideOffset == 0
                                ? -mImageViewLoading.getWidth()
                                : slideOffset)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the flag here lets the next prepareLoadingView start a new
                        // slide.
                        isLoadingAnimating = false;
                        slideOffset = 0;
                        mImageViewLoading.setVisibility(View.INVISIBLE);
                        mImageViewLoading.setTranslationX(0);
                        super.onAnimationEnd(animation);
                    }
                }).start();
    }

    /** Text the host reports selected in the page: shown like a lookup below the selection. */
    public void showSelectedText(String message) {
        showSelectedText(false, message);
    }

    private void showSelectedText(Boolean top, String message) {
        selectedText = message;

        // Text that fails hasTwoWords, or a disabled widget setting, hides the widget if it is
        // visible and returns before any lookup display.
        if (!AppUtils.hasTwoWords(message) || !showWidgetText) {
            if (mWidgetSelectedText
                    .getVisibility() == View.VISIBLE) {
                mWidgetSelectedText.hide();
            }
            return;
        }

        mWidgetSelectedText
                .showWord(message, readerTheme);

        // Lookups pass their isPrimary flag here; the public overload always shows the widget at
        // the bottom.
        if (top) {
            mWidgetSelectedText.showTop();
        } else {
            mWidgetSelectedText.showBottom();
        }

        // The comparison ignores case, so "Word" arriving after "word" leaves the stored value
        // unchanged.
        if (!message
                .equalsIgnoreCase(lastSelectedText)) {
            lastSelectedText = message;
        }
    }

    private void onReaderHidden() {
        // In accessibility mode the action bar is left visible.
        if (!isAccessibilityMode) {
            activity.hideActionBarIfShown();
        }
        readerHost.clearTextSelection();
    }

    private void hideReaderOverlays() {
        if (!isAccessibilityMode) {
            activity.hideActionBarIfShown();
        }
        // The reset is posted again from within this UI task, so it runs after the reader summary
        // has been shown.
        resetReaderStateAsync();
        readerView.showSummary();
    }

    private void highlightRange(int x, int y, boolean show) {
        // The pixel point computed in setNoteState and the enabled flag are passed to the host,
        // which starts text selection mode there.
        readerHost.onSelectTextModeStarted(x, y, show);
    }
}
