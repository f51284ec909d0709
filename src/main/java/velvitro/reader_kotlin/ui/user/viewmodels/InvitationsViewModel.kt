/*
 * Drives an invitations screen: it loads existing group invitations into an injected adapter, lets
 * the user add and remove email rows up to a limit, sends the valid emails and resends single
 * invitations. Each remote action is a flow collected in the view model's scope, which sets
 * viewState to Loading when it starts and to Idle or an error state when it ends or fails. The
 * adapter callbacks wired in init feed back into confirmButtonEnabled and into removal and resend
 * handling. The add-email control's visibility depends on maxInvitations, so setMaxInvitations
 * should be called before loadData or addEmail for the limit to take effect.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.library.type.LibraryType as QuestionOption
import app.records.binding.SingleUseValue
import app.usecases.GroupMembershipUseCase
import app.usecases.GroupSummariesByIdsUseCase
import app.usecases.GroupSummariesUseCase
import usecases.GetConfigurationUseCase
import domain.InvitationAction as InvitationStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uimodel.InvitationUi
import notification.mapper.toUiModel
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.get
import org.koin.core.component.inject
import app.analytics2.AnalyticsTracker
import user.adapters.InvitationAdapter

/**
 * ViewModel implementation responsible for invitation management.
 */
class InvitationsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val loadInvitations: GroupSummariesUseCase,
    private val sendInvitations: GroupSummariesByIdsUseCase,
    private val forwardInvitation: GroupMembershipUseCase,
    private val getConfiguration: GetConfigurationUseCase
) : ScopedViewModel(uiDispatcher) {

    private val analytics: AnalyticsTracker = get()
    /**
     * Stays 0 until setMaxInvitations is called, and with 0 the add-email control is hidden for
     * any row count. Only setMaxInvitations writes it; getMaxNumberInvitations reads the
     * configuration without storing the value.
     */
    private var maxInvitations = 0
    /**
     * Falls back to 0 when no configuration is available.
     */
    fun getMaxNumberInvitations(): Int =
        getConfiguration.execute()?.maxNumberInvitations ?: 0

    val adapter: InvitationAdapter by inject()
    private val _confirmButtonEnabled = MutableLiveData<Boolean>()
    val confirmButtonEnabled: LiveData<Boolean> get() = _confirmButtonEnabled

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Initial)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _showForwardInvitationOk = MutableLiveData<SingleUseValue<Boolean>>()
    val showForwardInvitationOk: LiveData<SingleUseValue<Boolean>> get() = _showForwardInvitationOk

    private val _showForwardInvitationError = MutableLiveData<SingleUseValue<Boolean>>()
    val showForwardInvitationError: LiveData<SingleUseValue<Boolean>> get() = _showForwardInvitationError

    private val _showInvitationSentOk = MutableLiveData<SingleUseValue<Boolean>>()
    val showInvitationSentOk: LiveData<SingleUseValue<Boolean>> get() = _showInvitationSentOk

    private val _showInvitationSentError = MutableLiveData<SingleUseValue<Boolean>>()
    val showInvitationSentError: LiveData<SingleUseValue<Boolean>> get() = _showInvitationSentError

    private val _visibilityAddEmail = MutableLiveData<Int>()
    val visibilityAddEmail: LiveData<Int> get() = _visibilityAddEmail

    private val _onClickBack = MutableLiveData<SingleUseValue<Boolean>>()
    val onClickBack: LiveData<SingleUseValue<Boolean>> get() = _onClickBack


    /**
     * initScope runs first so the coroutine scope exists before any launch from these callbacks or
     * from later calls.
     */
    init {
        initScope()
        adapter.onRemoveClick = {
            analytics.trackEvent("EVENT_REMOVE_GUEST_EMAIL")
            removeInvitation(it)
        }
        // A valid email enables confirm only if the adapter holds at least one valid address,
        // while any invalid email disables confirm outright.
        adapter.onValidEmail = {
            _confirmButtonEnabled.value = adapter.validEmails.isNotEmpty()
        }
        adapter.onInvalidEmail = {
            _confirmButtonEnabled.value = false
        }
        adapter.onResendClick = {
            forwardInvitation(it)
        }
    }

    private fun forwardInvitation(invitation: InvitationUi) {
        analytics.trackEvent("EVENT_RESENT_INVITATION")
        launch {
            forwardInvitation.observeMembership(invitation.id)
                .onStart { _viewState.value = ViewState.Loading }
                .catch {
                    // A failed resend shows the error event and clears loading.
                    _showForwardInvitationError.value = SingleUseValue(true)
                    _viewState.value = ViewState.Idle
                }
                .collect { result ->
                    _viewState.value = ViewState.Idle
                    // A false result only ends loading and shows no message.
                    if (result) {
                        _showForwardInvitationOk.value = SingleUseValue(true)
                    }
                }
        }
    }

    private fun removeInvitation(invitationUi: InvitationUi) {
        _confirmButtonEnabled.value = adapter.validEmails.isNotEmpty()
        adapter.removeInvitation(invitationUi)
        // Removing a row can bring the count under the limit, so the add-email control can
        // reappear.
        recalculateMaxInvitations()
    }

    fun addEmail() {
        analytics.trackEvent("EVENT_ADD_GUEST_EMAIL")
        _confirmButtonEnabled.value = false
        // The new row's id is the current row count, so with 2 rows it gets id 2. It starts with
        // an empty email, which is why confirm is disabled until the adapter reports a valid
        // address.
        adapter.addInvitation(InvitationUi(adapter.itemCount, "", 0L, InvitationStatus.New))
        recalculateMaxInvitations()
    }

    override fun onCleared() {
        // Cancels coroutines still collecting flows, so they don't update state after the view
        // model is cleared.
        destroyScope()
        super.onCleared()
    }

    private fun recalculateMaxInvitations() {
        // Example: with maxInvitations 5, 3 rows give VISIBLE and 5 rows give GONE.
        _visibilityAddEmail.value = if (adapter.itemCount < maxInvitations) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Compares the configured customer type with the SCHOOL option's string form; a missing
     * configuration or type gives false.
     */
    fun isSchool(): Boolean =
        getConfiguration.execute()?.customerTypeData?.type.equals(
            QuestionOption.SCHOOL.toString()
        )

    fun loadData() {
        launch {
            loadInvitations.observeGroupSummaries()
                .onStart { _viewState.value = ViewState.Loading }
                .catch {
                    // isConnectionAvailable decides between the general error state and the
                    // no-connection state.
                    if (isConnectionAvailable()) {
                        _viewState.value = ViewState.Error
                    } else  {
                        _viewState.value = ViewState.NoConnection
                    }
                }
                .collect { values ->
                    if (values.isEmpty()) {
                        // An empty result still leaves one blank row to fill in.
                        addEmail()
                    } else {
                        adapter.setInvitations(values.map { it.toUiModel() })
                    }
                    _viewState.value = ViewState.Idle
                    // Runs after the rows are set, so the limit check sees the loaded count.
                    recalculateMaxInvitations()
                }
        }
    }

    fun onClickCancel() {
        _onClickBack.value = SingleUseValue(true)
    }

    /**
     * The event is tracked on every click, but sending happens only when there is a valid email
     * and confirm is explicitly true; a value that was never set counts as disabled.
     */
    fun onClickConfirm() = launch {
        analytics.trackEvent("EVENT_SENT_INVITATION")
        val validEmails = adapter.validEmails
        if (validEmails.isNotEmpty() && _confirmButtonEnabled.value == true) {
            sendInvitations.observeGroupSummariesByIds(validEmails)
                .onStart { _viewState.value = ViewState.Loading }
                .catch { exception ->
                    _viewState.value = ViewState.Idle
                    // A SendInvitationException carries a partial result: failed guests get their
                    // cause shown on their row, and successful ones are updated like a normal
                    // result. Any other exception returns the state to Idle and shows the error message.
                    if (exception is SendInvitationException) {
                        exception.errors.forEach {
                            adapter.updateInvitationName(it.guestEmail, it.cause)
                        }
                        exception.invitations.forEach {
                            adapter.updateInvitation(it.toUiModel())
                        }
                        // If any guest failed, only the error message is shown, even when other
                        // guests succeeded.
                        if (exception.errors.isNotEmpty()) {
                            _showInvitationSentError.value = SingleUseValue(true)
                        } else {
                            _showInvitationSentOk.value = SingleUseValue(true)
                        }
                    } else {
                        _showInvitationSentError.value = SingleUseValue(true)
                    }
                }
                .collect {
                    _viewState.value = ViewState.Idle
                    // Each returned invitation replaces its row in the adapter before the success
                    // event fires.
                    it.map { invitation -> invitation.toUiModel() }.forEach { invitationUi ->
                        adapter.updateInvitation(invitationUi)
                    }
                    _showInvitationSentOk.value = SingleUseValue(true)
                }
        }
    }

    fun setMaxInvitations(maxInvitations: Int) {
        this.maxInvitations = maxInvitations
    }

    /**
     * Initial holds until the first flow starts. Idle follows any finished load, send or resend
     * and any failed send or resend, while Error and NoConnection come only from loadData.
     */
    sealed class ViewState {
        object Initial : ViewState()
        object Idle : ViewState()
        object Loading : ViewState()
        object NoConnection: ViewState()
        object Error : ViewState()
    }
}
