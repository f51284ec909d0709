/*
 * Runs the password-recovery request for an email and exposes its progress as a StateFlow of
 * UiState for the activity to render. The coroutine scope opens in init and closes in onCleared.
 * Each request logs an analytics event, then maps the use case flow's start, error and emissions
 * to Loading, RequestFailure and Success.
 */
package velvitro.reader_kotlin.ui.recoverPass.viewmodels

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import usecases.SendRecoverPass

class RecoverPassViewModel(uiDispatcher: CoroutineDispatcher, private val sendRecoverPass: SendRecoverPass) :
    ScopedViewModel(uiDispatcher) {

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    //Mutable LiveData
    private var _identifier = MutableLiveData<String>()
    val identifier: LiveData<String> = _identifier

    //UI STATE
    sealed class UiState {
        object IdleState : UiState()
        object LoadingState : UiState()
        object SuccessState : UiState()
        data class RequestFailure(val error: String?) : UiState()
    }

    //StateFlows
    private val _viewState = MutableStateFlow<UiState>(UiState.IdleState)
    /**
     * Starts at IdleState. Setting a value equal to the current one, such as the same object state
     * or a RequestFailure with the same error, does not notify collectors again.
     */
    val viewState: StateFlow<UiState>
        get() = _viewState

    init {
        initScope()
    }

    fun sendRecoverPass(emailInput:String?) = launch {
        // Null or empty input does nothing visible: no event, no request and no state change.
        if(!emailInput.isNullOrEmpty()){
            val analyticsTracker: AnalyticsTracker by inject()
            analyticsTracker.trackEvent("EVENT_RESET_PASSWORD")
            sendRecoverPass.invoke(emailInput)
                .onStart {
                    _viewState.value = UiState.LoadingState
                }
                .catch {
                    // Only exceptions from the use case flow reach this. The empty string used
                    // when there is no connection makes the activity show its no-internet dialog.
                    _viewState.value = UiState.RequestFailure(if (isConnectionAvailable()) it.localizedMessage else "")
                }
                .collect {
                    _viewState.value = UiState.SuccessState
                }
        }
    }
}
