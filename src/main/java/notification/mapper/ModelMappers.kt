package notification.mapper

import app.invitation.InvitationResponse
import uimodel.InvitationUi
import community.GroupSummary
import domain.InvitationAction

/**
 * Functions extension to map Response, Domain and UI models
 */

fun InvitationResponse.toDomain(): GroupSummary {
    // Missing response fields map to defaults: 0 for ids and date, empty strings for text; the
    // guest id counts as the guest (0 until the invitation is accepted).
    return GroupSummary(
        invitationId = this.invitationId ?: 0,
        clientCode = this.codClient.orEmpty(),
        createdDate = this.createdDate ?: 0L,
        email = this.guestEmail.orEmpty(),
        sender = this.userId ?: 0,
        count = this.guestId ?: 0
    )
}

fun GroupSummary.toUiModel(): InvitationUi {
    return InvitationUi(
        id = this.invitationId,
        date = this.createdDate, email = this.email,
        clientCod = this.clientCode,
        state = InvitationAction.of(this.state),
    )
}
