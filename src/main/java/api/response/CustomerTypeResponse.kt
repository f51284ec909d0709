package api.response

import n8.c_2

/**
 * menuOrder is null rather than empty when the list is not supplied.
 */
data class CustomerTypeResponse(
    @c_2("dbValue") val dbValue: String? = "",
    @c_2("menuOrder") val menuOrder: List<String>? = null
)
