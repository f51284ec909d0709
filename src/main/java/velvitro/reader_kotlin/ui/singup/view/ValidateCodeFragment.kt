/*
 * Runs the sign-up promotional code screen, binding its layout to ValidateCodeViewModel and
 * reacting to the view model's state. Each Content state either hands the code to the hosting
 * context through ValidateCodeListener, shows a wrong-code message, or is passed on as a URL. A
 * separate configuration stream fills an optional HTML registration message. onAttach must set the
 * listener before any state arrives, and getConfiguration is requested just before its result is
 * observed.
 */
package velvitro.reader_kotlin.ui.singup.view

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config.Configuration
import app.databinding2.PromotionalCodeBinding
import es.velvitro.cra.R
import app.reader.panel.BaseToolbarFragment
import listeners.ValidateCodeListener
import velvitro.reader.base.view.App
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ValidateCodeFragment : BaseToolbarFragment() {

    /**
     * Cached so the layout and binding are inflated only on the first onCreateView; later calls
     * reuse the same view and binding.
     */
    private var rootView: View? = null
    private lateinit var binding: PromotionalCodeBinding
    private var listener: ValidateCodeListener? = null
    private val viewModel: ValidateCodeViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (rootView == null) {
            binding = PromotionalCodeBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            rootView = binding.root
        }

        // Collection is tied to the view lifecycle and only runs while started, so each
        // onCreateView call starts a fresh collector for the new view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUI(it) }
        }

        val analytics: AnalyticsTracker by inject()
        analytics.trackEvent("EVENT_SCREEN_SIGNUP_CODE")
        viewModel.getConfiguration()
        observeConfiguration()
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement ValidateCodeListener.
        listener = context as ValidateCodeListener
    }

    private fun updateUI(state: ViewState) {
        when (state) {
            is ViewState.Content -> {
                // On success, codePromotional is forwarded as the token.
                if (state.success) {
                    listener?.onTokenReceived(state.codePromotional)
                } else {
                    // On failure, codePromotional carries either error text or a URL: null, empty,
                    // or text containing the generic error string shows the wrong-code message,
                    // and anything else goes to forwardUrl.
                    if (state.codePromotional.isNullOrEmpty() || state.codePromotional.contains(
                            App.getStringResource(
                                R.string.REUSABLE_KEY_GENERIC_ERROR
                            )
                        )
                    ) showErrorMessage(R.string.SIGNUP_PROMOCODE_WRONG_CODE)
                    else forwardUrl(state.codePromotional)
                }
            }
            is ViewState.Loading, ViewState.Initial -> {
            }
        }
    }

    private fun observeConfiguration() {
        val context = viewLifecycleOwner
        viewModel.configuration.observe(context) {
            showHtmlMessage(it)
        }
    }

    private fun showHtmlMessage(configuration: Configuration) {
        // An empty message leaves messageText with the visibility set in the layout.
        if (configuration.registrationMessage.isNotEmpty()) {
            binding.messageText.visibility = View.VISIBLE
            // API 24 and above use the flag overload; older versions use the single-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.messageText.text =
                    Html.fromHtml(configuration.registrationMessage, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.messageText.text = Html.fromHtml(configuration.registrationMessage)
            }
            // Makes links in the rendered HTML clickable.
            binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object

}
