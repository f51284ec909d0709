/*
 * Shows the password-recovery screen, binds it to RecoverPassViewModel through data binding, and
 * redraws parts of it whenever the view model's state flow changes. The binding must be inflated
 * and assigned before the state collector or the text listener run, because both touch it. The
 * email field only changes the submit button's opacity. View model states drive the loading view,
 * a success dialog that closes the screen, or an error toast or dialog.
 */
package velvitro.reader_kotlin.ui.recoverPass.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.reader.panel.BaseActivity
import app.databinding2.ActivityRecoverPassBinding
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoverPassActivity : BaseActivity() {
    private lateinit var binding: ActivityRecoverPassBinding
    private val viewModel: RecoverPassViewModel by viewModel<RecoverPassViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecoverPassBinding
            .inflate(layoutInflater)
            .apply {
            setContentView(root)
            lifecycleOwner = this@RecoverPassActivity
            setViewModel(this@RecoverPassActivity.viewModel)
            setToolbarTitle(getString(R.string.LOGIN_RECOVERPASS_TITLE), true)
        }
        // launchWhenStarted pauses the collector while the activity is below STARTED. On return,
        // the StateFlow hands over its latest state, so a result reached in the background is
        // still shown.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUI(it)
            }
        }
        //Disable button
        binding.submitButton.alpha = 0.12f
        //Button enabled when text is not empty
        binding.emailEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Whitespace-only text counts as empty. For "  ", isNotEmpty is true but isBlank
                // is also true, so the button stays at 0.12.
                if(s.isNotEmpty() && !s.isBlank()){
                    binding.submitButton.alpha = 1f
                }else{
                    binding.submitButton.alpha = 0.12f
                }
            }
        })
    }

    private fun updateUI(state: RecoverPassViewModel.UiState) {
        when (state) {
            is RecoverPassViewModel.UiState.IdleState -> {}
            is RecoverPassViewModel.UiState.LoadingState -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            is RecoverPassViewModel.UiState.SuccessState -> {
                binding.loadingView.visibility = View.INVISIBLE
                showAlertDialog(
                    R.string.LOGIN_RECOVERPASS_EMAIL_SENT_TITLE,
                    R.string.LOGIN_RECOVERPASS_EMAIL_SENT,
                    R.string.REUSABLE_KEY_ACCEPT) { dialog, _ ->
                    dialog.dismiss()
                    // The screen closes only once the user accepts the dialog, not as soon as
                    // success arrives.
                    finish()
                }
            }
            is RecoverPassViewModel.UiState.RequestFailure -> {
                binding.loadingView.visibility = View.INVISIBLE
                // A null or empty error selects the no-internet dialog. The view model sends an
                // empty string when it finds no connection, so only a real non-empty message
                // becomes a toast.
                if (!state.error.isNullOrEmpty()) showToast(state.error) else showAlertDialog(
                    R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                    R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                    R.string.REUSABLE_KEY_ACCEPT) { dialog, _ ->
                        dialog.cancel()
                    }
            }
        }
    }
}
