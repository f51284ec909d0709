package notifications

/**
 * One row of table Notification: a message of the patron's inbox and whether it is still unread.
 */
data class NotificationEntity(
    val id: String,
    val subject: String? = null,
    val content: String? = null,
    val dateCreated: Long = 0,
    val unread: Boolean = false
)
