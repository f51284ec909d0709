/*
 * Hands the reminder to the repository's addReminder and returns its flow of Int results
 * unchanged.
 */
package app.usecase4

import app.model.Reminder
import app.repository.ReminderRepository
import kotlinx.coroutines.flow.Flow

class SaveReminderUseCase(private val repository: ReminderRepository) {
    fun execute(reminder: Reminder): Flow<Int> {
        return repository.addReminder(reminder)
    }
}
