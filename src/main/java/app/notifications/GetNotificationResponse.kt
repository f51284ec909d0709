/*
 * Maps a notification JSON object through Gson, with each property bound to its same-named key.
 */
package app.notifications

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * absent from the JSON keep these defaults.
 */
data class GetNotificationResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("byEmail") val byEmail: Boolean = false,
    @SerializedName("notifyApps") val notifyApps: Boolean = false,
    @SerializedName("dateCreated") val dateCreated: Long = 0L,
    @SerializedName("unread") val unread: Boolean = false,
    @SerializedName("manual") val manual: Boolean = false,
)
