/*
 * Backs a bottom dialog of user lists. loadData fills the injected adapter. A row click flips that
 * row's check state in the adapter and posts the clicked item as a one-shot event. The create-list
 * button logs an analytics event and posts its own one-shot signal. viewState starts at Initial.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.records.binding.SingleUseValue
import app.analytics2.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import items.ItemBindingAdapter
import org.koin.core.component.inject
import ui.options.UserListsDialogUi as UserListItem
import java.util.ArrayList

class CustomBottomListsDialogViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    val adapter: ItemBindingAdapter by inject()

    private val _viewState = MutableLiveData<ViewState>(ViewState.Initial)
    val viewState: LiveData<ViewState> = _viewState

    private val _onItemChecked = MutableLiveData<SingleUseValue<UserListItem>>()
    val onItemChecked: LiveData<SingleUseValue<UserListItem>> = _onItemChecked

    private val _onClickCreateNewList = MutableLiveData<SingleUseValue<Boolean>>()
    val onClickCreateNewList: LiveData<SingleUseValue<Boolean>> = _onClickCreateNewList

    init {
        initScope()
        // The branch reads selected before the adapter call, so a selected row gets unchecked and
        // an unselected one checked. The event is posted only after the adapter has been told.
        adapter.setOnItemClickListener {
            if (it.selected) unCheckedItem(it) else checkedItem(it)
            _onItemChecked.value = SingleUseValue(it)
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickCreateList() {
        // Resolved by delegated inject only when this method runs, not when the view model is
        // built.
        val createListTracker: AnalyticsTracker by inject()
        createListTracker.trackEvent("EVENT_CREATE_LIST")
        // Wrapped in SingleUseValue, so an observer can consume the signal once instead of acting
        // on it again after it re-subscribes.
        _onClickCreateNewList.value = SingleUseValue(true)
    }


    fun checkedItem(item: UserListItem) {
        adapter.checkItem(item)
    }

    fun unCheckedItem(item: UserListItem) {
        adapter.uncheckItem(item)
    }


    fun loadData(list: ArrayList<UserListItem>) {
        adapter.setItems(list)
    }

    /**
     * Sealed, so a when over these states is exhaustive without an else branch.
     */
    sealed class ViewState {
        object Initial : ViewState()
        object Empty : ViewState()
    }
}
