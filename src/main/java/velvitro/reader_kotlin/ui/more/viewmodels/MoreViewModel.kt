package velvitro.reader_kotlin.ui.more.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.records.binding.SingleUseValue
import app.config.AppIntroPageConf
import app.config.Configuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.model.MoreItemsVisibility
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.GetClientLibraryUseCase
import usecases.GetConfigurationUseCase
import usecases.GetCountUnreadNotificationsUseCase
import usecases.GetVisibilityItemsMoreUseCase
import app.usecases.UserGroupsUseCase

class MoreViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getCountUnreadNotifications: GetCountUnreadNotificationsUseCase,
    private val getConfiguration: GetConfigurationUseCase,
    private val getClientLibrary: GetClientLibraryUseCase,
    private val getVisibilityItemsMore: GetVisibilityItemsMoreUseCase,
    private val getUserGroups: UserGroupsUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Idle)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    private val _token = MutableLiveData<Boolean>()
    val token: LiveData<Boolean>
        get() = _token

    private val _unRead = MutableLiveData<Int>()
    val unRead: LiveData<Int>
        get() = _unRead

    private val _configuration = MutableLiveData<Configuration?>()
    val configuration: LiveData<Configuration?>
        get() = _configuration

    private val _logo = MutableLiveData<String?>()
    val logo: LiveData<String?>
        get() = _logo

    private val _itemsShow = MutableLiveData<MoreItemsVisibility>()
    val itemsShow: LiveData<MoreItemsVisibility>
        get() = _itemsShow

    private val _userGroupVisible = MutableLiveData<SingleUseValue<Boolean>>()
    val userGroupVisible: LiveData<SingleUseValue<Boolean>>
        get() = _userGroupVisible

    private val _onSupportClickedDelegate = lazy { MutableLiveData<SingleUseValue<Boolean>>() }
    private val onSupportClickedData: MutableLiveData<SingleUseValue<Boolean>> by _onSupportClickedDelegate
    val onSupportClicked: LiveData<SingleUseValue<Boolean>>
        get() = onSupportClickedData

    init {
        initScope()

        loadUserGroups()
    }

    // A page is enabled as soon as any of its texts is filled in.
    fun isPageEnable(appIntroPageConf: AppIntroPageConf) = (
        !appIntroPageConf.header.isNullOrBlank() ||
            !appIntroPageConf.urlLink.isNullOrBlank() ||
            !appIntroPageConf.description.isNullOrBlank() ||
            !appIntroPageConf.imageUrl.isNullOrBlank() ||
            !appIntroPageConf.hyperlinkButtonText.isNullOrBlank()
        )

    fun showOnBoardingInMenu(configuration: Configuration) =
        configuration.userInterests != null &&
            configuration.showInterestsForm &&
            configuration.userInterests?.formQuestions != null &&
            configuration.userInterests?.formQuestions!!.isNotEmpty()

    fun fetchConfiguration() {
        _configuration.value = getConfiguration.execute()
    }

    private fun loadUserGroups() = launch {
        getUserGroups.observeUserGroups()
            .catch {
                _userGroupVisible.value = SingleUseValue(false)
            }
            .collect {
                _userGroupVisible.value = if (it.belongedGroups.isEmpty() && it.ownedGroups.isEmpty()) {
                    SingleUseValue(false)
                } else {
                    SingleUseValue(true)
                }
            }
    }

    fun getClientLibrary() {
        launch {
            getClientLibrary.get().collect {
                _logo.value = it.logo
            }
        }
    }

    fun getCountUnreadNotifications() {
        launch {
            getCountUnreadNotifications.observeUnread()
                .onStart { _viewState.value = ViewState.Idle }
                .collect {
                    _unRead.value = it
                }
        }
    }

    fun loadView() {
        _itemsShow.value = getVisibilityItemsMore.execute()
    }

    sealed class ViewState {
        object Idle : ViewState()
    }

    fun onSupportClicked() {
        onSupportClickedData.value = SingleUseValue(getConfiguration.execute()?.showZendesk ?: false)
    }
}
