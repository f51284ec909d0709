package app.data.picture

import n8.c_2

/**
 * All fields default to null, so a response missing any key still builds; content is private and
 * unread by the shown code.
 */
data class GetUserPictureResponse(
    @c_2("color")
    val color: String? = null,
    @c_2("pictureUrl")
    val pictureUrl: String? = null,
    @c_2("content")
    private val content: String? = null
)
