/*
 * Holds the display state of one invitation row. bind copies the id and email and recomputes every
 * LiveData from the invitation's state, so a reused row takes on the new invitation completely.
 * isEmailValid then checks whatever the user has since typed into email.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util2.Validators
import domain.InvitationAction
import es.velvitro.cra.R
import uimodel.InvitationUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * Display state of one invitation row: only rows still to send can be edited or removed; a
 * pending invitation can be sent again; a refused one shows the error state.
 */
class InvitationItemViewModel : BaseViewModel() {

    /**
     * Only bind changes the id, so the row can be matched to its invitation after the email has
     * been edited.
     */
    var id: Int = 0
        private set

    /** Two-way bound to the email field. */
    var email: String? = null

    private val _emailReadOnly = MutableLiveData<Boolean>()
    val emailReadOnly: LiveData<Boolean> = _emailReadOnly

    private val _promptEmail = MutableLiveData<Int>()
    val promptEmail: LiveData<Int> = _promptEmail

    private val _visibilityForward = MutableLiveData<Int>()
    val visibilityForward: LiveData<Int> = _visibilityForward

    private val _visibilityRemove = MutableLiveData<Int>()
    val visibilityRemove: LiveData<Int> = _visibilityRemove

    private val _emailError = MutableLiveData<Int?>()
    val emailError: LiveData<Int?> = _emailError

    fun bind(invitation: InvitationUi) {
        id = invitation.id
        email = invitation.email
        // New is compared by equality, but NameChange is matched by type, so any NameChange
        // instance counts; both mean the invitation is still to send.
        val toSend = invitation.state == InvitationAction.New || invitation.state is InvitationAction.NameChange
        _emailReadOnly.value = !toSend
        // The prompt is the same string resource for every state.
        _promptEmail.value = R.string.GUESTS_LOGIN
        _visibilityRemove.value = if (toSend) View.VISIBLE else View.GONE
        // Example: Pending gives a read-only email with remove hidden and forward shown, while New
        // gives an editable email with remove shown and forward hidden.
        _visibilityForward.value = if (invitation.state == InvitationAction.Pending) View.VISIBLE else View.GONE
        // 0 marks the field in error without a message of its own; null clears it.
        _emailError.value = if (invitation.state is InvitationAction.NameChange) 0 else null
    }

    /**
     * A null email counts as invalid, so a row bound without an email fails until one is typed.
     */
    fun isEmailValid(): Boolean = email?.let { Validators.isValidEmail(it) } ?: false
}
