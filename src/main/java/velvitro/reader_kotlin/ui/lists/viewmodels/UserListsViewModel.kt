/*
 * Tracks whether the user lists screen can show content, exposing a StateFlow of one-shot
 * ViewState wrappers that starts at Initial. checkedInternetConnection replaces it with
 * Content(true) or NoConnection depending on the inherited connectivity check, and the coroutine
 * scope is opened in init and torn down in onCleared.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.records.binding.SingleUseValue
import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class UserListsViewModel(uiDispatcher: UiDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableStateFlow<SingleUseValue<ViewState>>(SingleUseValue(ViewState.Initial))

    init {
        initScope()
    }

    fun getViewState(): StateFlow<SingleUseValue<ViewState>> = _viewState

    fun checkedInternetConnection() {
        if (isConnectionAvailable()) {
            _viewState.value = SingleUseValue(ViewState.Content(true))
        } else {
            _viewState.value = SingleUseValue(ViewState.NoConnection)
        }
    }

    override fun onCleared() {
        // The scope is destroyed before the parent's cleanup runs.
        destroyScope()
        super.onCleared()
    }

    sealed class ViewState {
        object Initial: ViewState()
        object NoConnection: ViewState()
        /**
         * Content is generic over its payload; this class only emits it with the Boolean true.
         */
        data class Content<T : Any>(val data: T): ViewState()
    }

}
