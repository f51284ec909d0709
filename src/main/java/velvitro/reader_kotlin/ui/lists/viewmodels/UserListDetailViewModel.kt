/*
 * Holds the state of one user list detail screen and turns use-case flows into LiveData plus a
 * StateFlow for the view. A list arrives either by id through getUserList or as an already mapped
 * object, and both paths end in handleCollect, which caches it in userListUi and recomputes every
 * title, count and visibility value from it. Local edits mutate that cached list and call
 * handleCollect again. Remote actions (deleting records or the list, following, the empty search)
 * report progress and outcome through viewState. The follow toggle is gated by isActiveBtnFollow,
 * which handleCollect opens only for non-owners.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.analytics2.AnalyticsTracker
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.records.binding.SingleUseValue
import lists.UserListItem
import es.velvitro.cra.R
import app.forms.FormResponsesSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.viewmodel.TokenProvider
import lists.DeleteUserList
import lists.FollowUserList
import lists.GetUserList
import lists.UnFollowUserList
import mapper.toUserListsUi
import mapper.toRssItem
import mapper.toRecordModelFromRss
import mapper.toRecordSetModel
import ui.options.Option as MenuOption
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import app.records.model.RecordAdapterModel
import app.usecase3.UserRecordsUseCase
import usecases.GetLocalUserId
import core.IsKB
import app.userlists.SearchItem
import app.userlists.UserListsUi as UserList

class UserListDetailViewModel constructor(
    uiDispatcher: CoroutineDispatcher,
    private val getUserList: GetUserList,
    private val getEmptySearch: FormResponsesSource,
    private val deleteUserList: DeleteUserList,
    private val getLocalUserId: GetLocalUserId,
    private val deleteRecordFromList: UserRecordsUseCase,
    private val getLibraryUrl: TokenProvider,
    private val followUserList: FollowUserList,
    private val unFollowUserList: UnFollowUserList,
    private val isKB: IsKB): ScopedViewModel(uiDispatcher) {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _title

    private val _private = MutableLiveData<Boolean>()
    val `private`: LiveData<Boolean>
        get() = _private

    private val _elements = MutableLiveData<Int>(0)
    val elements: LiveData<Int>
        get() = _elements

    private val _followers = MutableLiveData<Int>(0)
    val followers: LiveData<Int>
        get() = _followers


    private val _description = MutableLiveData<String>()
    val description: LiveData<String>
        get() = _description

    /**
     * Starts as Idle; each remote action resets it to Idle in onStart, so a state left by an
     * earlier call cannot leak into the next one.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>>
        get() = _records


    private val _visibilityFollowers = MutableLiveData(View.GONE)
    val visibilityFollowers: LiveData<Int>
        get() = _visibilityFollowers

    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int>
        get() = _visibilityEmptyElements

    private val _visibilityAddElements = MutableLiveData<Int>()
    val visibilityAddElements: LiveData<Int>
        get() = _visibilityAddElements

    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int>
        get() = _visibilityElements

    private val _followed = MutableLiveData<Boolean>()
    val followed: LiveData<Boolean>
        get() = _followed

    private val _navigateToSearch = MutableLiveData<SingleUseValue<SearchItem>>()
    val navigateToSearch: LiveData<SingleUseValue<SearchItem>>
        get() = _navigateToSearch

    private val _visibilityDescription = MutableLiveData(View.GONE)
    val visibilityDescription: LiveData<Int>
        get() = _visibilityDescription

    private val _selectableMode = MutableLiveData<Boolean>()
    val selectableMode: LiveData<Boolean>
        get() = _selectableMode

    private val _visibilityShared = MutableLiveData(View.GONE)
    val visibilityShared: LiveData<Int>
        get() = _visibilityShared

    /**
     * Gate for followOrUnFollow: it becomes true only for non-owned lists in handleCollect, and
     * after a follow request finishes either way.
     */
    private var isActiveBtnFollow = false

    /**
     * Cached copy of the shown list; insertRecordIntoList and deleteRecordFromList edit its items
     * in place, and notifyDeleteList replaces it with the mapped deletion result.
     */
    var userListUi: UserList? = null

    /**
     * Clears the cached list on start, so callers reading userListUi during the request see null.
     * A failure becomes Content with emptyData and the error message, while each emitted list
     * becomes Content success before the LiveData are refreshed.
     */
    fun loadData(listId: Int) {
        viewModelScope.launch {
            getUserList(listId)
                .onStart {
                    userListUi = null
                    _viewState.value = ViewState.Idle
                }
                .catch { error ->
                    _viewState.value = ViewState.Content(emptyData = true, errorMessage = error.message)
                }.collect {
                    _viewState.value = ViewState.Content(success = true)
                    handleCollect(it.toUserListsUi())
                }
        }
    }

    fun isKB(): Boolean = isKB.invoke()

    /**
     * Takes an already mapped list and skips both the fetch and any viewState change.
     */
    fun loadData(userListsUi: UserList) {
        handleCollect(userListsUi)
    }

    /**
     * A non-owner, or a missing list, gets follow (5) and share (4). An owner gets edit (1),
     * select (2) and delete (3), but select is dropped once visibilityElements is GONE, because
     * there is nothing to select in an empty list.
     */
    fun getMenuOptions(): ArrayList<MenuOption> {

        return if (userListUi?.isOwner != true) arrayListOf(
            MenuOption(5, R.string.REUSABLE_KEY_FOLLOW, R.drawable.i_favorite_list_24),
            MenuOption(4, R.string.BUTTON_SHARE, R.drawable.i_share_24)
        ) else if (visibilityElements.value != View.GONE) {
            arrayListOf(
                MenuOption(1, R.string.LISTS_EDIT_LIST, R.drawable.i_edit_24),
                MenuOption(2, R.string.REUSABLE_KEY_SELECT, R.drawable.i_check_circle_24),
                MenuOption(3, R.string.LISTS_DELETE_LIST, R.drawable.i_delete_24)
            )
        } else arrayListOf(
            MenuOption(1, R.string.LISTS_EDIT_LIST, R.drawable.i_edit_24),
            MenuOption(3, R.string.LISTS_DELETE_LIST, R.drawable.i_delete_24)
        )

    }


    /**
     * Appends the converted item and then re-runs handleCollect, so counts and visibilities follow
     * the new size. Nothing happens while userListUi is null.
     */
    fun insertRecordIntoList(userListItem: UserListItem) {
        userListUi?.items = userListUi?.items?.plus(userListItem.toRssItem())
        userListUi?.let { handleCollect(it) }
    }

    /**
     * Single place where the cached list is projected onto every LiveData, so it must run after
     * any change to userListUi.items.
     */
    private fun handleCollect(userListsUi: UserList) {
        userListUi = userListsUi
        _title.value = userListsUi.name
        _description.value = userListsUi.description
        _elements.value = userListsUi.items?.size ?: 0
        // With no follower data the count shows 0 and stays hidden, but sharing still depends only
        // on privacy. For example, followers = 3 on a public list shows the count 3 and both the
        // followers and share views, while a private list hides both whatever the count.
        if (userListsUi.followers == null) {
            _followers.value = 0
            _visibilityFollowers.value = View.GONE
            if (userListsUi.privateList) _visibilityShared.value = View.GONE
            else _visibilityShared.value = View.VISIBLE
        } else {
            _followers.value = userListsUi.followers
            if (userListsUi.privateList) {
                _visibilityFollowers.value = View.GONE
                _visibilityShared.value = View.GONE
            } else {
                _visibilityFollowers.value = View.VISIBLE
                _visibilityShared.value = View.VISIBLE
            }
        }
        // A null or empty items list shows the empty placeholder, and only the owner also gets the
        // add button.
        if (userListsUi.items.isNullOrEmpty()) {
            _visibilityEmptyElements.value = View.VISIBLE
            _visibilityAddElements.value = if (userListsUi.isOwner) View.VISIBLE else View.GONE
            _visibilityElements.value = View.GONE
        } else {
            _visibilityEmptyElements.value = View.GONE
            _visibilityAddElements.value = View.GONE
            _visibilityElements.value = View.VISIBLE
        }
        // For owned lists the followed value is not set and the follow gate stays closed.
        if (!userListsUi.isOwner) {
            isActiveBtnFollow = true
            _followed.value = userListsUi.followed
        }
        _private.value = userListsUi.privateList
        _selectableMode.value = userListsUi.isOwner
        _records.value = userListsUi.items?.map { item -> item.toRecordModelFromRss() }

        if (userListsUi.description.isEmpty()) {
            _visibilityDescription.value = View.GONE
        } else {
            _visibilityDescription.value = View.VISIBLE
        }
    }

    /**
     * List.minus removes only the first element equal to the converted item, so this depends on
     * toRssItem producing an item that compares equal to the stored one.
     */
    fun deleteRecordFromList(userListItem: UserListItem) {
        userListUi?.items = userListUi?.items?.minus(userListItem.toRssItem())
        userListUi?.let { handleCollect(it) }
    }

    /**
     * Returns an empty string with no list, otherwise the display name followed by "/list/" and
     * the id, such as ".../list/42" for id 42.
     */
    fun getSharedMessageList() = if (userListUi == null) ""
    else "${getLibraryUrl.getDisplayName()}/list/${userListUi?.id}"

    /**
     * Runs one getRecords request per id in listIds for the local user and list idList, merged
     * concurrently. Each emitted item is posted as DeleteItemFromList and passed to
     * deleteRecordFromList(UserListItem) to update the cached list.
     */
    fun notifyDeleteItems(listIds: List<Int>, idList: Int) = launch {
        val eventBus: AnalyticsTracker by inject()
        eventBus.trackEvent("EVENT_SELECT_ITEMS_FROM_LISTS")
        listIds
            .map { it }
            .asFlow()
            .onEach { }
            .flatMapMerge { deleteRecordFromList.getRecords(getLocalUserId.execute(), idList, it) }
            .onStart {
                _viewState.value = ViewState.Idle
            }.catch { error ->
                _viewState.value = ViewState.Error
            }
            .onCompletion {
                // catch sits upstream and has already set Error by the time completion runs, so
                // this check suppresses the toast after a failure.
                if (_viewState.value == ViewState.Error) return@onCompletion
                // Two or more ids pick the plural confirmation text. One id, or an empty list that
                // completes without emissions, picks the single-item text.
                if (listIds.size > 1)
                    _viewState.value = ViewState.ShowToastDeleteItemsFromList(R.string.LISTS_TOAST_CONFIRM_ITEM_DELETION)
                else _viewState.value = ViewState.ShowToastDeleteItemsFromList(R.string.LISTS_TOAST_REMOVE_FROM_LIST)
            }
            .collect {
                _viewState.value = ViewState.DeleteItemFromList(idList, it)
                deleteRecordFromList(it)
            }
    }

    /**
     * On success the cached list is replaced with the mapped result and the state becomes Success,
     * but handleCollect is not called, so the LiveData keep their previous values.
     */
    fun notifyDeleteList(listId: Int) = launch {
        val eventBus: AnalyticsTracker by inject()
        eventBus.trackEvent("EVENT_DELETE_LIST")
        deleteUserList.invoke(getLocalUserId.execute(), listId)
            .onStart {
                _viewState.value = ViewState.Idle
            }.catch { error ->
                _viewState.value = ViewState.Error
            }.collect {
                userListUi = it.toUserListsUi()
                _viewState.value = ViewState.Success
            }
    }

    /**
     * Requests responses with the pagination prefetch size. Each emission marks the content as
     * loaded and posts a one-shot navigation value built from the record set.
     */
    fun notifyOnEmptyRequest() = launch {
        getEmptySearch.observeResponses(PaginationRecyclerView.prefetchSize)
            .onStart {
                _viewState.value = ViewState.Idle
            }.catch { error ->
                _viewState.value = ViewState.Error
            }.collect {
                _viewState.value = ViewState.Content(success = true)
                _navigateToSearch.value = SingleUseValue(it.toRecordSetModel())
            }
    }

    private fun followUserList() {
        viewModelScope.launch {
            followUserList.invoke(getLocalUserId.execute(), userListUi?.id!!)
                .onStart {

                }
                .catch { error ->
                    _viewState.value = ViewState.Error
                    // Reopening the gate on failure lets the user retry; otherwise the button
                    // would stay locked after the first error.
                    isActiveBtnFollow = true
                }.collect {
                    "followedUserList success $it"
                    // The LiveData, the cached list and viewState are all updated together, so the
                    // next toggle reads followed = true and takes the unfollow path.
                    _followed.value = true
                    userListUi?.followed = true
                    isActiveBtnFollow = true
                    _viewState.value = ViewState.FollowList(true)
                }

        }
    }

    private fun unFollowUserList() {
        viewModelScope.launch {
            unFollowUserList.invoke(getLocalUserId.execute(), userListUi?.id!!)
                .onStart {

                }
                .catch { error ->
                    _viewState.value = ViewState.Error
                    isActiveBtnFollow = true
                }.collect {
                    _followed.value = false
                    userListUi?.followed = false
                    _viewState.value = ViewState.FollowList(false)
                    isActiveBtnFollow = true
                }

        }
    }

    /**
     * Chooses unfollow or follow from the cached followed flag, then closes the gate whatever the
     * outcome. Repeated taps are therefore ignored until the running request reopens it in its
     * catch or collect.
     */
    fun followOrUnFollow() {
        if (isActiveBtnFollow) {
            if (userListUi?.followed == true) unFollowUserList()
            else followUserList()
        }
        isActiveBtnFollow = false
    }

    /**
     * States pushed through viewState. Content reports load results, FollowList carries the new
     * follow state, and DeleteItemFromList carries the list id and the removed item.
     */
    sealed class ViewState {
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) :
            ViewState()

        data class FollowList(val isFollow: Boolean = false) : ViewState()
        object Idle : ViewState()
        object Success : ViewState()

        object Error : ViewState()

        data class ShowToastDeleteItemsFromList(val textId: Int) : ViewState()
        data class DeleteItemFromList(val listId: Int, val data: UserListItem) : ViewState()
    }
}
