package api.response

import n8.c_2

/**
 * Pairs a numeric value with its label; either may be null.
 */
data class ValueResponse(
    @c_2("value") val value: Int? = null,
    @c_2("label") val label: String? = null
)
