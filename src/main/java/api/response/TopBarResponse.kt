package api.response

import n8.c_2

/**
 * Texts are nullable, so each slot can be absent independently; show defaults false.
 */
data class TopBarResponse(
    @c_2("show") val show: Boolean = false,
    @c_2("leftText") val leftText: String? = null,
    @c_2("centerText") val centerText: String? = null,
    @c_2("rightText") val rightText: String? = null
)
