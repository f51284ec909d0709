/*
 * Feeds one row of the user-lists dialog: bind copies the list name and maps the item's selected
 * flag to a check mark visibility, VISIBLE when selected and GONE otherwise.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.options.UserListsDialogUi as UserListItem

class ItemCustomBottomListsDialogViewModel : BaseViewModel() {

    private val _visibilityChecked = MutableLiveData<Int>()
    val visibilityChecked: LiveData<Int> = _visibilityChecked

    private val _listName = MutableLiveData<String>()
    val listName: LiveData<String> = _listName

    fun bind(item: UserListItem) = with(item) {
        _listName.value = name
        val visibility = if (selected) View.VISIBLE else View.GONE
        _visibilityChecked.value = visibility
    }
}
