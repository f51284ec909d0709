/*
 * ViewModel for a screen showing the user's own lists beside a paged preview of their favorites.
 * Lists flow from getUserLists into the injected adapter and viewState, while favorites flow from
 * getFavorites into listRecord and out through favoriteRecords, favoriteElements and the two
 * visibility values. Navigation requests go out as SingleUseValue LiveData events. init calls
 * initScope and onCleared calls destroyScope before super.onCleared, bracketing the lifetime of
 * the scope that the unqualified launch in sendRequestSearch uses; loadData and loadFavorites use
 * viewModelScope instead.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.favorites2.FavoriteRecord
import app.forms.FormResponsesSource
import app.records.binding.SingleUseValue
import app.records.model.RecordAdapterModel
import app.userlists.SearchItem
import app.userlists.UserListsUi as UserList
import app.usecase2.UserRangeUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import listsusecase.GetUserLists
import mapper.toUserListsUi
import mapper.toRecordModelFromItem
import mapper.toRecordSetModel
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import lists.ClientLibraryItem
import lists.UserListItem
import org.koin.core.component.inject
import userlists.UserListsAdapter
import usecases.GetLocalUserId

class OwnUserListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: GetLocalUserId,
    private val getUserLists: GetUserLists,
    private val getEmptySearch: FormResponsesSource,
    private val getFavorites: UserRangeUseCase
) :
    ScopedViewModel(uiDispatcher) {


    private val _navigateToDetail = MutableLiveData<SingleUseValue<Int>>()
    val navigateToDetail: LiveData<SingleUseValue<Int>> = _navigateToDetail

    private val _navigateToResource = MutableLiveData<SingleUseValue<String>>()
    val navigateToResource: LiveData<SingleUseValue<String>> = _navigateToResource

    private val _navigateToSearch = MutableLiveData<SingleUseValue<SearchItem>>()
    val navigateToSearch: LiveData<SingleUseValue<SearchItem>> = _navigateToSearch

    private val _navigateAddList = MutableLiveData<SingleUseValue<Boolean>>()
    val navigateAddList: LiveData<SingleUseValue<Boolean>> = _navigateAddList

    /**
     * Starts as LoadingState, so observers see loading before loadData first runs.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.LoadingState)
    val viewState: StateFlow<ViewState> = _viewState

    private val _visibilityEmptyViewFavorites = MutableLiveData<Int>()
    val visibilityEmptyViewFavorites : LiveData<Int> = _visibilityEmptyViewFavorites

    private val _visibilityFavorites = MutableLiveData<Int>()
    val visibilityFavorites : LiveData<Int> = _visibilityFavorites

    /**
     * Starts at 0; a page-0 load overwrites it with the total, and deleteFavoriteFromList lowers
     * it by one per record actually removed.
     */
    private val _favoriteElements = MutableLiveData(0)
    val favoriteElements : LiveData<Int> = _favoriteElements

    private val _favoriteRecords = MutableLiveData<List<RecordAdapterModel>>()
    val favoriteRecords : LiveData<List<RecordAdapterModel>> = _favoriteRecords

    val adapter by inject<UserListsAdapter>()

    /**
     * Accumulates every favorites page loaded since the last page-0 load; only this class mutates
     * it.
     */
    private val listRecord = ArrayList<RecordAdapterModel>()

    init {
        initScope()
        initListeners()
    }

    /**
     * Every ClientLibraryItem is mapped to its UI model before the whole list is handed to the
     * adapter along with the value 20.
     */
    private fun handleCollect(lists: List<ClientLibraryItem>) {
        adapter.setItems(
            lists.map { list ->
                list.toUserListsUi()
            }, 20)
    }

    private fun initListeners() {
        adapter.enabled = false
        adapter.onItemClickListener = {
            _navigateToDetail.value = SingleUseValue(it.id)
        }
        adapter.onListClickListener = {
            _navigateToResource.value = SingleUseValue(it.id)
        }
        // A click on the adapter's empty view starts the same search request as sendRequestSearch.
        adapter.onEmptyClickListener = {
            sendRequestSearch()
        }
    }

    //Change the number of records in the list of favorites
    fun deleteFavoriteFromList(favoriteRecord: FavoriteRecord) {
        // The removal depends on the mapped model being equal to one held in listRecord, so a
        // record that was never loaded leaves the count unchanged.
        if (listRecord.remove(favoriteRecord.toRecordModelFromItem())) {
            // A null count is treated as 1, so it becomes 0; for example 3 becomes 2, and
            // coerceAtLeast keeps 0 at 0.
            _favoriteElements.value = ((_favoriteElements.value ?: 1) - 1).coerceAtLeast(0)
        }
        // Publishes the whole listRecord instance itself, not the copy of at most 20 items that
        // loadFavorites posts.
        _favoriteRecords.value = listRecord
    }

    fun loadFavorites(page: Int = 0, pageSize: Int = PaginationRecyclerView.pageSize) {
        // Page 0 starts the accumulation fresh; later pages append to what is already held.
        if (page == 0) { listRecord.clear() }
        viewModelScope.launch {
            // The empty catch ends the flow without changing any state on error, so the previous
            // records stay visible.
            getFavorites.observeRange(getLocalUserId.execute(), page, limit = pageSize)
                .onStart { }
                .catch { }
                .collect { favorites ->
                    if (page == 0) {
                        // Only the first page sets the total and decides whether the favorites or
                        // the empty view is shown.
                        _favoriteElements.value = favorites.totalFavorites
                        if (favorites.favorites.isNotEmpty()) {
                            _visibilityFavorites.value = View.VISIBLE
                            _visibilityEmptyViewFavorites.value = View.GONE
                        } else {
                            _visibilityEmptyViewFavorites.value = View.VISIBLE
                            _visibilityFavorites.value = View.GONE
                        }
                    }
                    favorites.favorites.forEach {
                        listRecord.add(it.toRecordModelFromItem())
                    }
                    // Posts a copy of the first 20 records at most: with 35 held it shows 20, with
                    // 12 it shows all 12.
                    _favoriteRecords.value = listRecord
                        .subList(0, if (listRecord.size < 20) listRecord.size else 20).toList()
                }
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun refresh(userListsUi: UserList) {
        // Marks content as present before the adapter inserts or updates the given list.
        _viewState.value = ViewState.Content(success = false, emptyData = false)
        adapter.upsertUserList(userListsUi)
    }

    fun removeListUser(it: UserList) {
        adapter.removeItemById(it.id)
        // Removing the last list switches the state to content with emptyData true.
        if (adapter.itemCount == 0) {
            _viewState.value = ViewState.Content(success = false, emptyData = true)
        }
    }

    fun deleteRecordFromList(favWithoutDisposableNumber: Int, userListItem: UserListItem) {
        adapter.removeListItem(favWithoutDisposableNumber, userListItem)
    }

    fun insertRecordIntoList(favWithoutDisposableNumber: Int, userListItem: UserListItem) {
        adapter.addListItemWithoutContent(favWithoutDisposableNumber, userListItem)
    }

    fun loadData() {
        viewModelScope.launch {
            // Requests the first 18 lists, from offset 0, for the local user.
            getUserLists.invoke(getLocalUserId.execute(), offset = 0, limit = 18)
                .onStart {
                    // Each collection shows loading first, then either ErrorState from catch or
                    // Content built from the emitted lists.
                    _viewState.value = ViewState.LoadingState
                }
                .catch {
                    _viewState.value = ViewState.ErrorState
                }
                .collect { lists ->
                    handleCollect(lists)
                    _viewState.value =
                        ViewState.Content(success = true, emptyData = lists.isEmpty())
                }
        }
    }

    //Navigate to the favorites screen
    fun navigateToFavorites() {
        // Reuses navigateToDetail, sending -1 in place of a list id.
        _navigateToDetail.value = SingleUseValue(-1)
    }

    fun onClickAddList() {
        _navigateAddList.value = SingleUseValue(true)
    }

    fun sendRequestSearch(): Job {
        return launch {
            // Asks for PaginationRecyclerView.prefetchSize responses; loading is shown from the
            // start of collection.
            getEmptySearch.observeResponses(PaginationRecyclerView.prefetchSize)
                .catch { _viewState.value = ViewState.ErrorState }
                .onStart { _viewState.value = ViewState.LoadingState }
                .collect { response ->
                    // The loading ends with the lists shown again; emptyData follows the lists held.
                    _viewState.value = ViewState.Content(
                        success = true, emptyData = adapter.itemCount == 0
                    )
                    // Every emitted response produces its own one-time navigation event to search.
                    _navigateToSearch.value = SingleUseValue(response.toRecordSetModel())
                }
        }
    }

    sealed class ViewState {
        object IdleState : ViewState()
        object LoadingState : ViewState()
        object ErrorState : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()
    }
}
