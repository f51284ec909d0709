package app.response

import n8.c_2

/**
 * Value of a search filter field.
 */
data class ValueResponse(
    @c_2("name")
    val name: String,
    @c_2("iconId")
    val iconId: String?,
    @c_2("value")
    val value: Int
)
