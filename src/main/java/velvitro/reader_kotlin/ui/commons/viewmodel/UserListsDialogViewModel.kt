/*
 * Drives a dialog that shows the local user's lists and adds a record to, or removes it from, one
 * of them. Each public method launches a coroutine in viewModelScope, resolves the local user id,
 * collects a Flow from one use case and writes every outcome into the single ViewState LiveData.
 * Observers tell outcomes apart only by the ViewState subtype and the listId it carries.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.usecase3.UserRecordPageUseCase
import app.usecase3.UserRecordsUseCase
import lists.UserListItem
import mapper.toUserListsDialogUi
import mapper.toUserListsDialogUiFor
import ui.options.UserListsDialogUi as UserListUiModel
import usecases.GetLocalUserId
import userlists.UserListFetcher as UserListsFetcher

class UserListsDialogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: GetLocalUserId,
    private val getUserLists: UserListsFetcher,
    private val postRecordToList: UserRecordPageUseCase,
    private val deleteRecordFromList: UserRecordsUseCase
) : ScopedViewModel(uiDispatcher) {

    init {
        // The ScopedViewModel scope is opened here and closed by destroyScope in onCleared, before
        // the superclass cleanup runs.
        initScope()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Any failure from the use case becomes the message-less Error state. Each emitted item
     * becomes SuccessInsertIntoList tagged with listId, so results for different lists can be told
     * apart.
     */
    fun addRecordFromList(recordId: String, listId: Int) {
        viewModelScope.launch {
            postRecordToList.getRecordPage(getLocalUserId.execute(), listId, recordId)
                .onStart { }
                .catch { _viewState.value = ViewState.Error }
                .collect {
                    _viewState.value = ViewState.SuccessInsertIntoList(listId, it)
                }
        }
    }

    /**
     * Follows the same flow as addRecordFromList, except that the record id is an Int here and a
     * success becomes SuccessDeleteFromList.
     */
    fun deleteRecordFromList(recordId: Int, listId: Int) {
        viewModelScope.launch {
            deleteRecordFromList.getRecords(getLocalUserId.execute(), listId, recordId)
                .onStart { }
                .catch { _viewState.value = ViewState.Error }
                .collect {
                    _viewState.value = ViewState.SuccessDeleteFromList(listId, it)
                }
        }
    }

    /**
     * Starts as Idle, so an observer receives a state right away, before any load finishes.
     */
    private val _viewState = MutableLiveData<ViewState>(ViewState.Idle)
    val viewState: LiveData<ViewState> = _viewState

    sealed class ViewState {
        object Idle : ViewState()
        object Error : ViewState()
        data class Content(val success: Boolean, val data: List<UserListUiModel>?, val errorMessage: String?) : ViewState()
        data class SuccessInsertIntoList(val listId: Int, val data: UserListItem) : ViewState()
        data class SuccessDeleteFromList(val listId: Int, val data: UserListItem) : ViewState()
    }

    fun loadData(id: String?) {
        viewModelScope.launch {
            // onStart resets the state to Idle, so a repeated load replaces earlier content. A
            // failure yields Content with success false, null data and the exception message.
            getUserLists.fetch(getLocalUserId.execute(), 0, 18)
                .onStart { _viewState.value = ViewState.Idle }
                .catch { _viewState.value = ViewState.Content(false, null, it.message) }
                .collect {
                    // A non-null id maps every list with toUserListsDialogUiFor(id); a null id falls back
                    // to toUserListsDialogUi.
                    if (id != null) {
                        val listBooks = it.map { clientLibraryItem ->
                            clientLibraryItem.toUserListsDialogUiFor(id)
                        }
                        _viewState.value = ViewState.Content(true, listBooks, null)
                    } else {
                        val clientLibraryItem = it.map { item ->
                            item.toUserListsDialogUi()

                        }
                        _viewState.value = ViewState.Content(true, clientLibraryItem, null)
                    }
                }
        }
    }


}
