/*
 * Hosts a web page inside a pull-to-refresh layout and switches between the page, a loading bar,
 * and disconnection or maintenance panels. The web view client built in setupWebView reports page
 * events through the WebViewContract callbacks, which route to showLoading, showWebView,
 * showMaintenance and showDisconnection. Those panels sit in the binding's container and are
 * brought to the front, while webViewShown records whether the page itself is on screen.
 * onCreateView must run before anything else, since webView and binding are lateinit.
 */
package app.reader.panel

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding2.OtkWebViewFragmentBinding
import util.AppUtils
import androidx.core.content.ContextCompat
import contract.WebViewContract
import es.velvitro.cra.R
import velvitro.reader.base.view.App
import velvitro.reader.otk.view.webview.OtkWebview
import app.webview.LibraryChromeClient as OtkChromeClient
import app.webview.LibraryWebViewClient as OtkWebViewClient

open class WebViewFragment : BaseToolbarFragment(), WebViewContract {

    private lateinit var webView: OtkWebview
    private lateinit var binding: OtkWebViewFragmentBinding
    private var rootView: View? = null
    private var webViewShown = false
    private var disconnectionView: View? = null
    private var maintenanceView: View? = null

    private var pullToRefreshEnabled = true
    /**
     * String.format puts the script into %s, so "a()" becomes "javascript:(function(){ a()  })()".
     */
    private var javascriptTemplate = "javascript:(function(){ %s  })()"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The binding is inflated once and kept across view recreations, but the two panels below
        // are inflated again on every call.
        if (rootView == null) {
            binding = OtkWebViewFragmentBinding.inflate(inflater, container, false
            )
            binding.lifecycleOwner = this
            rootView = binding.root
        }

        // Inflated without a parent so showDisconnection and showMaintenance can attach them to
        // the container later.
        disconnectionView = LayoutInflater.from(requireContext()).inflate(
            R.layout.view_disconnection,
            null,
            false
        )
        maintenanceView = LayoutInflater.from(requireContext()).inflate(
            R.layout.view_maintenance,
            null,
            false
        )

        // Assigned before both setup calls, since each of them reads webView.
        webView = binding.webview

        setupSwipeRefresh()
        setupWebView()

