/*
 * Converts a catalogue product into a loan record with the toLoanRecord mapper and passes that
 * record to the repository to save.
 */
package downloads

import app.model2.Product
import app.repository.VelvitroRepository
import velvitro.reader.mapper.toLoanRecord

/** Keeps a free title on the shelf as a loan record, so it can be downloaded and opened. */
class SaveFreeRecordUseCase(private val repository: VelvitroRepository) {
    suspend fun execute(record: Product) = repository.saveFreeRecord(record.toLoanRecord())
}
