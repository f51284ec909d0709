/*
 * Turns a possibly null list of groups into a view state and passes non-empty lists to the
 * injected adapter. viewState starts as Initial and becomes Content on the first setGroups call.
 */
package velvitro.reader_kotlin.ui.usergroups.viewmodels

import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.groups.UserGroup
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import usergroups.UserGroupsAdapter

class UserGroupsListViewModel(uiDispatcher: UiDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _viewState by lazy { MutableStateFlow<ViewState>(ViewState.Initial) }
    val viewState: StateFlow<ViewState> get() = _viewState

    sealed class ViewState {
        object Initial : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()
    }

    val groupListAdapter: UserGroupsAdapter by inject()

    fun setGroups(userGroups: List<UserGroup>?, isUserAdmin: Boolean) {
        // Null and empty lists both give emptyData = true. The adapter is not updated then, so it
        // keeps any groups set earlier.
        if (!userGroups.isNullOrEmpty()) {
            groupListAdapter.setGroups(userGroups, isUserAdmin)

            // errorMessage is never set by this method.
            _viewState.value = ViewState.Content(
                success = true
            )
        } else {
            _viewState.value = ViewState.Content(success = true, emptyData = true)
        }
    }

}