        return rootView
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    private fun setupSwipeRefresh() = with(binding) {
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.app_color))
        swipeRefresh.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(requireContext(), R.color.transparent)
        )
        // Returning true tells the layout the child can still scroll up, so for URLs matching
        // these patterns the pull gesture never starts; a null URL returns false and allows it.
        swipeRefresh.setOnChildScrollUpCallback(SwipeRefreshLayout.OnChildScrollUpCallback { parent, child ->
            if (!pullToRefreshEnabled) {
                parent.isEnabled = false
                parent.isRefreshing = false
                return@OnChildScrollUpCallback false
            }

            webView.url?.let { url ->
                url.isNotEmpty() && (url.contains("TIPO_STREAMING") ||
                        url.contains("nubereader") ||
                        url.contains("/#/") ||
                        url.startsWith("blob") ||
                        url.contains("pdfviewer"))
            } ?: false
        })

        // Setting isRefreshing before loadUrl makes loadUrl take its reload branch when a page is
        // already loaded; with no originalUrl an empty string is passed.
        swipeRefresh.setOnRefreshListener {
            val url = webView.originalUrl ?: ""
            webView.resetDeferred()
            swipeRefresh.isRefreshing = true
            loadUrl(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() = with(webView) {
        // Scale 1 works together with overview mode and the wide viewport set below.
        @Suppress("UsePropertyAccessSyntax")
        setInitialScale(1)
        // The fragment is passed as the WebViewContract, so page events reach onPageLoading,
        // showContent, onRedirectHandled and setLoading.
        webViewClient = OtkWebViewClient(this@WebViewFragment, binding.webProgressBar)
        webChromeClient = OtkChromeClient(binding.progressBar)

        @Suppress("UsePropertyAccessSyntax")
        settings.setJavaScriptEnabled(true)
        settings.setUserAgentString(AppUtils.getUserAgent())
        settings.setSaveFormData(false)
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        settings.allowUniversalAccessFromFileURLs = false
        settings.setLoadWithOverviewMode(true)
        settings.setUseWideViewPort(true)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // setRendererPriorityPolicy exists only from API 26; true lowers the priority while the
        // view is not visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)

        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // recreateWebView runs this setup again, so each new web view gets its own listener.
        viewTreeObserver.addOnScrollChangedListener { onWebViewScrolled() }
    }

    /**
     * Swiping is allowed only at the very top: scrollY 0 enables it, any positive offset disables
     * it.
     */
    private fun onWebViewScrolled() = with(binding) {
        val scrollY = webView.scrollY
        swipeRefresh.isEnabled = scrollY == 0
    }

    // The web view client's reports (WebViewContract) drive the states below.
    override fun onPageLoading() { showLoading() }

    override fun showContent() { showWebView() }

    override fun onRedirectHandled() { showMaintenance() }

    override fun setLoading(offline: Boolean) { showDisconnection(offline) }

    open fun disablePullToRefresh() {
        pullToRefreshEnabled = false
    }

    /**
     * Empties the overlay container and stops the refresh spinner, leaving the web view as the
     * front child.
     */
    open fun showWebView() = runOnUi {
        binding.container.removeAllViews()
        binding.webProgressBar.visibility = GONE
        binding.container.visibility = GONE
        binding.swipeRefresh.isRefreshing = false

        webViewShown = true
        webView.visibility = VISIBLE
        webView.bringToFront()
    }

    /**
     * The cast relies on setupWebView having installed the chrome client; any other client would
     * throw ClassCastException.
     */
    fun handleFileChooserResult(intent: Intent) {
        (webView.webChromeClient as OtkChromeClient).onFileChooserResult(intent)
    }


    /**
     * Back navigation is allowed only when the web view reports a loaded page.
     */
    open fun canGoBack(): Boolean {
        return webView.isPageLoaded()
    }

    /**
     * Posted to the web view's queue so evaluation runs on the UI thread after pending work.
     */
    protected open fun runJavascript(script: String) {
        webView.post {
            val javascript = String.format(javascriptTemplate, script)
            webView.evaluateJavascript(javascript) { result ->
                onScriptResult(result)
            }
        }
    }

    private fun onScriptResult(result: String) {
        // The script result is ignored.
    }

    /**
     * With no page yet, the URL loads without touching the overlays; during a refresh the window
     * is reloaded and url is ignored; otherwise the page is shown and url loaded.
     */
    open fun loadUrl(url: String) {
        webView.post {
            if (webView.url == null) {
                webView.loadUrl(url)
            } else if (binding.swipeRefresh.isRefreshing) {
                showWebView()
                webView.reloadWindow()
            } else {
                showWebView()
                webView.loadUrl(url)
            }
        }
    }

    /**
     * Skipped when the fragment is not added, because requireContext would throw; the new view is
     * sized to the screen and fully configured again.
     */
    private fun recreateWebView() {
        if (isAdded) {
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(App.getScreenWidth(), App.getScreenHeight())
            binding.webViewContainer.removeView(webView)
            webView = OtkWebview(requireContext())
            setupWebView()
            binding.webViewContainer.addView(webView, params)
        }
    }

    fun setWebViewShown(shown: Boolean) {
        webViewShown = shown
    }

    /**
     * recreate is the offline flag from setLoading, so only that case replaces the web view.
     */
    open fun showDisconnection(recreate: Boolean) = runOnUi {
        if (recreate) recreateWebView()

        binding.container.removeAllViews()
        binding.container.addView(disconnectionView)
        binding.container.visibility = VISIBLE
        binding.container.bringToFront()
        binding.swipeRefresh.isRefreshing = false
        setWebViewShown(false)
    }

    /**
     * Unlike showDisconnection, this always replaces the web view before showing the panel.
     */
    open fun showMaintenance() = runOnUi {
        recreateWebView()
        binding.container.removeAllViews()
        binding.container.addView(maintenanceView)
        binding.container.visibility = VISIBLE
        binding.container.bringToFront()
        binding.swipeRefresh.isRefreshing = false
        setWebViewShown(false)
    }

    /**
     * The thin web progress bar is used only when the swipe spinner is not already showing
     * progress.
     */
    open fun showLoading() = runOnUi {
        binding.container.visibility = GONE
        if (!binding.swipeRefresh.isRefreshing) {
            binding.webProgressBar.visibility = VISIBLE
            binding.progressBar.visibility = GONE
        } else {
            binding.progressBar.visibility = VISIBLE
            binding.progressBar.visibility = GONE
        }
        webView.visibility = GONE
    }
}
