/*
 * Models a guest row's state as a sealed hierarchy, with a companion that maps server-side
 * invitation states onto it.
 */
package domain

import community.InvitationState

/**
 * What a row of the guests screen stands for: a new row being typed (New), a row the server
 * refused (NameChange, carrying the cause; an empty one goes back to New when the email is edited),
 * or an invitation the server holds, waiting (Pending) or taken up by the guest (Accepted).
 */
sealed class InvitationAction {
    object New : InvitationAction()
    data class NameChange(val name: String) : InvitationAction()
    object Pending : InvitationAction()
    object Accepted : InvitationAction()

    companion object {
        /** An invitation with no guest email yet is still a row to fill in. */
        fun of(state: InvitationState): InvitationAction = when (state) {
            // The when covers every InvitationState with no else, so a new state stops compilation
            // until it is mapped; NameChange never comes from here.
            InvitationState.Unsent -> New
            InvitationState.Pending -> Pending
            InvitationState.Accepted -> Accepted
        }
    }
}
