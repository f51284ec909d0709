/*
 * Suspends on the repository's postPendingAnnotations call and hands back the Boolean flow it
 * returns.
 */
package app.repository.queries

import app.repository.VelvitroRepository as ReaderRepository
import kotlinx.coroutines.flow.Flow

class LoadedFlagQuery(
    private val repository: ReaderRepository
) {
    suspend fun loadedFlag(): Flow<Boolean> =
        repository.postPendingAnnotations()
}
