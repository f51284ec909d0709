/*
 * Describes one home filter by name, label and type, with an optional list of FirstLevelResponse
 * entries read from JSON.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class HomeFilterResponse(
    @SerializedName("name") val name: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("firstLevel") val firstLevel: List<FirstLevelResponse>? = null,
    @SerializedName("type") val type: String = ""
)
