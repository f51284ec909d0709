/*
 * Sends a password change and reports it as a SharedFlow of states: Loading when the request
 * starts, Success for each value the request emits, or Error if it fails.
 */
package velvitro.reader_kotlin.ui.changePass.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import usecases.PostPatronsNewPassword
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The new password a patron must set (after the first login, when the library asks for it). The
 * screen checks the form; this sends it.
 */
class ChangePassViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val postPatronsNewPassword: PostPatronsNewPassword
) : ScopedViewModel(uiDispatcher) {

    /** Nothing is emitted until a change is sent. */
    sealed class UiState {
        object Loading : UiState()
        object Success : UiState()

        /** A null or empty message means there was no connection. */
        data class Error(val message: String?) : UiState()
    }

    /**
     * replay = 1 hands the latest state to a collector that subscribes after it was emitted, for
     * example after the screen is recreated.
     */
    private val _viewState = MutableSharedFlow<UiState>(replay = 1)
    val viewState: SharedFlow<UiState>
        get() = _viewState

    fun savePassword(newPassword: String, currentPassword: String, userId: String) = launch {
        // The user name comes from handlePreferences, and the caller supplies only the two
        // passwords and the user id. With a connection, the error carries the exception's
        // localizedMessage, which can itself be null.
        postPatronsNewPassword.execute(newPassword, currentPassword, userId, handlePreferences.getUserName())
            .onStart { _viewState.emit(UiState.Loading) }
            .catch { _viewState.emit(UiState.Error(if (isConnectionAvailable()) it.localizedMessage else "")) }
            .collect { _viewState.emit(UiState.Success) }
    }
}
