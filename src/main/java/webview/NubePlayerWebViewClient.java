/*
 * Keeps every link inside the player's web view by always returning false, and calls refresh on
 * the screen each time a page load finishes.
 */
package webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui2.Refreshable;

/**
 * Keeps the streaming player's pages in its own web view and tells the screen when a page has
 * loaded, so it can drop its loading view.
 */
public class NubePlayerWebViewClient extends WebViewClient {

    private final Refreshable screen;

    public NubePlayerWebViewClient(Refreshable screen) {
        this.screen = screen;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Called after the superclass, so the web view's own handling is done before the screen
        // reacts.
        screen.refresh();
    }
}
