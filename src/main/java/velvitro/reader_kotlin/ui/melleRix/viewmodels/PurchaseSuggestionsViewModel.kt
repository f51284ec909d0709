/*
 * Drives the purchase-suggestions screen. It loads the local user's suggestions, filtered by
 * status, deletes them one at a time, and reports every outcome as a ViewState on a single
 * StateFlow. The injected adapter holds the rows: a load replaces all its items through
 * handleCollect, and a delete removes one item. A click on a row only asks the screen for a delete
 * dialog; the delete itself happens only through notifyDeleteItem. All coroutines run in the scope
 * that init opens and onCleared destroys. The status filter map is shared by loadData and
 * getLastStatus.
 */
package velvitro.reader_kotlin.ui.melleRix.viewmodels

import android.view.View
import app.model.PurchaseSuggestion
import app.model.PurchaseStatus
import uimodel.UiPurchaseSuggestion
import app.records.binding.SingleUseValue
import purchases.DeletePurchaseSuggestion
import usecases.GetLocalUserId
import purchases.GetPurchaseSuggestions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapper.toUiPurchaseSuggestion
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import mellerix.PurchaseSuggestionsAdapter

class PurchaseSuggestionsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getPurchasesSuggestions: GetPurchaseSuggestions,
    private val getLocalUserId: GetLocalUserId,
    private val deletePurchaseSuggestion: DeletePurchaseSuggestion,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Every state is wrapped in SingleUseValue, and a new wrapper is created on each assignment,
     * so repeating the same state still reaches collectors.
     */
    private val _viewState = MutableStateFlow<SingleUseValue<ViewState>>(SingleUseValue(ViewState.IdleState))
    /**
     * Resolved lazily from Koin on first access. initListeners, run from init, is that first
     * access, so the adapter exists from construction onward.
     */
    val adapter by inject<PurchaseSuggestionsAdapter>()
    /**
     * Maps each status to whether it is shown. The key type is nullable, so a null key can sit in
     * the map too. It is a var so that loadData can swap in the caller's map.
     */
    var suggestFilterStatus = hashMapOf<PurchaseStatus?, Boolean>()

    /**
     * The scope is set up before listeners or loads can launch coroutines in it.
     */
    init {
        initScope()
        initListeners()
        initFilter()
    }

    /**
     * All three statuses start enabled, so the first load shows every suggestion.
     */
    private fun initFilter(){
        suggestFilterStatus[PurchaseStatus.WAITING] = true
        suggestFilterStatus[PurchaseStatus.BOUGHT] = true
        suggestFilterStatus[PurchaseStatus.REFUSED] = true
    }

    /**
     * destroyScope pairs with the initScope call in init and runs before the superclass clears.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * The view argument is never read. When offline, the screen is told so instead of being sent
     * to the add flow.
     */
    fun onClickAddSuggestion(view: View) {
        if (isConnectionAvailable()) {
            _viewState.value = SingleUseValue(ViewState.AddSuggestionState)
        } else {
            _viewState.value = SingleUseValue(ViewState.OfflineAddState)
        }
    }

    private fun initListeners() {
        // A row click never deletes anything: it only publishes DeleteDialog carrying the clicked
        // item.
        adapter.onItemClick = {
            _viewState.value = SingleUseValue(ViewState.DeleteDialog(it))
        }
    }

    /**
     * Example: after loadData(hashMapOf(WAITING to true, BOUGHT to false)), the stored map lacks
     * REFUSED, so getLastStatus(REFUSED) returns false and getLastStatus(WAITING) returns true.
     */
    fun getLastStatus(statusSuggest: PurchaseStatus): Boolean {
        // A status missing from the map is reported as not selected.
        return suggestFilterStatus[statusSuggest] ?: false
    }

    val viewState: StateFlow<SingleUseValue<ViewState>> get() = _viewState

    /**
     * Publishes InitialState, which is distinct from the IdleState the flow starts with and that
     * each load or delete emits first.
     */
    fun initUiState() {
        _viewState.value = SingleUseValue(ViewState.InitialState)
    }

    /**
     * A non-null map replaces the stored filter by reference, so later edits by the caller change
     * what the next call without arguments sends. When offline, nothing is fetched and the current
     * list stays as it is.
     */
    fun loadData(_suggestFilterStatus: HashMap<PurchaseStatus?, Boolean>? = null) = launch {
        // Each call launches its own coroutine and returns its Job. If two loads overlap,
        // whichever collects last sets the adapter's items.
        if (_suggestFilterStatus != null){
            suggestFilterStatus = _suggestFilterStatus
        }
        // Connectivity is checked once, when the coroutine starts, and the user id is read fresh
        // on every load.
        if (isConnectionAvailable()) {
            getPurchasesSuggestions(getLocalUserId.execute(), suggestFilterStatus)
                .onStart {
                    // Each load starts by emitting IdleState, so an earlier Content or dialog
                    // state does not linger while the request runs.
                    _viewState.value = SingleUseValue(ViewState.IdleState)
                }
                .catch {
                    // Any failure in the flow is shown as an empty error screen;
                    // it.localizedMessage may be null.
                    _viewState.value = SingleUseValue(ViewState.Content(
                        success = false,
                        emptyData = true,
                        errorMessage = it.localizedMessage
                    ))
                }
                .collect {
                    // Each list the use case emits replaces the whole adapter content, so a flow
                    // that emits twice leaves only the second list on screen.
                    handleCollect(it)
                }
        } else {
            // Offline leaves the adapter untouched, so earlier rows stay visible behind
            // OfflineLoadState.
            _viewState.value = SingleUseValue(ViewState.OfflineLoadState)
        }
    }

    /**
     * Deletes by the row's id for the local user. The adapter changes only after the use case
     * emits, so a delete that fails leaves the row in place.
     */
    fun notifyDeleteItem(uiPurchaseSuggestion: UiPurchaseSuggestion) = launch {
        deletePurchaseSuggestion(getLocalUserId.execute(), uiPurchaseSuggestion.id)
            .onStart {
                _viewState.value = SingleUseValue(ViewState.IdleState)
            }
            .catch {
                // The message is built but not used
                "Error delete purchase Suggestion${it}"
                // Empty-state flag is read from the adapter, so after a failed delete it reflects
                // the list currently shown rather than a fresh load.
                _viewState.value = SingleUseValue(ViewState.Content(
                    success = false,
                    emptyData = adapter.itemCount == 0,
                    errorMessage = it.localizedMessage
                ))
            }
            .collect {
                // Each emitted value is mapped and taken out of the adapter; the list is not reloaded
                // after a delete.
                adapter.removeItem(it.toUiPurchaseSuggestion())
                // Example: with one row left, removing it brings itemCount to 0 and publishes
                // Content with emptyData true, so the screen can show its empty state without a
                // reload.
                _viewState.value = SingleUseValue(ViewState.Content(
                    success = true,
                    emptyData = adapter.itemCount == 0,
                    errorMessage = null
                ))
            }
    }

    /**
     * Called for every list a load emits. An empty list gives Content(success = true, emptyData =
     * true), which differs from the error case by its success flag.
     */
    private fun handleCollect(it: List<PurchaseSuggestion>) {
        _viewState.value = SingleUseValue(
            ViewState.Content(
                success = true,
                emptyData = it.isEmpty(),
                errorMessage = null
            )
        )
        // The Content state is published before the adapter receives the new items, so observers
        // see emptyData computed from the incoming list, not from the adapter.
        adapter.setItems(it.map { item -> item.toUiPurchaseSuggestion() })
    }

    /**
     * Content serves both outcomes: success true for a loaded list or a finished delete, and
     * success false, with an errorMessage that may be null, for a failure.
     */
    sealed class ViewState {
        object InitialState : ViewState()
        object IdleState : ViewState()
        object OfflineLoadState : ViewState()
        object OfflineAddState : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()

        /**
         * Carries the clicked row so that the confirm action can hand it back to notifyDeleteItem.
         */
        data class DeleteDialog(
            val uiPurchaseSuggestion: UiPurchaseSuggestion
        ) : ViewState()

        object AddSuggestionState : ViewState()
    }
}
