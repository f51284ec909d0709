/*
 * Exposes sign-up screen state as a read-only StateFlow, backed by a private MutableStateFlow that
 * starts at Initial, with Loading as the only other state.
 */
package velvitro.reader_kotlin.ui.singup.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class SignUpViewModel (
    uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Initial : ViewState()
        object Loading : ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    /**
     * The getter returns the same private flow typed as StateFlow, so observers can read it but
     * cannot assign it.
     */
    val viewState: StateFlow<ViewState> get() = _viewState


}
