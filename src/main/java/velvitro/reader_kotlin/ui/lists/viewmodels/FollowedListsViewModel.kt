/*
 * Backs a screen with two injected adapters, one of user lists paged through getFollowedLists and
 * one of followed authors, whose click callbacks become single-use navigation events. loadData
 * fetches a page of lists and then the followed authors in one coroutine, and the adapter's move
 * listener calls it again with later offsets to page. List state goes to a StateFlow, while the
 * author count and the visibilities of the author list and its empty view go to LiveData. Follow,
 * unfollow and author insert or delete calls edit the adapters directly without any request.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.authors.FollowedAuthorUi
import app.forms.FormResponsesSource
import app.records.binding.SingleUseValue
import app.userlists.SearchItem
import app.userlists.UserListsUi as UserList
import follow.FollowedAuthor
import jalrodex.FollowedAuthorsAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import followedlists.GetFollowedLists
import mapper.toUserListsUi
import mapper.toRecordSetModel
import mapper.toUserAuthor
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import lists.ClientLibraryItem
import domain.usecases.GetUserLoansUseCase
import org.koin.core.component.inject
import userlists.UserListsAdapter
import usecases.GetLocalUserId

class FollowedListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: GetLocalUserId,
    private val getFollowedLists: GetFollowedLists,
    private val getEmptySearch: FormResponsesSource,
    private val getFollowedAuthors: GetUserLoansUseCase

) : ScopedViewModel(uiDispatcher){

    /**
     * Carries a list id from an item click, or -2 from navigateToAuthors.
     */
    private val _navigateToDetail: MutableLiveData<SingleUseValue<Int>> = MutableLiveData()
    val navigateToDetail: LiveData<SingleUseValue<Int>>
        get() = _navigateToDetail

    /**
     * Carries the id from a list click.
     */
    private val _navigateToResource: MutableLiveData<SingleUseValue<String>> = MutableLiveData()
    val navigateToResource: LiveData<SingleUseValue<String>>
        get() = _navigateToResource

    private val _navigateToSearch: MutableLiveData<SingleUseValue<SearchItem>> = MutableLiveData()
    val navigateToSearch: LiveData<SingleUseValue<SearchItem>>
        get() = _navigateToSearch

    /**
     * Starts as Idle until the first load reports content or an error.
     */
    private val _viewState = MutableStateFlow<UserListViewState>(UserListViewState.Idle)
    val viewState: StateFlow<UserListViewState> = _viewState

    private val _favoriteElements = MutableLiveData(0)
    val favoriteElements: LiveData<Int>
        get() = _favoriteElements

    /**
     * Carries the clicked author's name, which sendRequestAuthor takes as authorId.
     */
    private val _navigateToAuthor: MutableLiveData<SingleUseValue<String>> = MutableLiveData()
    val navigateToAuthor: LiveData<SingleUseValue<String>>
        get() = _navigateToAuthor

    /**
     * No initial value: both visibilities stay unset until paintFollowedAuthorsItem first runs.
     */
    private val _visibilityEmptyViewAuthors = MutableLiveData<Int>()
    val visibilityEmptyViewAuthors: LiveData<Int>
        get() = _visibilityEmptyViewAuthors

    private val _visibilityAuthors = MutableLiveData<Int>()
    val visibilityAuthors: LiveData<Int>
        get() = _visibilityAuthors

    /**
     * Starts at 0 and changes only in paintFollowedAuthorsItem.
     */
    private val _authorsElements = MutableLiveData(0)
    val authorsElements: LiveData<Int> = _authorsElements

    /**
     * Both adapters come from Koin and are resolved lazily on first access, which is initListeners
     * during init.
     */
    val adapterFollowedAuthors: FollowedAuthorsAdapter by inject()

    val adapter: UserListsAdapter by inject()

    init {
        // The scope is set up before listeners are attached, so the launch calls the callbacks
        // reach have a scope; onCleared tears it down.
        initScope()
        initListeners()
    }

    /**
     * Example: loadData(0, 20) then loadData(20, 20) calls setItems with the first page and
     * addItems with the second; a later loadData(0) resets to one page.
     */
    private fun handleCollect(result: List<ClientLibraryItem>, offset: Int) {
        // Offset 0 replaces the adapter contents and any other offset appends, so a reload from
        // the start discards earlier pages instead of duplicating them.
        if (offset == 0) {
            // The first page goes to setItems with a fixed 20 as its second argument, whatever
            // limit was requested.
            adapter.setItems(result.map { it.toUserListsUi() }, 20)
        } else {
            adapter.addItems(result.map { it.toUserListsUi() })
        }
    }

    private fun handleCollectFollowedAuthors(authorsFollowedUi: List<FollowedAuthorUi>) {
        // The adapter gets at most 20 authors, but the count and visibility below use the full
        // list size, e.g. 35 followed authors show 20 rows and a count of 35.
        val listAuthors = if (authorsFollowedUi.size <= 20) authorsFollowedUi.size else 20
        // subList gives a view over the mapped list rather than a copy; with 5 authors it holds
        // all 5.
        adapterFollowedAuthors.setAuthors(authorsFollowedUi.subList(0,listAuthors))
        paintFollowedAuthorsItem(authorsFollowedUi)
    }

    private fun initListeners() {
        adapter.enabled = true
        // Item clicks send the item's id as an Int to the detail event.
        adapter.onItemClickListener = {
            _navigateToDetail.value =
                    SingleUseValue(it.id)
        }

        // List clicks send their item's id as a String to a separate resource event.
        adapter.onListClickListener = {
            _navigateToResource.value =
                    SingleUseValue(it.id)
        }

        // The empty-state tap opens a search built from the responses source rather than a list.
        adapter.onEmptyClickListener = {
            sendRequestSearch()
        }

        // The adapter asks for more pages through this callback, which goes through loadData with
        // its own offset and limit.
        adapter.setOnItemMoveListener { offset, limit ->
            loadData(offset, limit)
        }

        adapterFollowedAuthors.setOnItemClick {
            sendRequestAuthor(it.name)
        }
    }

    /**
     * Example: an empty list sets count 0, makes the empty view VISIBLE and sets the authors to
     * GONE.
     */
    private fun paintFollowedAuthorsItem(usersAuthors: List<FollowedAuthorUi>) {
        // The count and the two visibilities are always set together so the empty view and the
        // author list are never both VISIBLE.
        _authorsElements.value = usersAuthors.size
        if (usersAuthors.isEmpty()) {
            _visibilityEmptyViewAuthors.value = View.VISIBLE
            _visibilityAuthors.value = View.GONE
        } else {
            _visibilityAuthors.value = View.VISIBLE
            _visibilityEmptyViewAuthors.value = View.GONE
        }
    }

    // Authors

    private fun sendRequestAuthor(authorId: String) {
        _navigateToAuthor.value = SingleUseValue(authorId)
    }

    fun deleteAuthorFromList(followedAuthor: FollowedAuthor){
        // Mapped with toUserAuthor, the same mapping loadData applies to the authors it fetches.
        adapterFollowedAuthors.removeAuthor(followedAuthor.toUserAuthor())
        // The count is taken from the adapter after removal, so it reflects the shown items rather
        // than the full followed list.
        paintFollowedAuthorsItem(adapterFollowedAuthors.getAuthors())
    }

    fun deleteAllAuthorsFromList() {
        // Only the count and visibility are reset here; the adapter keeps its authors.
        paintFollowedAuthorsItem(ArrayList())
    }


    /**
     * As with deletion, the count comes from the adapter after the add, so it can differ from the
     * full-list count that loadData set.
     */
    fun insertAuthorIntoList(followedAuthor: FollowedAuthor) {
        adapterFollowedAuthors.addAuthor(followedAuthor.toUserAuthor())
       paintFollowedAuthorsItem(adapterFollowedAuthors.getAuthors())
    }

    override fun onCleared() {
        // The scope is destroyed before super.onCleared so coroutines stop before the view model
        // is cleared.
        destroyScope()
        super.onCleared()
    }

    fun followUserList(userListsUi: UserList) {
        // Only the adapter changes; the view state and its emptyData are not recomputed.
        adapter.upsertUserList(userListsUi)
    }

    fun unFollowUserList(userListUi: UserList) {
        // Removes from the adapter only; no request is made, and emptyData keeps its old value
        // even if the last list is removed.
        adapter.removeItem(userListUi)
    }

    /**
     * Started with the class's launch, so it runs in the scope from initScope and returns its Job.
     */
    fun sendRequestSearch() = launch {
        getEmptySearch.observeResponses(PaginationRecyclerView.prefetchSize)
                .catch {
                    // A failure while building the search shows the Error state instead of
                    // navigating.
                    _viewState.value = UserListViewState.Error
                }
                .collect {
                    // Every value emitted triggers a new search navigation, each wrapped as a
                    // single-use event.
                    _navigateToSearch.value = SingleUseValue(it.toRecordSetModel())
                }
    }

    fun navigateToAuthors(){
        // The detail navigation carries -2 as the id here instead of a list id.
        _navigateToDetail.value = SingleUseValue(-2)
    }

    /**
     * Any call, including each further page the adapter requests, fetches the followed authors
     * again after the lists.
     */
    fun loadData(offset: Int = 0, limit: Int = PaginationRecyclerView.pageSize) {
        viewModelScope.launch {
            // Authors are fetched only after this flow completes, because both run in sequence
            // inside one coroutine; an error here is caught, so authors still load.
            getFollowedLists(userId = getLocalUserId.execute(), offset = offset, limit = limit)
                    .onStart {
                        // Only a first-page load resets the state to Idle; later pages keep the
                        // current Content visible while they load.
                        if(offset == 0) {
                            _viewState.value = UserListViewState.Idle
                        }
                    }
                    .catch { _viewState.value = UserListViewState.Error }
                    .collect {  result ->
                        handleCollect(result, offset)
                        // emptyData reads the adapter after the page is merged, so a later empty
                        // page keeps it false while earlier items remain.
                        _viewState.value = UserListViewState.Content(success = true, emptyData = adapter.itemCount == 0)
                    }

            // Errors are dropped here, so a failed author fetch keeps the previous count and
            // visibilities.
            getFollowedAuthors.fetchLoans(userId = getLocalUserId.execute())
                    .onStart {
                    }
                    .catch {
                    }
                    .collect { result ->
                        handleCollectFollowedAuthors(authorsFollowedUi = result.map { it.toUserAuthor() })
                    }
        }
    }

    /**
     * Content is built here only with success true; failures set Error instead.
     */
    sealed class UserListViewState {
        object Idle : UserListViewState()
        object Empty : UserListViewState()
        object Error : UserListViewState()
        data class Content(
                val success: Boolean = false,
                val emptyData: Boolean = false,
                val errorMessage: String? = null
        ) : UserListViewState()
    }
}
