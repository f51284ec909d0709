/*
 * Lets the user send a support request to Zendesk and exposes its progress as a StateFlow of
 * ViewState. Building the view model starts its coroutine scope and sets up the Zendesk core and
 * Support SDKs with an anonymous identity, so they are ready before any call to sendReport.
 * sendReport sets LoadingState, and the SDK callback later sets SuccessState or ErrorState.
 * onCleared tears the scope down.
 */
package velvitro.reader_kotlin.ui.recordcard.viewmodels

import app.analytics2.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import es.velvitro.cra.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import org.koin.core.component.get
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support
import support.ZendeskConfig

class ReportIssueViewModel(
    uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object IdleState : ViewState()
        object LoadingState : ViewState()
        object SuccessState : ViewState()
        object ErrorState : ViewState()
    }

    /**
     * Starts at IdleState, and only sendReport and its callbacks change it afterwards.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.IdleState)

    init {
        initScope()
        initZendeskSDK()
    }

    private fun initZendeskSDK() {
        Zendesk.INSTANCE.also { zendesk ->
            zendesk.init(
                context,
                context.resources.getString(R.string.zendesk_url),
                ZendeskConfig.getInstance().zendeskAppId.concatToString(),
                ZendeskConfig.getInstance().zendeskOauthClient.concatToString()
            )

            // Support is initialised with the core instance that was just initialised, so this
            // call has to come after zendesk.init.
            Support.INSTANCE.init(zendesk)

            zendesk.setIdentity(
                AnonymousIdentity.Builder()
                    .withNameIdentifier(context.resources.getString(R.string.ZENDESK_NAME_ID))
                    .build()
            )
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun sendReport(subject: String, description: String) {
        _viewState.value = ViewState.LoadingState

        // Both provider() and requestProvider() may be null. In that case the safe call below
        // sends nothing and the state stays LoadingState.
        val requestProvider = Support.INSTANCE.provider()?.requestProvider()
        CreateRequest().also { request ->
            request.subject = subject
            request.description = description
        }.also {
            requestProvider?.createRequest(it, object : ZendeskCallback<Request>() {
                override fun onSuccess(request: Request?) {
                    // The analytics event is tracked only on success, and before the state
                    // switches.
                    get<AnalyticsTracker>().trackEvent("EVENT_REPORT_ISSUE_OK")
                    _viewState.value = ViewState.SuccessState
                }

                override fun onError(errorResponse: ErrorResponse) {
                    _viewState.value = ViewState.ErrorState
                }
            })
        }
    }

    /**
     * Exposed as a read-only StateFlow, so observers cannot change the state.
     */
    fun getViewState(): StateFlow<ViewState> = _viewState
}
