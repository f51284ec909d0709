/*
 * Labels one level with optional criteria; nextLevel nests the same type, so levels chain until
 * one is null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class NextLevelResponse(
    @SerializedName("label") val labelString: String = "",
    @SerializedName("nextLevel") val nextLevel: NextLevelResponse? = null,
    @SerializedName("criteria") val criteria: List<String>? = null
)
