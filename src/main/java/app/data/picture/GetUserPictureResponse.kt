/*
 * Gson-mapped response body with an optional color, picture URL and content string, each
 * defaulting to null.
 */
package app.data.picture

import com.google.gson.annotations.SerializedName

data class GetUserPictureResponse(
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("pictureUrl")
    val pictureUrl: String? = null,
    @SerializedName("content")
    private val content: String? = null
)
