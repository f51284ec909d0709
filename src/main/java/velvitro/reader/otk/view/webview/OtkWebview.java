/*
 * A web view that remembers the first non-script URL it loads, so the page can later be returned
 * to it. It also adds helpers that clear its state and force a reload. resetDeferred and
 * reloadWindow both wipe history and cache. restoreLastUrl reloads the remembered URL only when
 * there is back history and the current page is not already that URL.
 */
package velvitro.reader.otk.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import velvitro.reader.utils.widgets.LollipopFixedWebView;

public class OtkWebview extends LollipopFixedWebView {

    /**
     * Set once, by the first load that is not a javascript URL. Empty until then.
     */
    private String lastLoadedUrl = "";

    public OtkWebview(Context context) {
        super(context);
    }

    public OtkWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPause() {
        // The WebView is not paused.
    }

    public void resetDeferred() {
        // Posted so the reset runs after any work already queued on the view.
        post(() -> resetView());
    }

    private void resetView() {
        this.stopLoading();
        this.setVisibility(INVISIBLE);
        this.clearHistory();
        this.clearCache(true);
        this.setVisibility(INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isPageLoaded() {
        return this.getUrl() != null && !this.getUrl().isEmpty()
                && this.getProgress() == 100;
    }

    public void restoreLastUrl() {
        // This checks containment, not equality: if the remembered URL contains the current
        // original URL, nothing is loaded.
        if (this.getOriginalUrl() != null
                && this.canGoBack()
                && !this.lastLoadedUrl.isEmpty()
                && !this.lastLoadedUrl.contains(this.getOriginalUrl())) {
            this.loadUrl(this.lastLoadedUrl);
        }
    }

    public void reloadWindow() {
        this.clearHistory();
        this.clearCache(true);
        // The page reloads itself 10 ms after the script runs, using a forced reload. No result
        // callback is passed.
        this.evaluateJavascript(("javascript:(function(){" +
                "setTimeout(function(){\n" +
                "    window.location.reload(true);\n" +
                "},10); " +
                "  })()"), null);
    }


    @Override
    public void loadUrl(String url) {
        // Null or empty URLs are ignored and do not update the remembered URL.
        if (url != null && !url.isEmpty()) {
            super.loadUrl(url);
            if (lastLoadedUrl.isEmpty() && !url.startsWith("javascript")) {
                lastLoadedUrl = url;
            }
        }
    }
}
