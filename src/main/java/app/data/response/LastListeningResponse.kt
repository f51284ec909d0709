package app.data.response

import n8.c_2

/**
 * Only chapter, position, percentage and lastView have defaults; the other fields must be
 * supplied.
 */
data class LastListeningResponse(
    @c_2("id") var id: String,
    @c_2("userId") var userId: String,
    @c_2("mediaId") var mediaId: String,
    @c_2("chapter") var chapter: String? = null,
    @c_2("position") var position: Long = 0,
    @c_2("percentage") var percentage: Double = 0.0,
    @c_2("lastView") var lastView: Long = 0
)
