/*
 * Returns the repository's deleteDownloadFile flow for an id, always passing true as the second
 * argument.
 */
package app.repository.queries

import app.repository.VelvitroRepository as ReaderRepository
import kotlinx.coroutines.flow.Flow

class LocalFlagFlow(
    private val repository: ReaderRepository
) {
    fun observeFlag(id: Int): Flow<Boolean> =
        repository.deleteDownloadFile(id, true)
}
