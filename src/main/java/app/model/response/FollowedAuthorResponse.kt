package app.model.response

import com.google.gson.annotations.SerializedName

/**
 * Field names differ from the SerializedName keys; the keys set the wire names.
 */
data class FollowedAuthorResponse(
    @SerializedName("patronId") val patronsId: String,
    @SerializedName("author") val author: String,
    @SerializedName("followDate") val followDate: Long
)
