/*
 * Drives a screen of active challenges: it loads them from ObserveRecordList into an injected
 * ChallengesAdapter and publishes progress as a UiState StateFlow. Item clicks and the add button
 * become one-shot SingleUseValue events on LiveData, and whether each challenge was created by an
 * admin picks between an error event and the intended action. Removal runs ObserveFavouriteState
 * with the challenge id, and on a true result drops the item from the adapter and recomputes the
 * empty flag. The coroutine scope is opened in init and destroyed in onCleared, and both launch
 * calls rely on it.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.challenges.ChallengesAdapter
import app.domain.usecase2.ObserveFavouriteState
import app.domain.usecase2.ObserveRecordList
import app.records.binding.SingleUseValue
import app.ui.challenge.ChallengeUi
import data.mapping.toDomain
import app.analytics2.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ActiveChallengesViewModel(
   uiDispatcher: CoroutineDispatcher,
   val loadActiveChallenges: ObserveRecordList,
   val deleteChallenge: ObserveFavouriteState,
   val typeView: ChallengesAdapter.ItemMode
) : ScopedViewModel(uiDispatcher) {

    private val _stateUi = MutableStateFlow<UiState>(UiState.Loading)
    val stateUi: StateFlow<UiState>
        get() = _stateUi

    /**
     * The adapter is resolved lazily from Koin with typeView as its parameter, but init touches it
     * at once, so it is created during construction.
     */
    val adapter: ChallengesAdapter by inject { parametersOf(typeView) }

    private val _showRemoveDialog = MutableLiveData<SingleUseValue<ChallengeUi>>()
    val showRemoveDialog: LiveData<SingleUseValue<ChallengeUi>>
        get() = _showRemoveDialog

    private val _showErrorCreatedAdmin = MutableLiveData<SingleUseValue<Boolean>>()
    val showErrorCreatedAdmin: LiveData<SingleUseValue<Boolean>>
        get() = _showErrorCreatedAdmin

    private val _onClickAddChallenge = MutableLiveData<SingleUseValue<Boolean>>()
    val onClickAddChallenge: LiveData<SingleUseValue<Boolean>>
        get() = _onClickAddChallenge

    private val _showErrorCrateChallenge = MutableLiveData<SingleUseValue<Boolean>>()
    val showErrorCrateChallenge: LiveData<SingleUseValue<Boolean>>
        get() = _showErrorCrateChallenge

    /**
     * initScope must run before any launch call. The click handler routes admin-created challenges
     * to an error event and all others to the removal dialog.
     */
    init {
        initScope()
        adapter.onItemClick = { challenge ->
            "onClickRemove: $challenge"
            if (challenge.isCreatedByAdmin) {
                _showErrorCreatedAdmin.value = SingleUseValue(true)
            } else {
                _showRemoveDialog.value = SingleUseValue(challenge)
            }
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickAddChallenge() {
        get<AnalyticsTracker>().trackEvent("EVENT_CREATE_CHALLENGE_BUTTON")
        val adapterItems = adapter.items
        // Adding is only allowed while every listed challenge was created by an admin
        val isAllCreatedByAdmin = adapterItems.all { it.isCreatedByAdmin }
        // On an empty list, all returns true, so with no challenges listed the add event fires.
        if (isAllCreatedByAdmin) {
            _onClickAddChallenge.value = SingleUseValue(true)
        } else {
            _showErrorCrateChallenge.value = SingleUseValue(true)
        }
    }

    fun loadActiveChallenges() {
        launch(uiDispatcher) {
            loadActiveChallenges.invoke()
                .onStart { _stateUi.value = UiState.Loading }
                .catch {
                    // A failure is reported as Error when a connection is available and as
                    // NoInternet otherwise.
                    if (isConnectionAvailable()) {
                        _stateUi.value = UiState.Error
                    } else {
                        _stateUi.value = UiState.NoInternet
                    }
                }
                .collect { result ->
                    _stateUi.value = UiState.Success(result.isEmpty())
                    val activeChallenges = result.map { it.toDomain() }
                    adapter.setItems(activeChallenges)
                }
        }
    }

    fun removeChallenge(challenge: ChallengeUi) {
        launch(uiDispatcher) {
            deleteChallenge(challenge.id)
                .onStart { _stateUi.value = UiState.Loading }
                .catch { _stateUi.value = UiState.NoInternet }
                .collect { result ->
                    if (result) {
                        adapter.removeItem(challenge)
                        // Emptiness is read back from the adapter after removal, so removing the
                        // single remaining item leaves a count of 0 and gives Success(true).
                        val isEmpty = adapter.getItemCount() == 0
                        _stateUi.value = UiState.Success(isEmpty)
                    } else {
                        // A false result leaves the item in the adapter.
                        _stateUi.value = UiState.NoInternet
                    }
                }
        }
    }

    /**
     * Loading is the first value of stateUi and is set again at the start of every load or removal
     * flow.
     */
    sealed class UiState {
        object Loading : UiState()
        data class Success(val isEmpty: Boolean) : UiState()
        object NoInternet : UiState()
        object Error : UiState()
    }

}
