package app.notifications

import n8.c_2

/**
 * Every field has a default, so an absent key in the payload leaves null, false or zero rather
 * than failing construction.
 */
data class GetNotificationResponse(
    @c_2("id") val id: String? = null,
    @c_2("subject") val subject: String? = null,
    @c_2("content") val content: String? = null,
    @c_2("byEmail") val byEmail: Boolean = false,
    @c_2("notifyApps") val notifyApps: Boolean = false,
    @c_2("dateCreated") val dateCreated: Long = 0L,
    @c_2("unread") val unread: Boolean = false,
    @c_2("manual") val manual: Boolean = false,
)
