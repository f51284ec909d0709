/*
 * Drives a ReadiumSDK reader hosted in a WebView by filling JavaScript format strings with caller
 * values and evaluating them. Most public methods escape text with escapeJsString and queue
 * evaluation through post, so the work runs on the UI thread. setPresenter installs the page
 * client, the chrome client and the "Android" bridge that the annotation-click script calls back
 * into. A snapshot of the rendered page is kept in pageBitmap: onDraw mirrors every frame into its
 * canvas, and a global-layout listener rebuilds it when the view size changes. The forceRefresh
 * flag is set by every navigation and decides whether restoreHighlights removes each highlight
 * before adding it again.
 */
package velvitro.reader.reader.readium.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import app.annotation.Annotation;
import app.reader.bridge.ReaderJsBridge;
import es.velvitro.cra.R;
import app.core.format.HighlightColor;
import app.reader2.ReaderPresenter;
import util.AppUtils;

import app.webchrome.ReaderWebChromeClient;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.widgets.LollipopFixedWebView;

import daldator.ReadingTheme;

import timber.log.Timber;

public class ReadiumWebView extends LollipopFixedWebView {

    /**
     * Wraps a script body in an immediately invoked function, so scripts that end in a return
     * statement hand that value to the evaluateJavascript callback; almost every evaluate helper
     * below passes its script through this format.
     */
    final String jsWrapperFormat = "javascript:(function(){ %s  })()";
    /**
     * The style JSON is inserted unescaped inside a single-quoted JSON.parse argument, so
     * getStyleJson() must not contain an unescaped single quote.
     */
    final String setBookStylesFormat = "ReadiumSDK.reader.setBookStyles(JSON.parse('[{\"selection\": \"p, span, h1, h2, h3, h4, h5, h6, li, blockquote, td, pre\", \"declarations\": %s}]'));  ";
    /**
     * Reads the reader frame's current clientWidth and subtracts the formatted value from it to
     * get columnMaxWidth.
     */
    final String updateColumnWidthFormat = "var ancho = document.getElementById('epub-reader-frame').clientWidth; ReadiumSDK.reader.updateSettings({ columnMaxWidth: ancho - \"%s\" })";
    final String fontSizeFormat = "ReadiumSDK.reader.updateSettings({ fontSize : \"%s\" })";
    final String syntheticSpreadFormat = "ReadiumSDK.reader.updateSettings({ syntheticSpread : \"%s\" })";
    final String mediaOverlayRateFormat = "ReadiumSDK.reader.updateSettings({ mediaOverlaysRate : \"%s\" })";
    final String backgroundFormat = "window.document.getElementById(\"app-container\").style.background = \"%s\"";
    /**
     * Returns the selection text of the content iframe, which evaluateJavascript delivers as a
     * JSON-encoded string.
     */
    final String getSelectedTextScript = "return window.document.getElementById(\"epubContentIframe\").contentWindow.document.getSelection().toString()";
    String getCurrentSelectionCfiScript = "return ReadiumSDK.reader.plugins.highlights.getCurrentSelectionCfi()";
    /**
     * Five placeholders: selection, cfi, id, color key, and the id again, so the script returns
     * the highlight it has just added.
     */
    final String addHighlightFormat = "ReadiumSDK.reader.plugins.highlights.addHighlight(\"%s\", \"%s\", \"%s\" , \"%s\"); return ReadiumSDK.reader.plugins.highlights.getHighlight(\"%s\") ";
    /**
     * Creates a random id between 1 and 1000000, highlights the current selection with the color
     * key in the single placeholder, and returns the new highlight.
     */
    final String addSelectionHighlightScript = "var id = Math.ceil ( Math.random() * 1000000 ); ReadiumSDK.reader.plugins.highlights.addSelectionHighlight((id),\"%s\"); console.log(id);  return ReadiumSDK.reader.plugins.highlights.getHighlight(id)";
    final String updateAnnotationFormat = "ReadiumSDK.reader.plugins.highlights.updateAnnotation(\"%s\",\"%s\") ;  return ReadiumSDK.reader.plugins.highlights.getHighlight(\"%s\")";
    /**
     * Reads the highlight before removing it, so the callback still receives its data after
     * removal.
     */
    final String removeHighlightFormat = "var annotation = ReadiumSDK.reader.plugins.highlights.getHighlight(\"%s\");  ReadiumSDK.reader.plugins.highlights.removeHighlight(\"%s\"); return annotation;";
    final String openSpineItemElementIdFormat = "ReadiumSDK.reader.openSpineItemElementId(\"%s\" , \"%s\" , \"\")";
    final String openSpineItemElementCfiFormat = "ReadiumSDK.reader.openSpineItemElementCfi(\"%s\", \"%s\");";
    final String openContentUrlFormat = "ReadiumSDK.reader.openContentUrl(\"%s\");";
    String redrawAnnotationsScript = "ReadiumSDK.reader.plugins.highlights.redrawAnnotations();";
    final String openPageIndexFormat = "ReadiumSDK.reader.openPageIndex(\"%s\" )";
    final String openSpineItemPageFormat = "ReadiumSDK.reader.openSpineItemPage(\"%s\",\"%s\",\"\")";
    String openPageByPercentFormat = "openPageByPercent(%s)";
    /**
     * %b prints true or false inside quotes, so the page function receives the string "true" or
     * "false" rather than a boolean.
     */
    final String scrollToNextPageFormat = "scrollToNextPage(\"%b\")";
    final String notifyReaderElementsScript = "notifyReaderElements()";
    final String scrollToPrevPageFormat = "scrollToPrevPage(\"%b\")";
    final String searchAllVisiblesFormat = "searchAllVisiblesElements(%s)";
    /**
     * Removes only these three highlight types; a highlight of any other type stays on the page.
     */
    final String removeAllHighlightsScript = "ReadiumSDK.reader.plugins.highlights.removeHighlightsByType(\"highlight-yellow\") ; ReadiumSDK.reader.plugins.highlights.removeHighlightsByType(\"highlight-green\") ; ReadiumSDK.reader.plugins.highlights.removeHighlightsByType(\"highlight-blue\")";
    final String playMediaOverlayScript = "ReadiumSDK.reader.playMediaOverlay();";
    final String toggleMediaOverlayScript = "ReadiumSDK.reader.toggleMediaOverlay()";
    final String previousMediaOverlayScript = "ReadiumSDK.reader.previousMediaOverlay()";
    /**
     * Clears earlier listeners first, so repeated installs do not stack handlers; each click
     * forwards the handler's fourth and third arguments to the bridge registered as "Android".
     */
    final String annotationClickListenerScript = "ReadiumSDK.reader.plugins.highlights.removeAllListeners(); ReadiumSDK.reader.plugins.highlights.on(\"annotationClicked\", function(e,t,n,r) { console.debug(\"ANNOTATION CLICK ACME\");Android.eventOnclickSelectionHighlight(r, n);});";
    final String nextMediaOverlayScript = "ReadiumSDK.reader.nextMediaOverlay()";
    final String escapeMediaOverlayScript = "ReadiumSDK.reader.escapeMediaOverlay()";
    final String ttsEndedMediaOverlayScript = "ReadiumSDK.reader.ttsEndedMediaOverlay()";
    final String pauseMediaOverlayScript = "ReadiumSDK.reader.pauseMediaOverlay();";
    final String enableScrollSelectionScript = "enableScrollSelectionCSS()";
    final String disableScrollSelectionScript = "disableScrollSelectionCSS()";
    final String handleInternalLinkScript = "handleInternalLink()";

