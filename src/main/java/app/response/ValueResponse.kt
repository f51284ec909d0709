package app.response

import com.google.gson.annotations.SerializedName

/**
 * Value of a search filter field.
 */
data class ValueResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("iconId")
    val iconId: String?,
    @SerializedName("value")
    val value: Int
)
