/*
 * One value and label pair; both parts are nullable and default to null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class ValueResponse(
    @SerializedName("value") val value: Int? = null,
    @SerializedName("label") val label: String? = null
)
