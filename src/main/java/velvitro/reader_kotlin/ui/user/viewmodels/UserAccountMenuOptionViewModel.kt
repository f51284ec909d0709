/*
 * Derives a menu row's flags and resources from its GroupItem kind. The two flags are plain
 * properties set on bind, while the title and icon are LiveData.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import account.GroupItem
import account.ItemKind
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * One row of the account menu: an option shows its icon, title and the next arrow; the logo row
 * shows only the divider.
 */
class UserAccountMenuOptionViewModel : BaseViewModel() {

    private val _title = MutableLiveData<Int>()
    val title: LiveData<Int> = _title

    private val _icon = MutableLiveData<Int>()
    val icon: LiveData<Int> = _icon

    var isNextButtonVisible: Boolean = false
        private set

    var isSeparator: Boolean = false
        private set

    fun bind(item: GroupItem) {
        // A kind other than Logo or Menu leaves both flags false, so the row shows neither a
        // divider nor an arrow.
        isSeparator = item.kind == ItemKind.Logo
        isNextButtonVisible = item.kind == ItemKind.Menu
        _title.value = item.title
        _icon.value = item.icon
    }
}
