/*
 * Shows the sign-up screen by inflating a data-bound layout, attaching the Koin-provided
 * SignUpViewModel to it, and setting the toolbar title. While the activity is started, it collects
 * the view model's viewState and hands each emitted state to updateUI.
 */
package app.signup

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.databinding2.SignUpBinding
import app.reader.panel.BaseActivity
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpActivity : BaseActivity() {
    private val viewModel: SignUpViewModel by viewModel()
    private lateinit var binding : SignUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        binding = SignUpBinding.inflate(inflater)

        setContentView(binding.root)

        binding.apply {
            // Without a lifecycle owner, LiveData-backed expressions in the layout are not
            // observed and stay at their first value.
            lifecycleOwner = this@SignUpActivity
            setViewModel(this@SignUpActivity.viewModel)
        }

        setToolbarTitle(getString(R.string.SIGNUP_SECTION), true)

        // Start observing the viewState.
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends this collection while the activity is below STARTED, so
            // states are not applied to a stopped screen.
            viewModel.viewState.collect {
                updateUI(it)
            }
        }
    }

    private fun updateUI(uiState: SignUpViewModel.ViewState) {
        when (uiState) {
            SignUpViewModel.ViewState.Loading -> TODO()
            SignUpViewModel.ViewState.Initial -> TODO()
        }
    }
}
