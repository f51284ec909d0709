/*
 * Hosts a WebView screen that loads a URL passed in the launching intent, shows full-screen video
 * through VideoEnabledWebChromeClient and sends file downloads to the system DownloadManager.
 * onCreate inflates the binding and registers a receiver for audio-becoming-noisy broadcasts,
 * which injects a pause script into the page; onDestroy unregisters it. onPostCreate reads the
 * intent extras, builds the chrome client, configures the WebView and then loads the URL. The
 * client must be built before setupWebViewSettings assigns it. A back press runs the same pause
 * script, then finishes the activity and later destroys the WebView.
 */
package velvitro.reader_kotlin.utils.openmanager.view.nubeplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebSettings
import app.reader.panel.BaseActivity
import app.databinding2.LayoutNubePlayerBinding
import es.velvitro.cra.R
import logging.AppLogger
import app.cloud.product.CloudProduct as NubeReaderPlayerType
import app.ui2.Refreshable
import util.AppUtils
import webview.NubePlayerWebViewClient
import webview.VideoEnabledWebChromeClient

@Suppress("DEPRECATION")
class NubePlayerActivity : BaseActivity(), Refreshable {

    companion object

    private lateinit var binding: LayoutNubePlayerBinding
    private lateinit var mVideoEnabledWebChromeClient: VideoEnabledWebChromeClient
    /**
     * String.format puts the body in place of %s, so formatting with pauseScript yields
     * "javascript:(function(){ document...click(); console.log('PAUSE PLAYING')  })()", a function
     * that runs at once.
     */
    val scriptTemplate: String = "javascript:(function(){ %s  })()"
    /**
     * Clicks the first element that has both the iconButton and pause classes; if the page has
     * none, [0] is undefined and the click throws inside the page, so nothing is paused.
     */
    val pauseScript: String =
        "document.getElementsByClassName('iconButton pause')[0].click(); console.log('PAUSE PLAYING')"

