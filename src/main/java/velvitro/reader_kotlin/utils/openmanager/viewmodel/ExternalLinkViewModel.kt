/*
 * Reports the opening of an external link through the access use case, from a coroutine launched
 * on the ScopedViewModel's scope. postStatistics gathers the local user id, branded app name, user
 * agent and timezone offset, then passes them with the resource id and time window to
 * requestAccess and collects the returned flow. Errors are logged and dropped, and nothing in the
 * shown code moves viewState out of IdleState.
 */
package velvitro.reader_kotlin.utils.openmanager.viewmodel

import android.util.Log
import es.velvitro.cra.R
import domain.access.AccessUseCase
import usecases.GetLocalUserId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import velvitro.reader.base.view.App
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel.UiState
import util.AppUtils

class ExternalLinkViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val postExternalLinkServices: AccessUseCase,
    private val getLocalUserId: GetLocalUserId
) : ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableStateFlow<UiState>(UiState.IdleState)
    val viewState: StateFlow<UiState> = _viewState

    val deviceUserAgent get() = AppUtils.getUserAgent()


    /**
     * Returns the launched Job immediately, so callers do not wait for the request.
     */
    fun postStatistics(resourceId: String, startTime: Long, endTime: Long) = launch {
        val userId = getLocalUserId.execute()
        val appName = App.getAppContext().getString(R.string.app_name_branding)
        postExternalLinkServices
            .requestAccess(
                userId, appName, AppUtils.getUserAgent(), AppUtils.getTimezoneOffsetString(),
                resourceId, startTime, endTime
            )
            .catch {
                // catch only handles upstream exceptions, so the empty collect below finishes
                // normally and the failure reaches neither the caller nor viewState.
                Log.e("ExternalLinkViewModel", "Error open external link")
            }
            .collect()
    }
}
