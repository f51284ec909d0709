/*
 * Runs the change-password screen, which collects the new password through three masked fields,
 * checks it live and sends it to ChangePasswordViewModel. onCreateView inflates the binding, and
 * onViewCreated sets the title, wires the form and starts collecting the view model's stateUI. The
 * save button passes the field texts to savePassword, and updateUi routes each emitted state to
 * the progress bar, the success dialog or an error message. binding exists only between
 * onCreateView and onDestroyView, so every helper that reads requireBinding must run inside that
 * window.
 */
package app.changepassword

import app.analytics2.AnalyticsTracker
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding2.FragmentChangePasswordBinding
import app.reader.panel.BaseToolbarFragment
import app.session.hideView
import app.session.showView
import app.util2.AppPreferences
import util.AppUtils
import app.util2.Validators
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for change password
 */

class ChangePasswordFragment : BaseToolbarFragment() {

    /**
     * Supplied by Koin's viewModel delegate, so it is scoped to this fragment rather than to its
     * view.
     */
    private val viewModel: ChangePasswordViewModel by viewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is never held past the view's
     * lifetime.
     */
    private var binding: FragmentChangePasswordBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val requireBinding: FragmentChangePasswordBinding
        get() = binding!!


    /**
     * Called first by every state handler except Loading (Idle, Success, input errors and request
     * errors), so the keyboard is always dismissed before a message or dialog appears.
     */
    private fun showLoading() {
        AppUtils.hideKeyboard()
        requireBinding.progressBar.hideView()
    }

    /**
     * Reached only from the Loading state.
     */
    private fun hideLoading() {
        requireBinding.progressBar.showView()
    }

    /**
     * The tracker is injected lazily on each call. If the fragment is detached, activity is null
     * and only the event is logged.
     */
    private fun cancelEdit() {
        val tracker: AnalyticsTracker by inject()
        tracker.trackEvent("EVENT_EDIT_PASSWORD_CANCEL")
        activity?.onBackPressed()
    }

    /**
     * Turns off the error display on the new-password layout and empties all three fields. It runs
     * from the success dialog before navigating back.
     */
    private fun clearInputs() {
        requireBinding.passwordForm.apply {
            secondInputLayout.isErrorEnabled = false
            firstEditText.setText("")
            secondEditText.setText("")
            thirdEditText.setText("")
        }
    }

    /**
     * Every InputError is shown as a resolved string resource through forwardUrl, and never
     * through a dialog.
     */
    private fun handleValidationResult(result: ChangePasswordViewModel.InputError) {
        showLoading()
        when (result) {
            ChangePasswordViewModel.InputError.EmptyFields ->
                showEmptyPasswordError()

            ChangePasswordViewModel.InputError.PasswordMismatch ->
                showMismatchError()

            ChangePasswordViewModel.InputError.IncorrectCurrentPassword ->
                showChangeError()

            ChangePasswordViewModel.InputError.InvalidPassword ->
                showInvalidFormatError()
        }
    }

    /**
     * A null or empty message, such as RequestErrorState(null), shows the no-connection dialog,
     * whose button just cancels it. Any other message is passed unchanged to forwardUrl.
     */
    private fun showSaveError(message: String?) {
        showLoading()
        if (message.isNullOrEmpty()) {
            showChoiceDialog(
                R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                R.string.REUSABLE_KEY_ACCEPT,
                DialogInterface.OnClickListener { di, _ -> di.cancel() }
            )
        } else {
            forwardUrl(message)
        }
    }

    /**
     * Handles the Success state: logs the confirm event, then stores the password and shows the
     * success dialog.
     */
    private fun confirmChange() {
        showLoading()
        val tracker: AnalyticsTracker by inject()
        tracker.trackEvent("EVENT_EDIT_PASSWORD_CONFIRM")
        onPasswordSaved()
    }

