/*
 * Loads public lists page by page through GetPublicListUseCase. It keeps the raw items in userList
 * and their mapped records in an accumulated list published as records, while viewState tracks
 * Loading, Error or Content. A page-0 loadData call fixes the list IDs that later pages reuse by
 * default. Typed text goes to filterList, which rebuilds records from userList without changing
 * it, so every filter starts from all loaded items.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.records.model.RecordAdapterModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import lists.ClientLibraryItem
import publiclists.GetPublicListUseCase
import mapper.toRecordModelFromList as toRecordModelFromHold
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class FloatingListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getPublicList: GetPublicListUseCase
): ScopedViewModel(uiDispatcher) {

    var userList: List<ClientLibraryItem> = emptyList()
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>>  = _records
    /**
     * handleCollect publishes this same instance, so observers hold the list that later appends
     * and clears change.
     */
    private var lists = arrayListOf<RecordAdapterModel>()
    private var lastListId: List<String> = listOf()

    init {
        initScope()
    }

    fun filterList(text: String) {
        val list: ArrayList<ClientLibraryItem> = ArrayList()
        for (item in userList) {
            // This matches whole names ignoring case; it is not a substring search.
            if (item.name.equals(text,true)) {
                list.add(item)
            }
        }
        lists.clear()
        handleCollect(list)
    }

    fun handleCollect(userLists: List<ClientLibraryItem>) {
        userLists.forEach {
            // This appends to the accumulated records. Only a page-0 load or a filter clears
            // them, so each later page adds to the earlier ones.
            lists.add(it.toRecordModelFromHold())
        }
        _records.value = lists
    }

    /**
     * The defaults let a plain call with only a page number continue the IDs from the last page-0
     * request.
     */
    fun loadData(listIDs:List<String> = lastListId, page:Int = 0, pageSize:Int = PaginationRecyclerView.pageSize) {
        if(page == 0) {
            lastListId = listIDs
            lists.clear()
        }
        viewModelScope.launch {
             getPublicList.execute(page,pageSize,listIDs)
                 .onStart {
                     // Later pages keep the current state instead of switching back to Loading.
                     if(page == 0) {
                         _viewState.value = ViewState.Loading
                     }
                 }.catch {
                     // On error, the accumulated records and userList stay as they were.
                     _viewState.value = ViewState.Error
                 }.collect {
                     _viewState.value = ViewState.Content(true)
                     it.items?.let { items->
                         userList = if (page == 0) items else userList + items
                         handleCollect(items)
                     }
                 }
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Error : ViewState()
        data class Content(val success: Boolean = false, val errorMessage: String? = null) : ViewState()
    }

    val viewState: StateFlow<ViewState> get() = _viewState

    /**
     * Only the new text is used. The position and count arguments are ignored.
     */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        filterList(s.toString())
    }
}
