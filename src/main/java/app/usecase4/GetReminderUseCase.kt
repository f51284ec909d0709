/*
 * Returns the repository's flow for one reminder looked up by id, which may emit null.
 */
package app.usecase4

import app.model.Reminder
import app.repository.ReminderRepository
import kotlinx.coroutines.flow.Flow

class GetReminderUseCase(private val repository: ReminderRepository) {
    fun execute(id: Int): Flow<Reminder?> {
        return repository.getReminderById(id)
    }
}
