/*
 * Gson model of a forwarded-invitation reply whose ids default to 0 and email to null.
 */
package app.invitation

import com.google.gson.annotations.SerializedName

data class ForwardInvitationResponse(

	@field:SerializedName("invitationId")
	var invitationId: Int = 0,

	@field:SerializedName("email")
	val email: String? = null,

	@field:SerializedName("userId")
	val userId: Int = 0,

	@field:SerializedName("guestId")
	val guestId: Int = 0
)
