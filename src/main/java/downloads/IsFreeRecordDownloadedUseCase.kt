/*
 * Invokable wrapper that hands back the repository's Boolean flow for one loan record, so callers
 * use it as a function.
 */
package downloads

import app.loan.LoanRecord
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

/** True when the free title's file is already on the device. */
class IsFreeRecordDownloadedUseCase(private val repository: VelvitroRepository) {
    suspend operator fun invoke(record: LoanRecord): Flow<Boolean> = repository.isFreeRecordDownloaded(record)
}
