/*
 * Gson reply to sending invitations; the JSON key invitationsKo is read into invitationsError.
 */
package app.invitation

import com.google.gson.annotations.SerializedName

data class SendInvitationResponse(

    @field:SerializedName("invitationsOk")
    val invitationsOk: List<InvitationResponse>? = null,

    @field:SerializedName("invitationsKo")
    val invitationsError: List<InvitationErrorResponse>? = null
)
