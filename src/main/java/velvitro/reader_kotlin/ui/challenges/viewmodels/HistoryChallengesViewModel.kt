/*
 * Pages through challenge history from one of three observe use cases, feeding mapped results into
 * an injected ChallengesAdapter and publishing load status through a StateFlow. A call to
 * loadHistoryChallenges(true, type) resets to page 1 and fixes the source, and the adapter's
 * onItemMoved callback calls it with false to fetch later pages of that same source. Each load
 * collects a flow: onStart sets Loading, collectLoadChallenges replaces or appends items, and
 * catch rolls the page back and reports Error or NoConnection. The scroll callback and the flow
 * handlers share page and loadMore.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import app.challenges.ChallengesAdapter
import app.challenge.model.Challenge
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import data.mapping.toDomain
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.domain.usecase2.ObserveAdminHistoryPage
import app.domain.usecase2.ObserveHistoryPage
import app.domain.usecase2.ObserveOwnHistoryPage

class HistoryChallengesViewModel(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val loadAllHistoryChallenges: ObserveHistoryPage,
    private val loadOwnHistoryChallenges: ObserveOwnHistoryPage,
    private val loadAdminHistoryChallenges: ObserveAdminHistoryPage,
) : ScopedViewModel(coroutineDispatcher) {

    sealed class ViewState {
        object Loading : ViewState()
        object NoConnection : ViewState()
        object Error : ViewState()
        /**
         * isEmpty reflects the adapter's total item count after the load, not the size of the last
         * page alone.
         */
        data class Success(val isEmpty: Boolean) : ViewState()
    }

    sealed class HistoryType {
        /**
         * Selecting Empty sends no request and reports Success(true) directly.
         */
        object Empty : HistoryType()
        object All : HistoryType()
        object Admin : HistoryType()
        object Own : HistoryType()
    }

    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)

    /**
     * This changes only on a reload, so follow-up pages keep the source chosen by the last reload.
     */
    private var typeView: HistoryType = HistoryType.All

    private var page = 1

    private var loadMore = true

    private val limitItemsPerPage: Int = PaginationRecyclerView.pageSize

    val adapter: ChallengesAdapter by inject {
        parametersOf(ChallengesAdapter.ItemMode.ITEM_MODE_NORMAL)
    }

    val viewState: StateFlow<ViewState> get() = _viewState

    init {
        initScope()
        // Requests the next page while the last one came back full
        adapter.onItemMoved = { _, _ ->
            if (loadMore) {
                // Paging pauses until this page returns; a failed load steps page back so the
                // next scroll asks for the same page again.
                loadMore = false
                page += 1
                loadHistoryChallenges(false)
            }
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Page 1 replaces the adapter contents and later pages append to them. Paging continues only
     * when a page is exactly full: with a page size of 20, a 20-item page keeps loadMore true,
     * while a 13-item page stops further requests.
     */
    internal fun collectLoadChallenges(list: List<Challenge>) {
        if (page == 1) {
            adapter.setItems(list.map { it.toDomain() })
        } else {
            adapter.addItems(list.map { it.toDomain() })
        }
        _viewState.value = ViewState.Success(isEmpty = adapter.itemCount == 0)
        this.loadMore = limitItemsPerPage == list.size
    }

    /**
     * A failed first page leaves page and loadMore unchanged, because only pages above 1 were
     * advanced by the scroll callback.
     */
    private fun rollbackPage() {
        if (page > 1) {
            page -= 1
            loadMore = true
        }
    }

    /**
     * A reload resets page but leaves loadMore alone, since the arriving page sets it. When reload
     * is false, the typeView argument is ignored.
     */
    fun loadHistoryChallenges(reload: Boolean, typeView: HistoryType = HistoryType.All) {
        if (reload) {
            page = 1
            this.typeView = typeView
        }
        when (this.typeView) {
            HistoryType.All -> loadAllHistoryChallenges()
            HistoryType.Admin -> loadAdminHistoryChallenges()
            HistoryType.Own -> loadOwnHistoryChallenges()
            HistoryType.Empty -> _viewState.value = ViewState.Success(true)
        }
    }

    private fun loadOwnHistoryChallenges() {
        // The page value is read when the flow is built, so it must already be advanced before
        // this launch.
        launch(coroutineDispatcher) {
            loadOwnHistoryChallenges(page, limitItemsPerPage)
                .onStart {
                    _viewState.value = ViewState.Loading
                }.catch {
                    rollbackPage()
                    // The connection check runs after the failure, choosing NoConnection when
                    // offline and Error otherwise.
                    if (isConnectionAvailable()) {
                        _viewState.value = ViewState.Error
                    } else {
                        _viewState.value = ViewState.NoConnection
                    }
                }.collect { list ->
                    "collect $list"
                    collectLoadChallenges(list)
                }
        }
    }

    private fun loadAllHistoryChallenges() {
        // This follows the same Loading, rollback and collect sequence as the own-history load.
        launch(coroutineDispatcher) {
            loadAllHistoryChallenges(page, limitItemsPerPage)
                .onStart {
                    _viewState.value = ViewState.Loading
                }.catch {
                    rollbackPage()
                    if (isConnectionAvailable()) {
                        _viewState.value = ViewState.Error
                    } else {
                        _viewState.value = ViewState.NoConnection
                    }
                }.collect { list ->
                    "collect $list"
                    collectLoadChallenges(list)
                }
        }
    }

    private fun loadAdminHistoryChallenges() {
        // This uses the same pattern for the admin history source.
        launch(coroutineDispatcher) {
            loadAdminHistoryChallenges(page, limitItemsPerPage)
                .onStart {
                    _viewState.value = ViewState.Loading
                }.catch {
                    rollbackPage()
                    if (isConnectionAvailable()) {
                        _viewState.value = ViewState.Error
                    } else {
                        _viewState.value = ViewState.NoConnection
                    }
                }.collect { list ->
                    "collect $list"
                    collectLoadChallenges(list)
                }
        }
    }
}
