/*
 * Holds a bookmark that Gson maps from JSON keys. Every parameter has a default, so it can be
 * built with no arguments: id is null, other strings are empty, and numbers are zero.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class BookmarkResponse(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("mediaId")
    val mediaId: String? = "",

    @SerializedName("userId")
    val userId: String? = "",

    @SerializedName("title")
    val title: String? = "",

    @SerializedName("chapter")
    val chapter: Long = 0,

    @SerializedName("cueTime")
    val cueTime: Long = 0,

    @SerializedName("image")
    val image: String? = ""
)
