/*
 * Gson request body for a bookmark. Each private property is written under the JSON key in its
 * SerializedName annotation. Omitted arguments default to a null id, empty strings and a zero
 * chapter and cueTime.
 */
package data.requests

import com.google.gson.annotations.SerializedName

data class BookmarkRequest(
    @SerializedName("id") private var id: String? = null,
    @SerializedName("mediaId") private val mediaId: String? = "",
    @SerializedName("userId") private val userId: String? = "",
    @SerializedName("title") private val title: String? = "",
    @SerializedName("chapter") private val chapter: Long = 0,
    @SerializedName("cueTime") private val cueTime: Long = 0,
    @SerializedName("image") private val image: String? = ""
)
