package app.response

import n8.c_2

/**
 * Property filters maps the "facets" field; records and recordIds may be null.
 */
data class SearchResultResponse(
    @c_2("total")
    val total: Int,
    @c_2("records")
    val records: List<RecordSearchResponse>?,
    @c_2("facets")
    val filters: List<SearchSearchFilterResponse>?,
    @c_2("recordIds")
    val recordIds: List<Int>?
)
