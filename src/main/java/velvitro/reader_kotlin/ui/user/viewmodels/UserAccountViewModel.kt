/*
 * Holds the account screen's state as LiveData: the user's name, a formatted last-login line with
 * its visibility, an injected menu adapter, one-shot navigation events from menu clicks, and a
 * view state for account deletion. loadData reads the profile synchronously and fills the menu,
 * and loadUserGroups may later rebuild the menu depending on whether the user has groups. Both
 * write currentVisibilityGroup, which records the flag the menu was last built with. Logout and
 * deactivation build a presenter around the view passed in, while deletion chains the
 * client-library flow into the device-access flow.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import app.analytics2.AnalyticsTracker
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import user.adapters.AccountMenuAdapter
import app.records.binding.SingleUseValue
import ui.callbacks.PlayerCallbacks
import usecases.GetClientLibraryUseCase as GetClientLibrary
import usecases.GetLocalUserId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.login.LoginPresenter
import mappers.UserGroupListMapper
import models.UserGroupList
import velvitro.reader.base.view.App
import velvitro.reader.logOut.presenter.LogOutPresenterImpl
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import app.session.*
import app.usecases.DeviceAccessUseCase
import app.usecases.GroupsListUseCase
import app.usecases.ProfileUseCase
import app.usecases.UserGroupsUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserAccountViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getUserAccountData: ProfileUseCase,
    private val getUserAccountMenu: GroupsListUseCase,
    private val getLocalUserId: GetLocalUserId,
    private val deleteAccount: DeviceAccessUseCase,
    private val getClientLibrary: GetClientLibrary,
    private val getUserGroups: UserGroupsUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _userName = MutableLiveData<String>()
    val userName: LiveData<String> get() = _userName

    private val _visibilityLastLogin = MutableLiveData<Int>()
    val visibilityLastLogin: LiveData<Int> get() = _visibilityLastLogin

    private val _lastLogin = MutableLiveData<String>()
    val lastLogin: LiveData<String> get() = _lastLogin

    /**
     * The flag last passed to getGroups. loadUserGroups compares against it so the adapter is
     * rebuilt only when the group state flips.
     */
    private var currentVisibilityGroup = false

    var logOutPresenter: LogOutPresenterImpl? = null

    /**
     * Each menu click stores the clicked action's id here, wrapped in a SingleUseValue.
     */
    private val _navigateToInvitations = MutableLiveData<SingleUseValue<Int>>()
    val navigateToInvitations: LiveData<SingleUseValue<Int>> get() = _navigateToInvitations

    /**
     * Initial is the starting value. deleteAccount sets Deleted when the request flow starts, then
     * replaces it with Content, which carries the outcome and any error text.
     */
    sealed class ViewState {
        object Initial : ViewState()
        data class Content(val success: Boolean = false, val errorMessage: String? = null) : ViewState()
        object Deleted : ViewState()
    }

    private val _viewState = MutableLiveData<ViewState>(ViewState.Initial)
    val viewState: LiveData<ViewState> get() = _viewState

    val adapterMenu: AccountMenuAdapter by inject()

    /**
     * initScope must run before loadUserGroups, whose launch uses the ScopedViewModel scope rather
     * than viewModelScope. onCleared releases that scope.
     */
    init {
        initScope()
        adapterMenu.onItemClick = { action ->
            _navigateToInvitations.value = SingleUseValue(action.id)
        }
    }

    fun deactivateDevice(logOutView: PlayerCallbacks) {
        // The presenter is created on each call, so it always uses the logOutView passed in.
        logOutPresenter = LogOutPresenterImpl(logOutView, LoginPresenter())
        logOutPresenter!!.navigateBack()
    }

    fun loadData(currentVisibilityGroup: Boolean) {
        val user = getUserAccountData.getProfile()
        val dateFormat = App.getDateFormat()
        // Renders the time as 24-hour, so 14:05 becomes "<date> - 14:05" in lastLogin.
        val hourFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        _userName.value = user.name
        // The row is shown only when both hold; for example, visible=true with timestamp 0 gives
        // GONE. The text below is still formatted either way, so a zero timestamp yields the epoch
        // date.
        _visibilityLastLogin.value =
            if (user.lastLoginInfo.visible && user.lastLoginInfo.timestamp != 0L)
                VISIBLE
            else GONE
        val regexDate = dateFormat.format(Date(user.lastLoginInfo.timestamp))
        val regexHour = hourFormat.format(Date(user.lastLoginInfo.timestamp))
        _lastLogin.value = "$regexDate - $regexHour"
        this.currentVisibilityGroup = currentVisibilityGroup
        // This assignment replaces the adapter's items with the menu built for the caller's flag,
        // and loadUserGroups later compares against the stored copy.
        adapterMenu.setItems(getUserAccountMenu.getGroups(currentVisibilityGroup))
    }

    fun logOut(logOutView: PlayerCallbacks) {
        logOutPresenter = LogOutPresenterImpl(logOutView, LoginPresenter())
        logOutPresenter!!.logout()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun deleteAccount() {
        viewModelScope.launch {
            // Each value the client-library flow emits starts a separate device-access request,
            // built from the local user id, the client id and the Android id.
            getClientLibrary.get().collect { clientLibrary ->
                val deviceInfo = createDeviceInfo(flag = false, userId = getLocalUserId.execute(), clientCode = clientLibrary.clientId, deviceId = getAndroidId())

                deleteAccount.observeDeviceAccess(getLocalUserId.execute(), deviceInfo)
                    .onStart {
                        _viewState.value = ViewState.Deleted
                    }
                    .catch {
                        // The message comes from the exception's localizedMessage and can be null.
                        _viewState.value = ViewState.Content(false, it.localizedMessage)
                    }
                    .collect {
                        // Analytics and App.backupSettings() run only on a true result; a false
                        // result leaves local user data in place.
                        if (it) {
                            // The tracker is resolved from Koin only on this success branch.
                            val analyticsTracker: AnalyticsTracker by inject()
                            analyticsTracker.trackEvent("EVENT_CLOSE_ACCOUNT")
                            App.backupSettings()
                            _viewState.value = ViewState.Content(true)
                        } else {
                            _viewState.value = ViewState.Content(false)
                        }
                    }
            }
        }
    }

    /**
     * Returns the launched Job.
     */
    fun loadUserGroups() = launch {
        getUserGroups.observeUserGroups()
            .catch {
                // On failure the menu is rebuilt with getGroups' default argument, and
                // currentVisibilityGroup is left as it was.
                adapterMenu.setItems(getUserAccountMenu.getGroups())
            }
            .collect { userGroups ->
                if (userGroups.belongedGroups.isNotEmpty() || userGroups.ownedGroups.isNotEmpty()) {
                    this@UserAccountViewModel.userGroups = UserGroupListMapper.map(userGroups)
                    if (!currentVisibilityGroup) {
                        currentVisibilityGroup = true
                        adapterMenu.setItems(getUserAccountMenu.getGroups(currentVisibilityGroup))
                    }
                } else {
                    if (currentVisibilityGroup) {
                        currentVisibilityGroup = false
                        adapterMenu.setItems(getUserAccountMenu.getGroups(currentVisibilityGroup))
                    }
                }
            }
    }

    /**
     * Assigned only when a non-empty group list arrives, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userGroups: UserGroupList
}
