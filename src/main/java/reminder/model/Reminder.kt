/*
 * Holds one reminder; only enabled and vibrate can change after construction.
 */
package reminder.model

class Reminder(val id: Int, val title: String, var enabled: Boolean, val time: Long, val repeat: String, var vibrate: Boolean)
