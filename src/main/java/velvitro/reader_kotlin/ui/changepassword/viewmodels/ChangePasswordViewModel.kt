/*
 * Runs the change-password flow and publishes its progress as a UiState flow. savePassword sets
 * Loading, validates the three inputs with checkInputData, and either publishes the first input
 * error or collects the password-change request, turning failures into RequestErrorState and
 * emissions into Success. Observers read stateUI; the scope is opened in init and closed in
 * onCleared.
 */
package velvitro.reader_kotlin.ui.changepassword.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.GetLocalUserId
import usecases.PostPatronsNewPassword
import app.util2.Validators

class ChangePasswordViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val userId: GetLocalUserId,
    private val postPatronsNewPassword: PostPatronsNewPassword
) : ScopedViewModel(uiDispatcher) {
    /**
     * Starts as Idle and is written only inside savePassword; outside code sees it through
     * stateUI.
     */
    private val _stateUi = MutableStateFlow<UiState>(UiState.Idle)

    sealed class UiState {
        data class RequestErrorState(val error: String?) : UiState() {
            override fun toString(): String = "RequestError(error=$error)"
        }

        data class InputErrorState(val error: InputError) : UiState() {
            override fun toString(): String = "InputError(error=$error)"
        }

        object Success : UiState()
        object Loading : UiState()
        object Idle : UiState()
    }

    sealed class InputError {
        object EmptyFields : InputError()
        object InvalidPassword : InputError()
        object IncorrectCurrentPassword : InputError()
        object PasswordMismatch : InputError()
    }

    /**
     * Paired with destroyScope in onCleared, so the scope lives as long as the view model.
     */
    init {
        initScope()
    }

    fun savePassword(
        currentPassword: String,
        newPassword: String,
        confirmationNewPassword: String
    ): Job = launch(uiDispatcher) {
        // Loading is set before validation, so an input error replaces Loading at once.
        _stateUi.value = UiState.Loading
        val checkInputData =
            checkInputData(
                currentPassword = currentPassword,
                newPassword = newPassword,
                confirmationNewPassword = confirmationNewPassword
            )
        if (checkInputData != null) {
            _stateUi.value = UiState.InputErrorState(checkInputData)
        } else {
            // The new password comes before the current one in this call.
            postPatronsNewPassword.execute(
                newPassword,
                currentPassword,
                userId.execute(),
                handlePreferences.getUserName()
            ).catch {
                // When there is no connection, the exception message is dropped and an empty
                // string is published instead.
                if (isConnectionAvailable()) {
                    _stateUi.value = UiState.RequestErrorState(error = it.localizedMessage)
                } else {
                    _stateUi.value = UiState.RequestErrorState("")
                }
            }
                .collect {
                    // Every emission sets Success; if the flow completes without emitting, the
                    // state stays Loading.
                    _stateUi.value = UiState.Success
                }
        }
    }

    private fun checkInputData(
        currentPassword: String,
        newPassword: String,
        confirmationNewPassword: String
    ): InputError? {
        // Emptiness is checked first, then the stored password, strength and match, and the first
        // failure wins: a wrong current password with mismatched new fields gives
        // IncorrectCurrentPassword.
        return if (currentPassword.isNotEmpty() && newPassword.isNotEmpty() && confirmationNewPassword.isNotEmpty()) {
            when {
                currentPassword != handlePreferences.getActivateUserPassword() -> InputError.IncorrectCurrentPassword
                !Validators.isStrongPassword(newPassword) -> InputError.InvalidPassword
                newPassword != confirmationNewPassword -> InputError.PasswordMismatch
                else -> null
            }
        } else {
            InputError.EmptyFields
        }
    }

    /**
     * The scope is destroyed before the base class is cleared.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    val stateUI: StateFlow<UiState>
        get() = _stateUi

}
