/*
 * Drives the holds screen: it loads pages of holds into an injected list adapter, reacts to the
 * adapter's item callbacks, and cancels or checks out holds through use cases. Each operation is a
 * flow launched in the view model's scope that first sets viewState to Initial and then to a
 * Content, dialog, navigation or success state for the screen to render. The adapter holds the
 * list data, so emptiness is read from its item count after each change. The scope is created in
 * init and destroyed in onCleared.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import app.holds.HoldsAdapter
import androidx.recyclerview.widget.DefaultItemAnimator as ItemAnimator
import app.analytics2.AnalyticsTracker
import holdmodels.UiHold
import app.analytics3.ScreenType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import mappers.toOfflineRecord
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.get
import org.koin.core.component.inject
import usecases.CancelHold
import usecases.GetHoldsList
import usecases.PostCheckoutLoan

class HoldsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getHoldsList: GetHoldsList,
    private val cancelHold: CancelHold,
    private val postCheckoutLoan: PostCheckoutLoan
) : ScopedViewModel(uiDispatcher) {

    /**
     * Resolved lazily through Koin, first touched in initListeners during init, so this one
     * instance serves the view model's whole lifetime.
     */
    val adapter: HoldsAdapter by inject()

    val customAnimator = ItemAnimator()

    private val _viewState = MutableStateFlow<UiState>(UiState.Initial)
    val viewState: StateFlow<UiState>
        get() = _viewState

    init {
        // Must run before initListeners, because every callback path ends in launch, which needs
        // the scope.
        initScope()
        initListeners()
    }

    /**
     * Long-press deletes and icon cancels only open confirmation dialogs, while the secondary
     * action starts a checkout at once; each of these three tracks an analytics event first.
     */
    private fun initListeners() {
        val analyticsTracker: AnalyticsTracker = get()
        adapter.onItemMoved = { limit, offset ->
            loadData(limit = limit, offset = offset)
        }
        adapter.onItemClick = {
            _viewState.value = UiState.Navigation(it)
        }
        adapter.onItemsDeleted = {
            analyticsTracker.trackEvent("EVENT_CANCEL_HOLD_FROM_LONG_PRESS")
            _viewState.value = UiState.DeleteItemsDialog(it)
        }
        adapter.onPrimaryAction = {
            analyticsTracker.trackEvent("EVENT_CANCEL_HOLD_FROM_ICON")
            _viewState.value = UiState.DeleteDialog(it)
        }
        adapter.onSecondaryAction = {
            analyticsTracker.trackEvent("EVENT_ACCEPT_HOLD")
            checkoutLoan(it)
        }
    }

    fun notifyCancelHold(item: UiHold) {
        notifyCancelHolds(listOf(item))
        _viewState.value = UiState.Idle
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * A failure is caught and shown as Content carrying the error message; each emitted loan sets
     * CheckoutSuccess.
     */
    private fun checkoutLoan(hold: UiHold) = launch {
        postCheckoutLoan(
            hold.recordId,
            hold.format,
            hold.userId,
            ScreenType.USER_HOLDS_SCREEN.typeRegister
        )
            .onStart { _viewState.value = UiState.Initial }
            .catch { error ->
                _viewState.value =
                    UiState.Content(errorMessage = error.localizedMessage)
            }
            .onCompletion {}
            .collect {
                "checkoutLoan Success ${it.id}"
                _viewState.value = UiState.CheckoutSuccess
            }
    }

    /**
     * limit is used as the first adapter index to replace; with the defaults, getHoldsList(0,
     * pageSize) is requested and the results replace adapter items starting at index 0.
     */
    fun loadData(limit: Int = 0, offset: Int = PaginationRecyclerView.pageSize) = launch {
        getHoldsList(limit, offset)
            .onStart { _viewState.value = UiState.Initial }
            .catch { error ->
                _viewState.value =
                    UiState.Content(errorMessage = error.localizedMessage)
            }
            .collect {
                val holdItems: List<UiHold> = it.map { record -> record.toOfflineRecord() }

                adapter.replaceHistory(
                    firstIndex = limit,
                    historyList = holdItems
                )

                // Read after replaceHistory so emptiness reflects the whole adapter list, not just
                // this page.
                val isEmpty = adapter.itemCount == 0

                _viewState.value = UiState.Content(success = true, emptyData = isEmpty)
            }
    }

    /**
     * Each holdId becomes its own cancelHold flow and flatMapMerge collects them concurrently, so
     * removals may arrive in any order.
     */
    fun notifyCancelHolds(items: List<UiHold>) = launch {
        var isEmpty: Boolean

        items
            .map { item -> item.holdId }
            .asFlow()
            .onEach {}
            .flatMapMerge { getId -> cancelHold(getId) }
            .onStart { _viewState.value = UiState.Initial }
            .onCompletion {
                // onCompletion runs once after every cancellation flow ends, also when one throws,
                // so the final Content reflects the items still left.
                isEmpty = adapter.itemCount == 0

                _viewState.value = UiState.Content(
                    success = true,
                    emptyData = isEmpty
                )
            }
            .collect {
                adapter.removeItem(it.toOfflineRecord())
            }
    }

    fun notifyOnHiddenChanged(hidden: Boolean) {
        adapter.onHiddenChanged(hidden)
    }

    fun initUiState() {
        _viewState.value = UiState.Idle
    }

    /**
     * Initial marks work in progress, Idle a reset, and Content the result of a load, a cancel or
     * a failed checkout.
     */
    sealed class UiState {
        object Initial : UiState()
        object Idle : UiState() //resetState

        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : UiState()

        data class Navigation(val uiHold: UiHold) : UiState()
        data class DeleteDialog(val uiHold: UiHold) : UiState()
        data class DeleteItemsDialog(val uiHold: List<UiHold>) : UiState()
        object CheckoutSuccess : UiState()
    }
}
