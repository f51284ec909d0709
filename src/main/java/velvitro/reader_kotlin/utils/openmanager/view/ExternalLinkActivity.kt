/*
 * Opens a URL passed in the launching intent inside a WebView and reports how long it stayed
 * visible. onCreate configures the WebView, reads the extras, then loads the page. Each onResume
 * stamps a start time, and the next onStop posts that span through the view model unless the link
 * is marked as an experience or has no resource id. The start time is reset after posting, so one
 * resume yields at most one statistic.
 */
package velvitro.reader_kotlin.utils.openmanager.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import app.databinding2.WebviewExternalBinding

import app.reader.panel.BaseActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

import video.fullscreen.FullscreenVideoChromeClient

import java.util.Calendar

import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel

/**
 * Shows an external link in a web view and posts the viewing time statistics of the resource.
 */
class ExternalLinkActivity : BaseActivity() {

    private lateinit var binding: WebviewExternalBinding
    private val viewModel: ExternalLinkViewModel by viewModel()
    private var title = ""
    private var url = ""
    private var resourceId = ""
    private var isExperience = false
    /**
     * -1 marks that no viewing span is open; it is set in onResume and cleared after posting in
     * onStop.
     */
    private var startTime = -1L

    companion object {
        const val BUNDLE_TITLE = "bundler_title"
        const val BUNDLE_URL = "bundler_url"
        const val BUNDLE_RESOURCE_ID = "bundler_resource_id"
        const val BUNDLE_IS_EXPERIENCE = "bundle_is_experience"
    }

    /**
     * Missing extras or keys leave the empty defaults, which openUrl then treats as nothing to
     * load.
     */
    private fun readBundle(intent: Intent) {
        intent.extras?.let {
            with(it) {
                title = getString(BUNDLE_TITLE, "")
                url = getString(BUNDLE_URL, "")
                resourceId = getString(BUNDLE_RESOURCE_ID, "")
                isExperience = getBoolean(BUNDLE_IS_EXPERIENCE, false)
            }
        }
    }

    private fun openUrl(url: String, title: String) {
        if (url.isNotEmpty()) {
            setToolbarTitle(title, true)
            // For URLs containing this fragment the chrome client is replaced, so the fullscreen
            // video client from setupWebView no longer applies to that page.
            if (url.contains("open.spotify")) {
                enableProtectedMediaPlayback()
            }
            binding.webview.loadUrl(url)
        }
    }

    fun setupWebView() {
        binding.webview.run {
            setInitialScale(1)
            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView, url: String) {
                    // Hides the frame layout after every finished page load, including later
                    // navigations inside the WebView.
                    binding.frameLayout.visibility = View.GONE
                }
            }
            val fullscreenChromeClient = FullscreenVideoChromeClient(this@ExternalLinkActivity)
            webChromeClient = fullscreenChromeClient
            with(settings) {
                builtInZoomControls = true
                displayZoomControls = false
                javaScriptEnabled = true
                userAgentString = viewModel.deviceUserAgent
                saveFormData = false
                allowFileAccess = true
                domStorageEnabled = true
                setGeolocationEnabled(true)
                setAllowUniversalAccessFromFileURLs(false)
                loadWithOverviewMode = true
                useWideViewPort = true
                allowFileAccess = true
            }
        }
    }

    private fun enableProtectedMediaPlayback() {
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // If any requested resource is protected media, the whole request is granted,
                // other resources included; otherwise default handling applies.
                for (resource in request.resources) {
                    if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID == resource) {
                        request.grant(request.resources)
                        return
                    }
                }
                super.onPermissionRequest(request)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebviewExternalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setBackNavigationIcon()
        setupWebView()
        // Extras are read after setupWebView, so the client replacement openUrl may make overrides
        // the fullscreen client rather than being overwritten by it.
        readBundle(intent)
        openUrl(url, title)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading a blank page before pausing replaces the current page, so its media and scripts
        // do not keep running after the activity is gone.
        binding.webview.loadUrl("about:blank")
        binding.webview.onPause()
    }


    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
        startTime = Calendar.getInstance().timeInMillis
    }

    override fun onStop() {
        super.onStop()
        if (!isExperience && resourceId.isNotEmpty() && startTime > -1L) {
            val endTime = Calendar.getInstance().timeInMillis
            viewModel.postStatistics(resourceId, startTime, endTime)
            // Reset so a second onStop without an intervening onResume posts nothing.
            startTime = -1L
        }
    }

}
