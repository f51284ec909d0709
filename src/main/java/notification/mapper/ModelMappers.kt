package notification.mapper

import app.invitation.InvitationResponse
import uimodel.InvitationUi
import community.GroupSummary
import domain.InvitationAction

/**
 * Functions extension to map Response, Domain and UI models
 */

fun InvitationResponse.toDomain(): GroupSummary {
    // Missing response fields map to defaults: 0 for ids and date, empty strings for text. Note
    // that status is taken from invitationId, not invitationIdValue.
    return GroupSummary(
        invitationId = this.invitationIdValue ?: 0,
        groupName = this.codClient.orEmpty(),
        invitationDate = this.createdDate ?: 0L,
        status = this.invitationId.orEmpty(),
        sender = this.userId ?: 0,
        receiver = this.guestId ?: 0
    )
}

fun GroupSummary.toUiModel(): InvitationUi {
    return InvitationUi(
        id = this.invitationId,
        date = this.invitationDate,
        clientCod = this.groupName,
        action = this.action ?: InvitationAction.InvitationState,
    )
}
