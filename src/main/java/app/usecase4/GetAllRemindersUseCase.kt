/*
 * Passes through the repository's flow of the full reminder list without filtering or mapping.
 */
package app.usecase4

import app.model.Reminder
import app.repository.ReminderRepository
import kotlinx.coroutines.flow.Flow

class GetAllRemindersUseCase(private val repository: ReminderRepository) {
    fun execute(): Flow<List<Reminder>> {
        return repository.getAllReminder()
    }
}
