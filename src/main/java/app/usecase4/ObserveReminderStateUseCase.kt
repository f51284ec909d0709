/*
 * Returns the flow from the repository's deleteReminder call for the given id, which emits Boolean
 * values.
 */
package app.usecase4

import app.repository.ReminderRepository
import kotlinx.coroutines.flow.Flow

class ObserveReminderStateUseCase(private val repository: ReminderRepository) {
    fun execute(id: Int): Flow<Boolean> {
        return repository.deleteReminder(id)
    }
}
