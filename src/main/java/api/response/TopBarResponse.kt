/*
 * Gson reads a top bar's show flag and its optional left, center and right texts; show defaults to
 * false.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class TopBarResponse(
    @SerializedName("show") val show: Boolean = false,
    @SerializedName("leftText") val leftText: String? = null,
    @SerializedName("centerText") val centerText: String? = null,
    @SerializedName("rightText") val rightText: String? = null
)
