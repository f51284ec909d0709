/*
 * Holds the challenges screen's selected history filter and a view state that starts as Idle.
 * During construction it opens its coroutine scope, then switches to NoConnection if the inherited
 * connection check fails. Nothing else here changes the state. onCleared destroys the scope before
 * the base cleanup runs.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class ChallengesMainViewModel constructor(
    uiDispatcher: UiDispatcher
) : ScopedViewModel(uiDispatcher) {

    var historyTypeViewSelected: HistoryChallengesViewModel.HistoryType =
        HistoryChallengesViewModel.HistoryType.All

    private val _stateView = MutableStateFlow<ViewState>(ViewState.Idle)
    val stateView: StateFlow<ViewState> = _stateView

    init {
        initScope()
        initData()
    }

    private fun initData() {
        if (!isConnectionAvailable()) {
            _stateView.value = ViewState.NoConnection
        }
    }


    sealed class ViewState {
        object Idle : ViewState()
        object NoConnection : ViewState()
        object Loading : ViewState()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

}
