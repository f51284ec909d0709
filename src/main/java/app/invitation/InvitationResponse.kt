/*
 * Gson model of one sent invitation; every field is nullable, so a key missing from the JSON stays
 * null, and createdDate remains a raw Long.
 */
package app.invitation

import com.google.gson.annotations.SerializedName

data class InvitationResponse(

	@field:SerializedName("codClient")
	val codClient: String? = null,

	@field:SerializedName("createdDate")
	val createdDate: Long? = null,

	@field:SerializedName("invitationId")
	val invitationId: Int? = null,

	@field:SerializedName("guestEmail")
	val guestEmail: String? = null,

	@field:SerializedName("userId")
	val userId: Int? = null,

	@field:SerializedName("guestId")
	val guestId: Int? = null
)
