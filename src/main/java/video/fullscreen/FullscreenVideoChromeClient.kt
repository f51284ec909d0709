/*
 * Lets a WebView play video full screen by attaching the page's custom view to the activity's
 * decor view and later restoring the window. onShowCustomView saves the current system UI flags,
 * orientation and callback. onHideCustomView puts them back and notifies the callback. A non-null
 * customView marks the full-screen state.
 */
package video.fullscreen

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import es.velvitro.cra.R

/**
 * Manages the full screen behaviour for web video.
 */

class FullscreenVideoChromeClient(private val activity: Activity) : WebChromeClient() {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    private var originalOrientation: Int = 0
    private var originalSystemUiVisibility: Int = 0

    /**
     * Showing of the fullscreen view requested via a special JavaScript event.
     */
    override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
        // A custom view is already shown: hide it instead of showing another one.
        if (this.customView != null) {
            onHideCustomView()
            return
        }

        customView = paramView
        // Saved before the flags are replaced below, so onHideCustomView can restore the exact
        // earlier state.
        originalSystemUiVisibility = activity.window.decorView.systemUiVisibility
        originalOrientation = activity.requestedOrientation
        customViewCallback = paramCustomViewCallback
        (activity.window
                .decorView as FrameLayout)
                .addView(customView, FrameLayout.LayoutParams(-1, -1))
        activity.window.decorView.systemUiVisibility = 3846
    }

    /**
     * While no custom view is shown, the WebView gets null here. During full screen, a white
     * bitmap is decoded from resources on each call and used as the poster.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        if (customView == null) {
            return null
        }
        return BitmapFactory.decodeResource(activity.applicationContext.resources, R.drawable.solid_white)
    }

    override fun onHideCustomView() {
        (activity.window.decorView as FrameLayout).removeView(this.customView)
        customView = null
        activity.window.decorView.systemUiVisibility = originalSystemUiVisibility
        activity.requestedOrientation = originalOrientation
        // The callback is told only after the view is removed and the window restored. It is then
        // dropped, so a later show starts fresh.
        customViewCallback!!.onCustomViewHidden()
        customViewCallback = null
    }
}
