package app.response

import com.google.gson.annotations.SerializedName

/**
 * Search filter response.
 * Contains a filter field and its possible values.
 */
data class SearchSearchFilterResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("values")
    val values: List<ValueResponse>?
)
