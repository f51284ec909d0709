/*
 * Deletes one notification by id and exposes the outcome as a StateFlow the UI observes. State
 * starts at Idle, becomes Content after a delete attempt and goes back to Idle through
 * initUiState. The coroutine scope is opened in init and destroyed in onCleared, so launches only
 * work between those two calls.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.DeleteNotificationUseCase

class NotificationContentViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val deleteNotification: DeleteNotificationUseCase
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Idle : ViewState()

        data class Content(
            val success: Boolean = false,
            val errorMessage: String? = null,
        ) : ViewState()
    }

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Idle)
    val viewState: StateFlow<ViewState> = _viewState

    init {
        initScope()
    }

    fun initUiState() {
        _viewState.value = ViewState.Idle
    }

    fun notifyDeleteNotification(notificationId: String) = launch {
        // The id is wrapped in a one-element list. An error upstream of catch gives a failed
        // Content, and every value the use case emits gives a successful one.
        deleteNotification(mutableListOf(notificationId)).catch {
            _viewState.value = ViewState.Content(success = false, errorMessage = "")
        }.collect {
            _viewState.value = ViewState.Content(success = true, errorMessage = "")
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
