package app.model.response

import n8.c_2

/**
 * Field names differ from the c_2 keys; the keys set the wire names.
 */
data class FollowedAuthorResponse(
    @c_2("patronId") val patronsId: String,
    @c_2("author") val author: String,
    @c_2("followDate") val followDate: Long
)