    /**
     * Four placeholders; findText supplies four escaped values and a fifth argument that this
     * format does not use.
     */
    final String findTextFormat = "findTextInDocument(\"%s\",\"%s\",\"%s\",\"%s\")";
    private GestureDetector gestureDetector;
    private ReaderPresenter presenter;
    /**
     * Only ever set to null by resetPageBitmap in the code shown.
     */
    private Bitmap cachedPageBitmap;
    /**
     * Snapshot of the rendered page, created lazily at the view's size and replaced when that size
     * changes.
     */
    private Bitmap pageBitmap;
    /**
     * Draws into pageBitmap; null until getCurrentPageBitmap first runs with a non-zero view size.
     */
    private Canvas pageCanvas;
    private ReadingTheme readingTheme;
    private boolean keepScrollPosition;
    /**
     * False until the first toggleMediaOverlayPlayback call; nothing shown resets it.
     */
    private boolean mediaOverlayStarted = false;
    /**
     * Starts true, so the first restoreHighlights call removes each highlight before adding it
     * again.
     */
    private boolean forceRefresh = true;

    /**
     * Settings are applied at construction, before any presenter or page is attached.
     */
    public ReadiumWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        configureWebSettings();
    }

    /**
     * Stores the scroll flag and drops the reference to the cached page bitmap.
     */
    private void resetPageBitmap(boolean keepScroll) {
        this.keepScrollPosition = keepScroll;
        if (cachedPageBitmap != null && cachedPageBitmap.isRecycled()) {
            cachedPageBitmap.recycle();
        }

        cachedPageBitmap = null;
    }

    /**
     * The first call starts playback and every later call toggles it; both are posted, so the
     * script runs on the UI thread.
     */
    private void toggleMediaOverlayPlayback() {
        if (!mediaOverlayStarted) {
            mediaOverlayStarted = true;
            post(this::playMediaOverlay);
        } else {
            post(this::toggleMediaOverlay);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {

        // Scripting must be on, because every feature in this view goes through
        // evaluateJavascript.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUserAgentString(AppUtils.getUserAgent());
        getSettings().setAllowFileAccess(true);

        getSettings().setDomStorageEnabled(false);

        getSettings().setGeolocationEnabled(true);

        getSettings().setAllowUniversalAccessFromFileURLs(true);

        //Para poder hacer un play directo y no tener que pinchar dos veces
        getSettings().setMediaPlaybackRequiresUserGesture(false);

        getSettings().setLoadWithOverviewMode(true);

        // Loads resources without using the WebView cache.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        setDrawingCacheEnabled(true);

        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Runs after every layout pass; refreshPageBitmap only rebuilds the snapshot when the view
        // size no longer matches the bitmap.
        this.getViewTreeObserver().addOnGlobalLayoutListener(() -> refreshPageBitmap());
    }

    /**
     * Must be called before content loads, because the annotation-click script calls the bridge
     * that is registered here under the name "Android"; calling it again replaces both clients and
     * the bridge.
     */
    public void setPresenter(ReaderPresenter presenter) {

        this.presenter = presenter;
        final ReadiumWebViewClient webViewClient = new ReadiumWebViewClient(presenter);
        final WebChromeClient webChromeClient = new ReaderWebChromeClient();
        final ReaderJsBridge bridge = new ReaderJsBridge(presenter);

        addJavascriptInterface(bridge, "Android");
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
    }

    /**
     * Sends only the fragments for properties that differ from the previously applied theme; when
     * no theme has been applied yet, the null checks add every fragment after the first. For
     * example, if only the background color changed, the script is the background fragment
     * followed by " ; ". The argument must not be null.
     */
    public void setReadingTheme(ReadingTheme readingTheme) {

        StringBuilder script = new StringBuilder();

        if (!readingTheme.equals(this.readingTheme)) {
            script.append(String.format(setBookStylesFormat, readingTheme.getStyleJson()));
            script.append( " ; " );
        }

        if (this.readingTheme == null || !readingTheme.getBackgroundColor().equals(this.readingTheme.getBackgroundColor())) {
            script.append(String.format(backgroundFormat, readingTheme.getBackgroundColor()));
            script.append( " ; " );
        }

        if (this.readingTheme == null || !readingTheme.getFontFamilyName().equals(this.readingTheme.getFontFamilyName())) {
            script.append(String.format(updateColumnWidthFormat, readingTheme.getFontFamilyName()));
            script.append( " ; " );
        }

        if (this.readingTheme == null || readingTheme.getMargin() != this.readingTheme.getMargin()) {
            script.append(String.format(fontSizeFormat, readingTheme.getMargin()));
            script.append( " ; " );
        }

        if (this.readingTheme == null || !readingTheme.getTextColor().equals(this.readingTheme.getTextColor())) {
            script.append(String.format(syntheticSpreadFormat, readingTheme.getTextColor()));
            script.append( " ; " );
        }

        // Stored before the post runs, so a second call made immediately afterwards is compared
        // against this theme.
        this.readingTheme = readingTheme;

        // Nothing is posted when no property changed.
        if (!script.toString().isEmpty()) {
            post(() -> this.evaluateThemeBuilder(script));
        }else{
           String scriptDebug= "wrong setReadingTheme ".concat(" ").concat(readingTheme.toString());
        }
    }

    public void reloadPage() {
        reload();
    }

    public void postPauseMediaOverlay() {
        post(this::pauseMediaOverlay);
    }

    public void clearCachedPageBitmap() {
        resetPageBitmap(true);
    }

    /**
     * Creates an ARGB_8888 bitmap at the view's size once and draws the current page into it;
     * after that, onDraw keeps it up to date and later calls return the same object.
     */
    public Bitmap getCurrentPageBitmap() {

        if (0 != getWidth() && 0 != getHeight() && pageBitmap == null) {
            pageBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            pageCanvas = new Canvas(pageBitmap);
            super.onDraw(pageCanvas);
        }

        // Fall back to a screen-sized empty bitmap while the view has no size yet
        return pageBitmap == null ? Bitmap.createBitmap(App.getScreenWidth(), App.getScreenHeight(), Bitmap.Config.ARGB_8888) : pageBitmap;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // pageCanvas stays null until getCurrentPageBitmap has run with a non-zero view size, so
        // mirroring only starts after that.
        super.onDraw(canvas);
        // Mirror every frame into the cached page bitmap
        if (pageCanvas != null) {
            super.onDraw(pageCanvas);
        }
    }

    /**
     * Rebuilds the snapshot when it is missing or its size no longer matches the view. For
     * example, rotating from 1080x1920 to 1920x1080 makes the sizes differ, so the bitmap is
     * dropped and created again at the new size.
     */
    private void refreshPageBitmap() {

        if (pageBitmap == null || ((pageBitmap.getWidth() != getWidth()) || (pageBitmap.getHeight() != getHeight()))) {
            if (pageBitmap != null && pageBitmap.isRecycled()) {
                pageBitmap.recycle();
            }
            pageBitmap = null;

            // Does nothing while the view is zero-sized, so pageBitmap stays null until a later
            // layout pass.
            this.getCurrentPageBitmap();
        }
    }

    /**
     * Starts the mode through the parent with its own callback, which creates an empty menu and
     * handles no clicks; the callback passed in is not used. Returns null while the view is
     * detached.
     */
    @Override
    public ActionMode startActionMode(final ActionMode.Callback callback) {
        final ViewParent parent = getParent();
        if (parent == null)
            return null;
        // onCreateActionMode returns true, so the mode still starts, but it shows no items.
        return parent.startActionModeForChild(this, new ActionMode.Callback() {
            @Override
            public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
                return false;
            }

            @Override
            public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
                return true;
            }

            @Override
            public void onDestroyActionMode(final ActionMode mode) {
            }

            @Override
            public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
                return false;
            }

        });
    }

    public void disableZoom() {

        getSettings().setBuiltInZoomControls(false);
        getSettings().setDisplayZoomControls(false);
        getSettings().setSupportZoom(false);
    }

    public void enableZoomControls() {

        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
    }

    /**
     * Setting forceRefresh makes the next restoreHighlights call remove highlights before adding
     * them again on the new content.
     */
    public void openContentUrl(String urlEpub) {
        forceRefresh = true;
        final String script = String.format(openContentUrlFormat, escapeJsString(urlEpub));
        this.post(() -> runOpenContentUrl(script));
    }

    /**
     * Pauses media-overlay playback, clears history, child views and the cache (disk files
     * included), and loads about:blank.
     */
    public void clearContent() {

        this.setBackgroundColor(App.getCurrentActivity().getResources().getColor(R.color.color_02));
        this.postPauseMediaOverlay();
        this.clearHistory();
        this.removeAllViews();
        this.clearCache(true);
        this.loadUrl("about:blank");
        this.destroyDrawingCache();
    }

    /**
     * The page number fills a %s placeholder as a decimal. For example, ("ch1.xhtml", 3) produces
     * openSpineItemPage("ch1.xhtml","3","").
     */
    public void openSpineItemPage(String spineItem, int pageNumber) {
        forceRefresh = true;
        final String script = String.format(openSpineItemPageFormat, escapeJsString(spineItem), pageNumber);

        post(() -> this.runOpenSpineItemPage(script));
    }

    /**
     * Both values are escaped because they sit inside double-quoted JavaScript literals.
     */
    public void openSpineItemCfi(String spineItem, String cfi) {
        forceRefresh = true;

        final String script = String.format(openSpineItemElementCfiFormat, escapeJsString(spineItem), escapeJsString(cfi));

        this.post(() -> this.runOpenSpineItemCfi(script));
    }


    /**
     * The callback only logs that the script finished; the result is not used.
     */
    private void enableScrollSelection() {

        this.evaluateJavascript(String.format(jsWrapperFormat, enableScrollSelectionScript), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Timber.tag(this.getClass().getName()).d("enable scroll selection CSS");
            }
        });
    }

    private void disableScrollSelectionCss() {

        this.evaluateJavascript(String.format(jsWrapperFormat, disableScrollSelectionScript), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Timber.tag(this.getClass().getName()).d("disable scroll selection CSS");
            }
        });
    }

    public void postDisableScrollSelection() {
        this.post(this::disableScrollSelectionCss);
    }

    public void postEnableScrollSelection() {

        this.post(this::enableScrollSelection);
    }

    /**
     * The animation flag reaches the page as a quoted string. For example, withAnimation true
     * produces scrollToNextPage("true").
     */
    public void scrollNextPage(boolean keepScroll, boolean withAnimation) {
        this.keepScrollPosition = keepScroll;

        final String script = String.format(scrollToNextPageFormat, withAnimation);

        this.post(() -> this.evaluateNextPage(script));
    }

    public void scrollPrevPage(boolean keepScroll, boolean withAnimation) {

        this.keepScrollPosition = keepScroll;

        final String script = String.format(scrollToPrevPageFormat, withAnimation);

        this.post(() -> this.evaluatePrevPage(script));
    }

    /**
     * Posts notifyReaderElements and discards whatever the script returns.
     */
    public void getTTSElementVisible() {
        this.post(this::notifyReaderElements2);
    }

    /**
     * Not posted, so the caller must already be on the UI thread, as WebView requires.
     */
    public void getSelectedText(ValueCallback<String> callback) {

        this.evaluateJavascript(String.format(jsWrapperFormat, getSelectedTextScript), callback);
    }

    public void createHighlight(String selection, String cfi, String id, HighlightColor color) {

        new StringBuilder().append("setCreateHighlight: ").append(selection).append(" ; ").append(cfi)
                .append(" ; ").append(id).append(" ; ").append(color.getKey());


        // The id is escaped once and used twice: once to add the highlight and once to read it
        // back.
        final String escapedId = escapeJsString(id);
        final String script = String.format(addHighlightFormat, escapeJsString(selection), escapeJsString(cfi), escapedId, escapeJsString(color.getKey()), escapedId);

        this.post(() -> this.evaluateHighlightScript(script));
    }

    /**
     * Not posted, so this must be called on the UI thread; the callback receives the highlight
     * returned by the script.
     */
    public void addSelectionHighlight(HighlightColor highlightColor, ValueCallback<String> callback) {

        final String script = String.format(jsWrapperFormat, String.format(addSelectionHighlightScript, highlightColor.getKey()));

        this.evaluateJavascript(script, callback);
    }

    /**
     * When forceRefresh is set, each annotation is first removed, and it is added again in the
     * removal callback; otherwise it is added directly. Every annotation passes getBookTitle as
     * the CFI and getChapterTitle as the color key. The flag is cleared once the loop ends, so
     * only the first call after a navigation removes highlights.
     */
    public void restoreHighlights(final List<Annotation> annotations) {

        for (Annotation annotation : annotations) {
            if (forceRefresh) {
                this.removeHighlightAsync(String.valueOf(annotation.getId()), value -> this.restoreHighlight(annotation, value));
            } else {
                this.createHighlight(annotation.getQuote(), annotation.getBookTitle(), annotation.getId(), HighlightColor.fromKey(annotation.getChapterTitle()));
            }
        }
        forceRefresh = false;
    }

    /**
     * The removed highlight delivered in value is ignored; the annotation is always added again.
     */
    private void restoreHighlight(Annotation annotation, String value) {

        this.createHighlight(annotation.getQuote(), annotation.getBookTitle(), annotation.getId(), HighlightColor.fromKey(annotation.getChapterTitle()));
    }

    /**
     * The callback receives the highlight as it was just before removal.
     */
    public void removeHighlightAsync(String highlightId, ValueCallback<String> callback) {

        final String escapedId = escapeJsString(highlightId);
        final String script = String.format(removeHighlightFormat, escapedId, escapedId);

        this.post(() -> this.evaluateWithCallback(script, callback));
    }

    /**
     * Removes the three highlight types first and restores the list only after the removal script
     * has finished.
     */
    public void postClearHighlights(List<Annotation> highlights) {
        this.post(() -> this.clearHighlightsThenRestore(highlights));
    }

    public void updateHighlightAsync(String highlightId, HighlightColor highlightColor, ValueCallback<String> callback) {
        final String escapedId = escapeJsString(highlightId);
        final String script = String.format(updateAnnotationFormat, escapedId, escapeJsString(highlightColor.getKey()), escapedId);

        this.post(() -> this.evaluateHighlightUpdate(script, callback));
    }

    /**
     * Sets forceRefresh, so the next highlight restore removes highlights before adding them
     * again.
     */
    public void findText(String firstValue, String secondValue, String threeValue, String fourValue) {
        forceRefresh = true;

        final String script = String.format(findTextFormat, escapeJsString(firstValue), escapeJsString(secondValue),
                escapeJsString(threeValue), escapeJsString(fourValue), "UTF8");

        this.post(() -> this.evaluateScript(script));
    }

    /**
     * Unlike setReadingTheme, sends every theme fragment regardless of what changed. Once the
     * script completes, it reopens visibleCfi in spineUrl; both strings must be non-null, and if
     * either is empty no navigation happens.
     */
    public void applyReadingTheme(ReadingTheme readingTheme, String spineUrl, String visibleCfi) {
        String script = (String.format(setBookStylesFormat, readingTheme.getStyleJson()))
                + " ; "
                + (String.format(backgroundFormat, readingTheme.getBackgroundColor()))
                + " ; "
                + (String.format(updateColumnWidthFormat, readingTheme.getFontFamilyName()))
                + " ; "
                + (String.format(fontSizeFormat, readingTheme.getMargin()))
                + " ; "
                + (String.format(syntheticSpreadFormat, readingTheme.getTextColor()))
                + " ; ";
        this.readingTheme = readingTheme;

        this.post(() -> evaluateThemeScript(script, spineUrl, visibleCfi));

    }

    /**
     * The rate is posted, so callers need not be on the UI thread.
     */
    public void postMediaOverlayRate(double rate) {
        this.post(() -> this.setMediaOverlayRate(rate));
    }

    /**
     * Should run after the reader has loaded, because the script registers on the reader's
     * highlights plugin.
     */
    public void postAnnotationListeners() {
        this.post(this::installAnnotationListeners);
    }

    public void postNextMediaOverlay() {
        this.post(this::nextMediaOverlay);
    }

    public void postPreviousMediaOverlay() {
        this.post(this::previousMediaOverlay);
    }


    /**
     * The gesture detector sees each event first, and the WebView handles the event only when the
     * detector does not consume it. Without a detector, every touch returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector != null && (gestureDetector.onTouchEvent(event) || super.onTouchEvent(event));
    }

    /**
     * Lets the caller decide whether the next restoreHighlights call removes highlights before
     * adding them again.
     */
    public void setForceRefreshPage(boolean forceRefreshPage) {
        forceRefresh = forceRefreshPage;
    }

    private void evaluateScript(String script) {
        this.evaluateJavascript(String.format(jsWrapperFormat, script), null);
    }

    /**
     * Escapes a value so it can sit inside a double- or single-quoted JavaScript literal without
     * ending it. For example, say "hi" followed by a newline becomes say \"hi\" followed by the
     * two characters backslash and n. A null value returns null, which String.format prints as
     * null.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                // U+2028 and U+2029 end lines in older JavaScript string literals, so they are
                // written as escapes.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    private void playMediaOverlay() {

        final String script = String.format(jsWrapperFormat, playMediaOverlayScript);
        this.evaluateJavascript(script, null);
    }

    /**
     * The result is passed to an empty handler, so it is discarded.
     */
    private void notifyReaderElements2() {
        final String script = String.format(jsWrapperFormat, notifyReaderElementsScript);
        this.evaluateJavascript(script, result-> ignoreResult(result));
    }

    private static void ignoreResult(String result) {
    }

    private void toggleMediaOverlay() {

        final String script = String.format(jsWrapperFormat, toggleMediaOverlayScript);

        this.evaluateJavascript(script, null);
    }

    private void previousMediaOverlay() {

        final String script = String.format(jsWrapperFormat, previousMediaOverlayScript);

        this.evaluateJavascript(script, null);
    }

    private void nextMediaOverlay() {

        final String script = String.format(jsWrapperFormat, nextMediaOverlayScript);

        this.evaluateJavascript(script, null);
    }

    /**
     * Toggles playback only while the presenter reports the menu as visible; setPresenter must
     * have been called first.
     */
    public void reloadIfNeeded() {
        if (presenter.isMenuVisible()) {
            toggleMediaOverlayPlayback();
        }
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    private void pauseMediaOverlay() {
        final String script = String.format(jsWrapperFormat, pauseMediaOverlayScript);
        this.evaluateJavascript(script, null);
    }

    /**
     * The double is printed with %s. For example, 1.5 produces mediaOverlaysRate : "1.5".
     */
    private void setMediaOverlayRate(double rate) {

        final String script = String.format(jsWrapperFormat, String.format(mediaOverlayRateFormat, rate));

        this.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Timber.tag(this.getClass().getName()).d("notifyRateSpeedChanged " + String.valueOf(rate));
            }
        });
    }

    private void  evaluateThemeScript(final String script, final String spineUrl, final String visibleCfi) {

        // Chains the navigation on completion, so the CFI opens only after the theme script has
        // run.
        this.evaluateJavascript("javascript:("+"function(){"+script+"})()", result -> openCfiIfPresent(spineUrl, visibleCfi, result));
    }

    private void openCfiIfPresent(final String spineUrl, final String visibleCfi, final String ignored) {
        if (!spineUrl.isEmpty() && !visibleCfi.isEmpty()) {
            // Goes through the public openSpineItemCfi, which sets forceRefresh again and posts a
            // new open.
            openSpineItemCfi(spineUrl, visibleCfi);
        }
    }

    private void evaluateThemeBuilder(final StringBuilder builder) {
        // The builder is turned into a string by concatenation and run without a result callback.
        this.evaluateJavascript("javascript:("+"function(){"+builder+"})()", null);
    }

    private void installAnnotationListeners() {

        this.evaluateJavascript(String.format(jsWrapperFormat, annotationClickListenerScript), null);

    }

    private void clearHighlightsThenRestore(List<Annotation> annotations) {

        // Restoring starts only in the completion callback, so the re-added highlights are not
        // removed by this script.
        this.evaluateJavascript(String.format(jsWrapperFormat, removeAllHighlightsScript), value -> restoreHighlightsAfterClear(annotations, value));
    }

    private void restoreHighlightsAfterClear(List<Annotation> annotations, String callback) {

        // The removal result is ignored; forceRefresh at this point decides whether each highlight
        // is removed once more before it is added.
        this.restoreHighlights(annotations);
    }

    private void evaluateHighlightUpdate(String script, ValueCallback<String> callback) {

        this.evaluateJavascript(String.format(jsWrapperFormat, script), callback);
    }

    private void evaluateHighlightScript(String script) {

        this.evaluateJavascript(String.format(jsWrapperFormat, script), result -> ignoreHighlightResult(result));
    }

    private static void ignoreHighlightResult(String result) {
    }


    private void evaluatePrevPage(String script) {

        this.evaluateJavascript(String.format(jsWrapperFormat, script), result-> ignorePrevPageResult(result));
    }

    private static void ignorePrevPageResult(String result) {
    }

    private void evaluateNextPage(String script) {

        this.evaluateJavascript(String.format(jsWrapperFormat, script), result-> ignoreNextPageResult(result));
    }

    private static void ignoreNextPageResult(String result) {
    }

    /**
     * Uses a raw ValueCallback, so any callback type is accepted and receives the script's result.
     */
    private void evaluateWithCallback(String script, ValueCallback callback) {

        this.evaluateJavascript(String.format(jsWrapperFormat, script), callback);
    }

    private void runOpenSpineItemCfi(String script) {

        this.evaluateJavascript(String.format(jsWrapperFormat, script), null);
    }

    private void runOpenSpineItemPage(String script) {

        this.evaluateJavascript(String.format(jsWrapperFormat, script), null);
    }

    private void runOpenContentUrl(String script) {

        this.evaluateJavascript(String.format(jsWrapperFormat, script), null);
    }
}
