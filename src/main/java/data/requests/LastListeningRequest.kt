/*
 * Gson request body for a listening position. Every argument is required, and only chapter may be
 * null. Each value is written under the JSON key named in its SerializedName annotation.
 */
package data.requests

import com.google.gson.annotations.SerializedName

data class LastListeningRequest(
    @SerializedName("id") private val id: String,

    @SerializedName("userId") private val userId: String,

    @SerializedName("mediaId") private val mediaId: String,

    @SerializedName("chapter") private val chapter: String?,

    @SerializedName("position") private val position: Long,

    @SerializedName("percentage") private val percentage: Double,

    @SerializedName("lastView") private val lastView: Long
)
