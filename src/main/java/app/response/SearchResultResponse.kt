/*
 * Wraps one search reply: a total count plus optional records, filters and record ids.
 */
package app.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "facets" is read into the filters property.
 */
data class SearchResultResponse(
    @SerializedName("total")
    val total: Int,
    @SerializedName("records")
    val records: List<RecordSearchResponse>?,
    @SerializedName("facets")
    val filters: List<SearchSearchFilterResponse>?,
    @SerializedName("recordIds")
    val recordIds: List<Int>?
)
