package velvitro.reader_kotlin.ui.commons.models

import groups.GroupSummary
import app.invitation.InvitationErrorResponse

class SendInvitationException : Exception() {
    var invitations: List<InvitationErrorResponse> = emptyList()
    var errors: List<GroupSummary> = emptyList()
}