    /**
     * Set by handleIntent; if the intent carries no extras, url stays empty and loadUrl receives
     * "".
     */
    private var url: String = ""
    private var title: String = ""
    private var playerType: NubeReaderPlayerType = NubeReaderPlayerType.NUBE_READER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutNubePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        // Paired with the unregisterReceiver call in onDestroy, so the registration lasts exactly
        // as long as the activity.
        registerReceiver(audioNoisyReceiver, filter)
    }

    override fun onDestroy() {
        unregisterReceiver(audioNoisyReceiver)
        super.onDestroy()
    }

    /**
     * Property initializers run when the instance is constructed, so this receiver already exists
     * when onCreate registers it.
     */
    private val audioNoisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                // Posting to the WebView runs the script on the UI thread, where
                // evaluateJavascript must be called.
                binding.webView.post {
                    pausePlayback(this@NubePlayerActivity)
                }
            }
        }

        private fun pausePlayback(activity: NubePlayerActivity) {
            val webView = activity.binding.webView
            val js = String.format(activity.scriptTemplate, activity.pauseScript)
            webView.evaluateJavascript(js, null)
        }
    }

    /**
     * Order matters: handleIntent sets url and the chrome client is built before
     * setupWebViewSettings assigns it, and only then is the page loaded.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setBackNavigationIcon()

        handleIntent(intent)

        mVideoEnabledWebChromeClient = VideoEnabledWebChromeClient(
            binding.root,
            binding.root.findViewById(R.id.container_video_view),
            binding.frameLayout,
            binding.webView
        ).apply { setActivity(this@NubePlayerActivity) }

        setupWebViewSettings()

        loadUrl(url)
    }

    private fun loadUrl(url: String) {
        binding.webView.post {
            binding.webView.loadUrl(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebViewSettings() {
        // Scale 1 together with loadWithOverviewMode and useWideViewPort makes the page open
        // zoomed out to fit its width.
        binding.webView.setInitialScale(1)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.userAgentString = AppUtils.getUserAgent()
        binding.webView.settings.saveFormData = false
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.domStorageEnabled = true
        // Plain file access stays on, but scripts loaded from file URLs cannot reach other origins
        // or other files.
        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        // Render the WebView in a hardware layer
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Set renderer priority (API 26+) to BOUND, waived while not visible
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webView.setRendererPriorityPolicy(
                android.webkit.WebView.RENDERER_PRIORITY_BOUND,
                true
            )
        }
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Lets pages in this WebView set and send cookies for other domains.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)

        binding.webView.webViewClient = NubePlayerWebViewClient(this)
        binding.webView.webChromeClient = mVideoEnabledWebChromeClient

        val ctx = this
        // The file name is guessed from the link, Content-Disposition and MIME type, and is used
        // both as the notification title and as the file name in the public Downloads folder.
        binding.webView.setDownloadListener { link, userAgent, contentDisposition, mimeType, _ ->
            ctx.showStatusMessage(R.string.BOOKSHELF_DOWNLOADING, 0)
            val request = DownloadManager.Request(Uri.parse(link))
            request.setMimeType(mimeType)
            request.addRequestHeader("User-Agent", userAgent)
            request.setTitle(URLUtil.guessFileName(link, contentDisposition, mimeType))
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(
                    link,
                    contentDisposition,
                    mimeType
                )
            )
            // Copies the WebView's cookies for the link so downloads that need a session work;
            // getCookie returns null when there are none, and then the header is skipped.
            CookieManager.getInstance().getCookie(link)?.let {
                request.addRequestHeader("Cookie", it)
            }
            val dm = ctx.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(request)
        }
    }

    /**
     * super.onBackPressed is not called; the activity closes only from the evaluateJavascript
     * callback.
     */
    override fun onBackPressed() {
        binding.webView.post {
            executePauseScript(this)
        }
    }

    private fun executePauseScript(activity: NubePlayerActivity) {
        val webView = activity.binding.webView
        val js = String.format(activity.scriptTemplate, activity.pauseScript)
        // The callback runs once the script has been evaluated, whatever it returned.
        webView.evaluateJavascript(js) { result ->
            // result may be JSON string; ignore content
            finishAndDestroyWebView(activity, result)
        }
    }

    private fun finishAndDestroyWebView(activity: NubePlayerActivity, result: String?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        // The WebView is destroyed 2500 ms after finish is requested.
        activity.binding.webView.postDelayed({
            activity.binding.webView.destroy()
        }, 2500)
    }

    private fun handleIntent(intent: Intent) {
        intent.extras?.let {
            url = it.getString("bundle_nubereader_url", "")
            // The extra must be present and be a CloudProduct; otherwise this cast throws.
            playerType = it.get("bundle_nubereader_type") as NubeReaderPlayerType
            title = it.getString("bundle_nubereader_title", "")
            updateTitle()
            // Only NUBE_READER goes to logNubeReaderUrl; every other type is logged as a player
            // URL.
            if (playerType == NubeReaderPlayerType.NUBE_READER) {
                AppLogger.logNubeReaderUrl(url)
            } else {
                AppLogger.logNubePlayerUrl(url)
            }
        }
    }

    private fun updateTitle() {
        // With an empty title, NUBE_READER shows "NubeReader" and hides frameLayout, while
        // NUBE_PLAYER or NUBE_COURSE shows "NubePlayer". Any other type leaves the title as it
        // was.
        when (playerType) {
            NubeReaderPlayerType.NUBE_READER -> {
                binding.frameLayout.visibility = View.GONE
                setTitle(title.ifEmpty { "NubeReader" })
            }

            NubeReaderPlayerType.NUBE_PLAYER, NubeReaderPlayerType.NUBE_COURSE -> setTitle(title.ifEmpty { "NubePlayer" })

            else -> Unit
        }
    }


    override fun refresh() {
        // Hides frameLayout, the same change updateTitle makes for NUBE_READER.
        binding.frameLayout.visibility = View.GONE
    }
}
