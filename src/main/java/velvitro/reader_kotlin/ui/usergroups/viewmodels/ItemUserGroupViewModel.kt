/*
 * Holds the display state for one user group row, exposed as read-only LiveData. bind copies a
 * UserGroup into those fields: name, uppercased initials, count text, a singular or plural string
 * resource, a parsed color, and whether the filter list shows. Observers see values only after
 * bind runs.
 */
package velvitro.reader_kotlin.ui.usergroups.viewmodels

import android.graphics.Color
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.cra.R
import app.groups.UserGroup
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import org.koin.core.component.inject
import app.session.getInitials
import usergroups.StringItemAdapter

class ItemUserGroupViewModel : BaseViewModel() {

    private val _name by lazy { MutableLiveData<String>() }
    val name: LiveData<String> = _name

    private val _initials by lazy { MutableLiveData<String>() }
    val initials: LiveData<String> = _initials

    private val _userCount by lazy { MutableLiveData<String>() }
    val userCount: LiveData<String> = _userCount

    private val _usersText by lazy { MutableLiveData<Int>() }
    val usersText: LiveData<Int> = _usersText

    private val _backgroundColor by lazy { MutableLiveData<Int>() }
    val backgroundColor: LiveData<Int> = _backgroundColor

    private val _filterRecyclerVisibility by lazy { MutableLiveData<Int>() }
    val filterRecyclerVisibility: LiveData<Int> = _filterRecyclerVisibility

    /**
     * Injected adapter that receives the group's names only when the filter list is shown.
     */
    val filterAdapter: StringItemAdapter by inject()

    fun bind(item: UserGroup, isMarketplaceView: Boolean) {
        _name.value = item.name
        _initials.value = getInitials(item.name).uppercase()
        _userCount.value = item.userCount.toString()
        // This stores a string resource id, not text. A count of exactly 1 picks the singular; 0,
        // 2 or more pick the plural.
        _usersText.value =
            if (item.userCount == 1) R.string.GROUPS_ONE_USER
            else R.string.GROUPS_SEVERAL_USERS
        // Color.parseColor throws IllegalArgumentException for an unparseable string, after the
        // fields above are already set.
        _backgroundColor.value = Color.parseColor(item.color)

        // When hidden, the adapter is left untouched and keeps names from any earlier bind.
        if (!isMarketplaceView || item.names.isEmpty()) {
            _filterRecyclerVisibility.value = View.GONE
        } else {
            // isMarketplaceView is always true in this branch.
            filterAdapter.setAdminMode(isMarketplaceView)
            filterAdapter.setNames(item.names)
            _filterRecyclerVisibility.value = View.VISIBLE
        }
    }

}
