/*
 * Holds a listening-progress record that Gson maps from JSON keys. id, userId and mediaId have no
 * default, chapter defaults to null, and the numeric fields default to zero.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class LastListeningResponse(
    @SerializedName("id") var id: String,
    @SerializedName("userId") var userId: String,
    @SerializedName("mediaId") var mediaId: String,
    @SerializedName("chapter") var chapter: String? = null,
    @SerializedName("position") var position: Long = 0,
    @SerializedName("percentage") var percentage: Double = 0.0,
    @SerializedName("lastView") var lastView: Long = 0
)
