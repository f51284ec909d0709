/*
 * Describes one labelled top-level entry holding nested next-level entries and criteria strings,
 * both null when absent.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class FirstLevelResponse(
    @SerializedName("label") val label: String? = "",
    @SerializedName("nextLevel") val nextLevel: List<NextLevelResponse>? = null,
    @SerializedName("criteria") val criteria: List<String>? = null
)
