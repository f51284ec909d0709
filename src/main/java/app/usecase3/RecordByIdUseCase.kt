/*
 * Returns the repository's getRecordById flow for the id unchanged; it may emit null.
 */
package app.usecase3

import app.loan.RecordBook
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class RecordByIdUseCase(private val repository: VelvitroRepository) {
    fun getRecord(id: String): Flow<RecordBook?> {
        return repository.getRecordById(id)
    }
}
