package app.changepassword

import analytics.AnalyticsTracker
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
import app.session.CommonUtils
import app.util2.AppPreferences
import app.util2.AppUtils
import app.util2.Validators
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for change password
 */

class ChangePasswordFragment : BaseToolbarFragment() {

    private val viewModel: ChangePasswordViewModel by viewModel()

    private var binding: FragmentChangePasswordBinding? = null

    private val requireBinding: FragmentChangePasswordBinding
        get() = binding!!


    private fun showLoading() {
        AppUtils.hideKeyboard()
        CommonUtils.hideView(requireBinding.loadingView)
    }

    private fun hideLoading() {
        CommonUtils.showView(requireBinding.loadingView)
    }

    private fun cancelEdit() {
        val tracker: AnalyticsTracker by inject()
        tracker.track("EVENT_EDIT_PASSWORD_CANCEL")
        activity?.onBackPressed()
    }

    private fun clearInputs() {
        requireBinding.passwordForm.apply {
            secondError.isErrorEnabled = false
            editConfirmNewPassword.setText("")
            editNewPassword.setText("")
            thirdInput.setText("")
        }
    }

    private fun handleValidationResult(result: ChangePasswordViewModel.ValidationResult) {
        showLoading()
        when (result) {
            ChangePasswordViewModel.ValidationResult.EmptyPassword ->
                showEmptyPasswordError()

            ChangePasswordViewModel.ValidationResult.PasswordMismatch ->
                showMismatchError()

            ChangePasswordViewModel.ValidationResult.ChangeFailed ->
                showChangeError()

            ChangePasswordViewModel.ValidationResult.InvalidFormat ->
                showInvalidFormatError()
        }
    }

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

    private fun confirmChange() {
        showLoading()
        val tracker: AnalyticsTracker by inject()
        tracker.track("EVENT_EDIT_PASSWORD_CONFIRM")
        onPasswordSaved()
    }

    private fun setupForm() {
        val binding = requireBinding

        binding.passwordForm.apply {
            thirdInput.transformationMethod = PasswordTransformationMethod.getInstance()
            editNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            editConfirmNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()

            editNewPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateNewPassword(s.toString())
                }
                override fun afterTextChanged(s: Editable?) = Unit
            })

            editConfirmNewPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateConfirmPassword(s.toString())
                }
                override fun afterTextChanged(s: Editable?) = Unit
            })
        }

        binding.cancelButton.setOnClickListener { viewModel.savePassword(
            binding.passwordForm.thirdInput.text.toString(),
            binding.passwordForm.editNewPassword.text.toString(),
            binding.passwordForm.editConfirmNewPassword.text.toString(),
        ) }
        binding.saveButton.setOnClickListener { cancelEdit() }
    }

    private fun validateConfirmPassword(s: String) {
        requireBinding.passwordForm.apply {
            if (s.isNotEmpty() && editNewPassword.text.toString() != s) {
                firstError.error = firstError.hint
                editConfirmNewPassword.error = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH)
            } else {
                editConfirmNewPassword.error = null
                firstError.error = null
            }
        }
    }

    private fun validateNewPassword(s: String) {
        requireBinding.passwordForm.apply {
            if (!Validators.isStrongPassword(s) && s.isNotEmpty()) {
                secondError.error = firstError.hint
                editNewPassword.error = getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT)
            } else {
                editNewPassword.error = null
                secondError.error = null
            }
        }
    }

    private fun onPasswordSaved() {
        val form = requireBinding.passwordForm
        showLoading()
        if (form.editNewPassword.text != null) {
            AppPreferences.getInstance().activateUserPassword =
                form.editNewPassword.text.toString()
        }

        showChoiceDialog(
            R.string.MENU_POPUP_INFORMATION_LABEL,
            R.string.USER_DATA_SUCCESS_MESSAGE,
            R.string.REUSABLE_KEY_ACCEPT,
            DialogInterface.OnClickListener { di, _ ->
                di.dismiss()
                clearInputs()
                activity?.onBackPressed()
            }
        )
    }

    private fun updateUi(state: ChangePasswordViewModel.StateUi) {
        when (state) {
            ChangePasswordViewModel.StateUi.Loading -> showLoading()
            ChangePasswordViewModel.StateUi.Idle -> hideLoading()
            ChangePasswordViewModel.StateUi.Confirm -> confirmChange()

            is ChangePasswordViewModel.StateUi.Validation ->
                handleValidationResult(state.result)

            is ChangePasswordViewModel.StateUi.Error ->
                showSaveError(state.message)

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        requireBinding.lifecycleOwner = this
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.STRING_USER_CONTRASENNA))
        setupForm()
        observeViewModel()
    }

    private fun observeViewModel() {
        lifecycleScope.launchWhenStarted {
            viewModel.stateUI.collect { updateUi(it) }
        }
    }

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
