/*
 * Swaps the web view for a page's full-screen video. onShowCustomView stores the video view and
 * its callback, hides the page and adds the video to the container; onHideCustomView undoes each
 * of these steps and clears both fields. A non-null videoView is the only state that marks full
 * screen, and isVideoFullscreen and onBackPressed read it. The activity arrives through
 * setActivity after construction, and until it does the window flags are left alone. If the video
 * container is null, the video is stored but never shown.
 */
package webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the streaming player's web view: a video the page sends to full screen is shown
 * in the activity's video container while the page is hidden, and put back when the page leaves
 * full screen. The loading view is hidden once the page has loaded. The screen's root (which holds
 * both the page and the video container) is kept laid out for the whole time.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private final View loadingView;
    private final WebView webView;
    /**
     * Not final: it is set after construction and may stay null.
     */
    private Activity activity;
    /**
     * Non-null exactly while a video is shown full screen.
     */
    private View videoView;
    private CustomViewCallback videoViewCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView,
                                       WebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    /** The activity whose window goes full screen with the video. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isVideoFullscreen() {
        return videoView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request while a video is already shown is declined at once through its own
        // callback, and the first video stays.
        if (videoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoViewCallback = callback;
        // INVISIBLE rather than GONE keeps the page's space in the layout while the video covers
        // it.
        webView.setVisibility(View.INVISIBLE);
        if (activityVideoView != null) {
            activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            activityVideoView.setVisibility(View.VISIBLE);
        }
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onHideCustomView() {
        if (videoView == null) {
            return;
        }
        if (activityVideoView != null) {
            activityVideoView.removeView(videoView);
            activityVideoView.setVisibility(View.GONE);
        }
        webView.setVisibility(View.VISIBLE);
        // Asks the root to measure again once the video view has gone and the page is visible.
        activityNonVideoView.requestLayout();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (videoViewCallback != null) {
            // The web view is told last, after the views and the window are restored.
            videoViewCallback.onCustomViewHidden();
        }
        // Clearing both fields at the end makes a repeated onHideCustomView return early.
        videoView = null;
        videoViewCallback = null;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (loadingView != null) {
            // Example: progress 40 shows the loading view and 100 hides it; a later load that
            // reports below 100 shows it again.
            loadingView.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    /** Leaves full screen if a video is shown; tells whether it did (the back press is then used). */
    public boolean onBackPressed() {
        if (isVideoFullscreen()) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
