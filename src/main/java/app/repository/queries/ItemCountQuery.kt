/*
 * Reports the repository's pending count as getItemCount, with no change or caching.
 */
package app.repository.queries

import app.repository.VelvitroRepository as ReaderRepository

class ItemCountQuery(
    private val repository: ReaderRepository
) {
    fun getItemCount(): Int = repository.getPendingCount()
}
