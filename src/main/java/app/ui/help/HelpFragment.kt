/*
 * Help page in a web view: it sets the title, loads each non-empty URL the view model emits, and
 * asks the view model for the URL whenever it is shown without back history.
 */
package app.ui.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.reader.panel.WebViewFragment
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpFragment : WebViewFragment() {
    private val viewModel: HelpViewModel by viewModel()

    companion object {
        @JvmStatic
        fun create(): HelpFragment = HelpFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setTitle2(getString(R.string.HELP))
        observeHelpUrl()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Refetches only when there is no back history, so a page the user navigated into stays put
     * when the screen is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (!canGoBack()) {
                viewModel.getUrlHelp()
            }
        }
    }

    /**
     * Runs the $('button').click() script on the loaded page just before the base class shows the
     * web view.
     */
    override fun showWebView() {
        runJavascript("$('button').click()")
        super.showWebView()
    }

    /**
     * Calls onHiddenChanged(false) so the first display takes the same fetch path as later
     * reshowing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onHiddenChanged(false)
    }

    private fun observeHelpUrl() {
        viewModel.helpUrl.observe(viewLifecycleOwner) { url ->
            if (url.isNotEmpty()) {
                loadUrl(url)
            }
        }
    }
}
