/*
 * Wraps the repository so callers get its isSyncEnabled result as hasPending.
 */
package app.repository.queries

import app.repository.VelvitroRepository as ReaderRepository

class HasPendingQuery(
    private val repository: ReaderRepository
) {
    fun hasPending(): Boolean = repository.isSyncEnabled()
}
