package api.response

import n8.c_2

/**
 * Groups values under parentId; both stay null when the payload omits them.
 */
data class ValueMapResponse(
    @c_2("parentId") val parentId: Int? = null,
    @c_2("values") val values: List<ValueResponse>? = null
)
