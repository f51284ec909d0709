/*
 * Gson model of one failed invitation, holding a cause and a guest email.
 */
package app.invitation

import com.google.gson.annotations.SerializedName

data class InvitationErrorResponse(

	@field:SerializedName("cause")
	val cause: String? = null,

	@field:SerializedName("guestEmail")
	val guestEmail: String? = null
)
