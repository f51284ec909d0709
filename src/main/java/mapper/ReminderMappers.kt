package mapper

import reminder.model.Reminder as ReminderRow
import app.model.Reminder

/**
 * A reminder row of the list as the stored reminder; its time of day is the stored interval.
 */
fun ReminderRow.toReminderModel(): Reminder = Reminder(id, title, enabled, time, repeat)

/**
 * A stored reminder as a row of the reminder list (not selected).
 */
fun Reminder.toReminderRow(): ReminderRow = ReminderRow(id, title, isEnabled, interval, repeat, false)
