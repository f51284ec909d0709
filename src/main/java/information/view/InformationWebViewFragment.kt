/*
 * Shows information pages (terms, privacy, account creation, password reset, accessibility) inside
 * the web view inherited from WebViewFragment. Fixed addresses are read from string resources in
 * onViewCreated. Terms and privacy are fetched through the view model, and the LiveData observers
 * registered in observeViewModel load whatever address arrives. Every page, fixed or fetched,
 * passes through the overridden loadUrl. The URL fields start as empty strings and are filled only
 * in onViewCreated, so the open methods depend on the view having been created.
 */
package information.view

import android.os.Bundle
import android.view.View
import es.velvitro.cra.R
import app.core.http.CookieHelper
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.panel.WebViewFragment

class InformationWebViewFragment : WebViewFragment() {
    /**
     * Resolved lazily through Koin and scoped to this fragment.
     */
    private val viewModel: InformationWebViewViewModel by viewModel()
    private var accessibilityUrl = ""
    private var fallbackUrl = ""
    private var forgotPasswordUrl = ""
    private var termsUrl = ""
    private var privacyUrl = ""
    private var createAccountUrl=""

    companion object Factory {
        @JvmStatic
        fun newInstance() = InformationWebViewFragment()
    }

    private fun observeViewModel() {
        // For terms and privacy, an empty result falls back to the resource URL. The
        // forgotPassword and register results have no fallback, so empty values are simply
        // ignored.
        viewModel.urlTerms.observe(viewLifecycleOwner,{
            if(it.isNotEmpty()){
                loadUrl(it)
            }else{
                loadUrl(termsUrl)
            }
        } )

        viewModel.privatePolicyApps.observe(viewLifecycleOwner,{
            if(it.isNotEmpty()){
                loadUrl(it)
            }else{
                loadUrl(privacyUrl)
            }
        } )


        viewModel.forgotPassword.observe(viewLifecycleOwner,{
            if(it.isNotEmpty()){
                loadUrl(it)
            }
        } )

        viewModel.register.observe(viewLifecycleOwner,{
            if(it.isNotEmpty()){
                loadUrl(it)
            }
        } )
    }

    /**
     * Only the exact lowercase suffix is matched, so "doc.PDF" or "doc.pdf?x=1" is loaded
     * unchanged.
     */
    override fun loadUrl(url: String) {
        // PDF files are opened through the Google Drive viewer
        val newUrl = if (url.endsWith(".pdf")) "https://drive.google.com/viewerng/viewer?url=$url" else url
        super.loadUrl(newUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       observeViewModel()
        disablePullToRefresh()
        accessibilityUrl = requireContext().getString(R.string.accessibilityURL)
        forgotPasswordUrl = requireContext().getString(R.string.forgotPasswordURL)
        termsUrl = requireContext().getString(R.string.termsUrl)
        privacyUrl = requireContext().getString(R.string.privacyUrl)
        createAccountUrl=requireContext().getString(R.string.create_adobe_accountUrl)
    }

    /**
     * Cookies are cleared through CookieHelper before the account page is requested.
     */
    fun openCreateAccount(){
        CookieHelper.clearCookies()
        loadUrl(createAccountUrl)
    }

    fun openForgotPassword() {
        if (forgotPasswordUrl.isNotEmpty()) {
            loadUrl(forgotPasswordUrl)
        }
    }

    fun openFallbackUrl() {
        if (fallbackUrl.isNotEmpty()) {
            loadUrl(fallbackUrl)
        }
    }

    fun openAccessibility() {
        loadUrl(accessibilityUrl)
    }

    /**
     * Only starts the request; the page itself loads when privatePolicyApps emits to the observer
     * set up in observeViewModel.
     */
    fun requestPrivacy(){
        viewModel.getPrivacy()
    }

    fun requestTerms(){
        viewModel.getTerms()
    }

}
