package app.response

import n8.c_2

/**
 * Search filter response.
 * Contains a filter field and its possible values.
 */
data class SearchSearchFilterResponse(
    @c_2("name")
    val name: String,
    @c_2("label")
    val label: String,
    @c_2("values")
    val values: List<ValueResponse>?
)
