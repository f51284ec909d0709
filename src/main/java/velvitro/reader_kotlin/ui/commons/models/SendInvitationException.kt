/*
 * Carries group summaries and error responses with an exception; both start empty and are set
 * afterwards.
 */
package velvitro.reader_kotlin.ui.commons.models

import community.GroupSummary
import app.invitation.InvitationErrorResponse

class SendInvitationException : Exception() {
    var invitations: List<GroupSummary> = emptyList()
    var errors: List<InvitationErrorResponse> = emptyList()
}
