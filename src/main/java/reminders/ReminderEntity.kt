package reminders

/**
 * One row of table Reminder (reminder_id is generated on insert when 0; time = the reminder's interval,
 * is_active = enabled).
 */
data class ReminderEntity(
    val reminderId: Int = 0,
    val title: String? = null,
    val isActive: Boolean = false,
    val time: Long = 0,
    val repeat: String? = null
)
