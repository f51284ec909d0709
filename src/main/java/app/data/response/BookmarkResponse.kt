package app.data.response

import n8.c_2

/**
 * Every field has a default, so an empty object can be built; strings default to empty, the id to
 * null.
 */
data class BookmarkResponse(
    @c_2("id")
    var id: String? = null,

    @c_2("mediaId")
    val mediaId: String? = "",

    @c_2("userId")
    val userId: String? = "",

    @c_2("title")
    val title: String? = "",

    @c_2("chapter")
    val chapter: Long = 0,

    @c_2("cueTime")
    val cueTime: Long = 0,

    @c_2("image")
    val image: String? = ""
)
