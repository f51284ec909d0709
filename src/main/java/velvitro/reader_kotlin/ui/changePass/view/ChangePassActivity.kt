/*
 * Lets the user change their password using three fields: thirdEditText, checked against the
 * stored password, secondEditText for the new password and firstEditText for the confirmation.
 * Text watchers flag errors live as the user types, and submitPasswordChange checks all of the
 * rules again before calling ChangePassViewModel.savePassword. The view model's viewState is
 * collected into updateUI, which shows a spinner, a success dialog or an error. onCreate must
 * assign binding before setupListeners and initViews run, because both read it.
 */
package velvitro.reader_kotlin.ui.changePass.view

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.reader.panel.BaseActivity
import app.databinding2.ChangePassBinding
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util2.Validators

class ChangePassActivity : BaseActivity() {

    private val viewModel: ChangePassViewModel by viewModel()
    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChangePassBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting lifecycleOwner lets data-bound expressions in the layout observe the view model
        // for as long as this activity is alive.
        binding = ChangePassBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            it.lifecycleOwner = this@ChangePassActivity
            it.setViewModel(viewModel)
        }

        setToolbarTitle(getString(R.string.USER_DATA_NEW_PASSWORD), false)

        // launchWhenStarted suspends the collection while the activity is stopped, so updateUI
        // never touches views in the background and resumes after a restart.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUI)
        }

        showSystemUi()
        setupListeners()
        initViews()
    }


    private fun setupListeners() {
        // secondEditText holds the new password and firstEditText the confirmation; each edit rechecks
        // its own field.
        binding.toolbarLayout!!.secondEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = validateNewPassword(s)
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) = Unit
            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) = Unit
        })
        binding.toolbarLayout!!.firstEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = validatePasswordConfirmation(s.toString())
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) = Unit
            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) = Unit
        })

        // negativeButton is the submit trigger; live errors shown by the watchers never block it,
        // since submission runs its own checks.
        binding.negativeButton.setOnClickListener { submitPasswordChange() }

    }

    private fun initViews() {
        binding.messageText.text = settingsRepository.getUserName()
        binding.userPhoto.updateUserPhoto()
    }


    /**
     * An Error with a non-empty message shows that message as a toast; a null or empty message
     * falls back to the no-connection dialog.
     */
    private fun updateUI(uiState: ChangePassViewModel.UiState) {
        when (uiState) {
            is ChangePassViewModel.UiState.Loading -> binding.loadingView.visibility = View.VISIBLE

            is ChangePassViewModel.UiState.Success -> {
                binding.loadingView.visibility = View.INVISIBLE

                showAlertDialog(
                    R.string.MENU_POPUP_INFORMATION_LABEL,
                    R.string.USER_DATA_SUCCESS_MESSAGE,
                    R.string.REUSABLE_KEY_ACCEPT,
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // RESULT_OK is set only after the user accepts the success dialog, so the
                    // caller learns of the change only once the message has been seen.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            is ChangePassViewModel.UiState.Error -> {
                binding.loadingView.visibility = View.INVISIBLE

                when {
                    !uiState.message.isNullOrEmpty() -> {
                        showToast(uiState.message)
                    }
                    else -> {
                        showAlertDialog(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                            R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                            R.string.REUSABLE_KEY_ACCEPT
                        ) { dialog, _ -> dialog.cancel() }
                    }
                }
            }
        }
    }


    /**
     * Empty confirmation clears the error instead of reporting a mismatch, so an untouched field
     * stays clean. For example, new "Abc12345" with confirmation "Abc1" sets the error, while
     * confirmation "" clears it. The layout error reuses the layout's own hint text.
     */
    fun validatePasswordConfirmation(value: String) = binding.toolbarLayout!!.run {
        if (value.isNotEmpty() && value != secondEditText.text.toString()) {
            firstInputLayout.error = firstInputLayout.hint
            firstEditText.error = baseContext.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH)
        } else {
            firstEditText.error = null
            firstInputLayout.error = null
        }
    }


    /**
     * The confirmation is rechecked only when the new password is empty or strong. While the new
     * password is weak, any earlier mismatch error on the confirmation field stays as it was.
     */
    fun validateNewPassword(s: Editable) = binding.toolbarLayout!!.run {
        if (s.isNotEmpty() && !Validators.isStrongPassword(s.toString())) {
            secondInputLayout.error = secondInputLayout.hint
            secondEditText.error = baseContext.getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT)
        } else {
            secondEditText.error = null
            secondInputLayout.error = null
            validatePasswordConfirmation(firstEditText.text.toString())
        }
    }


    /**
     * Checks run in order and the first failure shows its toast and stops: null or empty fields,
     * current password not matching the stored one, weak new password, then confirmation mismatch.
     * Only if all pass is savePassword called with the new password, the current password and the
     * user id.
     */
    fun submitPasswordChange() = with(binding.toolbarLayout!!) {
        when {
            thirdEditText.text == null || secondEditText.text == null || firstEditText.text == null -> {
                showEmptyPasswordError()
            }
            thirdEditText.text.toString().isEmpty()
                    || secondEditText.text.toString().isEmpty()
                    || firstEditText.text.toString().isEmpty() -> {
                showEmptyPasswordError()
            }

            thirdEditText.text.toString() != settingsRepository.getActivateUserPassword() -> {
                showChangePasswordError()
            }
            !Validators.isStrongPassword(secondEditText.text.toString()) -> {
                showInvalidPasswordFormatError()
            }
            !secondEditText.text.toString().contentEquals(firstEditText.text.toString()) -> {
                showPasswordMismatchError()
            }
            else -> {
                viewModel.savePassword(
                    secondEditText.text.toString(),
                    thirdEditText.text.toString(),
                    settingsRepository.getUserId()
                )
            }
        }
    }


    private fun showEmptyPasswordError() {
        showToast(this@ChangePassActivity.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_EMPTY_PASSWORD))
    }


    private fun showPasswordMismatchError() {
        showToast(this@ChangePassActivity.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH))
    }

    private fun showChangePasswordError() {
        showToast(this@ChangePassActivity.getString(R.string.USER_DATA_CHANGE_PASSWORD_ERROR))
    }


    private fun showInvalidPasswordFormatError() {
        showToast(this@ChangePassActivity.getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT))
    }


    /**
     * Back presses are ignored; in this code the activity finishes only from the success dialog.
     */
    override fun onBackPressed() = Unit

}
