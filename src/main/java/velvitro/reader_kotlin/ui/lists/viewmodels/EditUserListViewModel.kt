/*
 * Backs a screen that either creates a new user list or edits an existing one. loadData decides
 * the mode: without a list it prepares an insert tied to a resource and its cover, and with a list
 * it copies that list's id, name, description, cover index and public flag into view-model state.
 * onClickSaveList then runs either the create or the update flow in viewModelScope and reports
 * progress through viewState. Cover picking uses the loaded list's items: onClickSelectCover hands
 * them to the view, and changeSelectedCover stores the chosen index and its URL. loadData must run
 * before saving or picking covers.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.analytics2.AnalyticsTracker
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.records.binding.SingleUseValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.rss.RssItem
import app.userlists.UserListsUi as UserList
import mapper.toUserListsUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import usecases.GetLocalUserId
import usecases.PostUserList
import usecases.PutUserList

class EditUserListViewModel(
    dispatcher: CoroutineDispatcher,
    val getLocalUserId: GetLocalUserId,
    val postUserList: PostUserList,
    val putUserList: PutUserList
) : ScopedViewModel(dispatcher) {

    enum class OpenMode {
        INSERT, EDIT
    }

    /**
     * Set only in EDIT mode; the update path does nothing while this is null.
     */
    var listId: Int? = null
    private var resourceId: String? = null
    /**
     * Index into the loaded list's items, sent as idCover on update; defaults to 0.
     */
    var selectedCoverIdx: Int = 0
    private var userList: UserList? = null
    private val _coverUrl = MutableLiveData<String>()
    val coverUrl = _coverUrl as LiveData<String>

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    /**
     * Requires a loaded list whose items contain this index, otherwise the non-null assertion
     * throws.
     */
    fun changeSelectedCover(selectedCoverIdx: Int) {
        this.selectedCoverIdx = selectedCoverIdx
        userList?.selectedCoverIdx = selectedCoverIdx
        _coverUrl.value = userList?.items?.get(selectedCoverIdx)?.coverUrl!!
    }

    var listName: String = ""
    var listDescription: String = ""
    var openMode = OpenMode.INSERT
    private val _onClickSelectCover = MutableLiveData<SingleUseValue<List<RssItem>>>()
    val onClickSelectCover = _onClickSelectCover as LiveData<SingleUseValue<List<RssItem>>>
    private val _changeCoverVisibility = MutableLiveData<Int>()
    val changeCoverVisibility = _changeCoverVisibility as LiveData<Int>
    private val _coverVisibility = MutableLiveData<Int>()
    val coverVisibility = _coverVisibility as LiveData<Int>

    fun loadData(
        resourceId: String? = null,
        coverUrl: String,
        userList: UserList? = null,
    ) {
        // A null list means creation, so the insert branch keeps only the resource and its cover.
        when (userList) {
            null -> {
                _changeCoverVisibility.value = View.GONE
                // The cover view is shown only when a non-empty URL was passed.
                _coverVisibility.value = if (coverUrl.isNotEmpty()) View.VISIBLE else View.GONE
                this.resourceId = resourceId
                openMode = OpenMode.INSERT
                this.resourceId = resourceId
                this._coverUrl.value = coverUrl
            }
            else -> {
                this.userList = userList
                openMode = OpenMode.EDIT
                listId = userList.id
                // A negative index means no cover was chosen, so the cover URL is left unset; for
                // example, index 1 over three items shows the URL of items[1].
                if (userList.selectedCoverIdx > -1) {
                    if (!userList.items.isNullOrEmpty()) {
                        selectedCoverIdx = userList.selectedCoverIdx
                        this._coverUrl.value =
                            userList.items?.get(userList.selectedCoverIdx)?.coverUrl ?: ""
                    }
                }
                // Changing the cover makes sense only with a choice: one item or none gives GONE,
                // two or more give VISIBLE.
                _changeCoverVisibility.value = if (userList.items.isNullOrEmpty() || (userList.items?.size ?: 0) <= 1) View.GONE else View.VISIBLE
                listName = userList.name
                listDescription = userList.description

                // The switch shows public, so the stored private flag is inverted.
                _mutableListPublic.value = !userList.privateList
            }
        }
    }

    /**
     * The scope is torn down before the base class clears.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickCancel() {
        // The tracker is resolved through Koin on each call.
        val tracker: AnalyticsTracker by inject()
        tracker.trackEvent("EVENT_CANCEL_LIST_CREATION")
        _viewState.value = ViewState.Cancelled
    }

    /**
     * The arguments shadow the listName and listDescription properties, and only the arguments are
     * sent.
     */
    fun onClickSaveList(listName: String, listDescription: String, isPublic: Boolean) {
        when {
            // Only an empty name is rejected; no request is made. A name of spaces passes this
            // check.
            listName.isEmpty() -> {
                _viewState.value = ViewState.ExceptionError
            }
            else -> {
                val tracker: AnalyticsTracker by inject()
                tracker.trackEvent("EVENT_CREATE_LIST")
                viewModelScope.launch {
                    when {
                        // Creating sends the inverted public flag as isPrivate, plus the resource
                        // id kept by loadData.
                        openMode == OpenMode.INSERT ->
                            postUserList.create(
                                userId = getLocalUserId.execute(),
                                name = listName,
                                description = listDescription,
                                isPrivate = !isPublic,
                                resourceId = resourceId
                            )
                                .onStart {
                                    // Saved is set when collection starts, before any result, so
                                    // observers see Saved followed by Content or an error state.
                                    _viewState.value = ViewState.Saved
                                }
                                .catch {
                                    val errorMsg = it.localizedMessage
                                    // Server-side validation errors carry this marker in their message
                                    _viewState.value =
                                        if (it.localizedMessage?.contains("Exception Information") == true)
                                            ViewState.ExceptionError
                                        else
                                            ViewState.GenericError
                                }
                                .collect {
                                    _viewState.value =
                                        ViewState.Content(true, it.toUserListsUi())
                                }
                        else -> listId?.also {
                            putUserList.update(
                                userId = getLocalUserId.execute(),
                                listId = it,
                                name = listName,
                                description = listDescription,
                                idCover = selectedCoverIdx,
                                isPrivate = !isPublic
                            )
                                .onStart {
                                    // As with creation, Saved comes first, then Content or
                                    // GenericError.
                                    _viewState.value = ViewState.Saved
                                }
                                .catch {
                                    val errorMsg = it.localizedMessage
                                    // Update failures always map to GenericError, with no message
                                    // check.
                                    _viewState.value = ViewState.GenericError
                                }
                                .collect {
                                    _viewState.value =
                                        ViewState.Content(
                                            true,
                                            it.toUserListsUi()
                                                .apply {
                                                    // The result keeps the items of the list given to
                                                    // loadData.
                                                    items = userList?.items
                                                }
                                        )
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Emits only when the loaded list has items; otherwise nothing changes.
     */
    fun onClickSelectCover() {
        when {
            !userList?.items.isNullOrEmpty() -> {
                userList?.items?.let {
                    _onClickSelectCover.value =
                        SingleUseValue(it)
                }
            }
            else -> {}
        }
    }

    /**
     * StateFlow drops a value equal to the current one, so resetting to Idle lets the same state
     * be emitted again later.
     */
    fun changeUiState() {
        _viewState.value = ViewState.Idle
    }

    /**
     * Initialized at construction, before any method can run, even though it is declared after
     * loadData.
     */
    private val _mutableListPublic = MutableLiveData<Boolean>()
    val mutableListPublic = _mutableListPublic as LiveData<Boolean>

    /**
     * Runs after the property initializers above have run.
     */
    init {
        initScope()
    }

    sealed class ViewState {
        object Idle : ViewState()
        object Saved : ViewState()
        object GenericError : ViewState()

        object ExceptionError : ViewState()
        /**
         * Both save paths emit this with success set to true and the mapped list.
         */
        data class Content(
            val success: Boolean = false,
            val data: UserList? = null,
            val errorMessage: String? = null
        ) : ViewState()

        object Cancelled : ViewState()
    }
}
