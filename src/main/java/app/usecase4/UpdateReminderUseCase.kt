/*
 * Forwards the reminder to the repository's updateReminder and returns the resulting flow of
 * Reminder unchanged.
 */
package app.usecase4

import app.model.Reminder
import app.repository.ReminderRepository
import kotlinx.coroutines.flow.Flow

class UpdateReminderUseCase(private val repository: ReminderRepository) {
    fun execute(reminder: Reminder): Flow<Reminder> {
        return repository.updateReminder(reminder)
    }
}