    /**
     * Masks all three fields and attaches live validation. secondEditText is checked for strength,
     * and firstEditText is compared with secondEditText. The match check reruns only when
     * firstEditText changes.
     */
    private fun setupForm() {
        val binding = requireBinding

        binding.passwordForm.apply {
            thirdEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            secondEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            firstEditText.transformationMethod = PasswordTransformationMethod.getInstance()

            secondEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateNewPassword(s.toString())
                }
                override fun afterTextChanged(s: Editable?) = Unit
            })

            firstEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateConfirmPassword(s.toString())
                }
                override fun afterTextChanged(s: Editable?) = Unit
            })
        }

        // The texts are passed in the order third, second, first. The view model alone decides the
        // outcome and reports it by emitting a state.
        binding.saveButton.setOnClickListener { viewModel.savePassword(
            binding.passwordForm.thirdEditText.text.toString(),
            binding.passwordForm.secondEditText.text.toString(),
            binding.passwordForm.firstEditText.text.toString(),
        ) }
        binding.cancelButton.setOnClickListener { cancelEdit() }
    }

    /**
     * Flags a mismatch only when s is non-empty and differs from secondEditText. For example,
     * second "Abc123!" with first "Abc" sets the error, while an empty first clears it.
     */
    private fun validateConfirmPassword(s: String) {
        requireBinding.passwordForm.apply {
            if (s.isNotEmpty() && secondEditText.text.toString() != s) {
                firstInputLayout.error = firstInputLayout.hint
                firstEditText.error = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH)
            } else {
                firstEditText.error = null
                firstInputLayout.error = null
            }
        }
    }

    /**
     * An empty field is never flagged. A non-empty value that fails Validators.isStrongPassword
     * shows the format error until the text passes or is cleared.
     */
    private fun validateNewPassword(s: String) {
        requireBinding.passwordForm.apply {
            if (!Validators.isStrongPassword(s) && s.isNotEmpty()) {
                secondInputLayout.error = firstInputLayout.hint
                secondEditText.error = getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT)
            } else {
                secondEditText.error = null
                secondInputLayout.error = null
            }
        }
    }

    /**
     * Saves secondEditText's text into AppPreferences.activateUserPassword, then shows the
     * information dialog.
     */
    private fun onPasswordSaved() {
        val form = requireBinding.passwordForm
        showLoading()
        if (form.secondEditText.text != null) {
            AppPreferences.getInstance().activateUserPassword =
                form.secondEditText.text.toString()
        }

        showChoiceDialog(
            R.string.MENU_POPUP_INFORMATION_LABEL,
            R.string.USER_DATA_SUCCESS_MESSAGE,
            R.string.REUSABLE_KEY_ACCEPT,
            DialogInterface.OnClickListener { di, _ ->
                di.dismiss()
                // Clearing before onBackPressed means the screen leaves no password text behind
                // when it closes.
                clearInputs()
                activity?.onBackPressed()
            }
        )
    }

    /**
     * Each state maps to exactly one handler. Loading and Idle only toggle the progress bar, and
     * the other states end in a message or a dialog.
     */
    private fun updateUi(state: ChangePasswordViewModel.UiState) {
        when (state) {
            ChangePasswordViewModel.UiState.Loading -> hideLoading()
            ChangePasswordViewModel.UiState.Idle -> showLoading()
            ChangePasswordViewModel.UiState.Success -> confirmChange()

            is ChangePasswordViewModel.UiState.InputErrorState ->
                handleValidationResult(state.error)

            is ChangePasswordViewModel.UiState.RequestErrorState ->
                showSaveError(state.error)

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets data-binding expressions in the layout observe LiveData
        // with this fragment's lifecycle.
        requireBinding.lifecycleOwner = this
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * setupForm runs before observeViewModel, so the listeners and views are ready before the
     * first state is handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle2(getString(R.string.STRING_USER_CONTRASENNA))
        setupForm()
        observeViewModel()
    }

    private fun observeViewModel() {
        // launchWhenStarted suspends collection while the fragment is below STARTED, so states are
        // not handled while it is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.stateUI.collect { updateUi(it) }
        }
    }

    /**
     * Each of these helpers resolves a string resource and passes the text to forwardUrl. They are
     * reached only through handleValidationResult.
     */
    private fun showEmptyPasswordError() {
        forwardUrl(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_EMPTY_PASSWORD))
    }

    private fun showMismatchError() {
        forwardUrl(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH))
    }

    private fun showChangeError() {
        forwardUrl(getString(R.string.USER_DATA_CHANGE_PASSWORD_ERROR))
    }

    private fun showInvalidFormatError() {
        forwardUrl(getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT))
    }


}
