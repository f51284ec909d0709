/*
 * Keeps the latest UserGroupList and publishes it through viewState, which starts as Initial and
 * becomes Content on the first setUserGroups call.
 */
package velvitro.reader_kotlin.ui.usergroups.viewmodels

import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import models.UserGroupList
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class UserGroupsViewModel(uiDispatcher: UiDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _viewState by lazy { MutableStateFlow<ViewState>(ViewState.Initial) }
    val viewState: StateFlow<ViewState> get() = _viewState

    private var userGroups: UserGroupList? = null

    sealed class ViewState {
        object Initial : ViewState()
        data class Content(
            val success: Boolean = false,
            val userGroups: UserGroupList? = null,
            val errorMessage: String? = null
        ) : ViewState()
    }

    /**
     * Each call replaces both the emitted Content and the stored list. success is always true
     * here.
     */
    fun setUserGroups(userGroups: UserGroupList) {
        _viewState.value = ViewState.Content(
            success = true,
            userGroups = userGroups
        )
        this.userGroups = userGroups
    }

}
