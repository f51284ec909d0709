/*
 * Reports the repository's download count as getItemTotal, with no change or caching.
 */
package app.repository.queries

import app.repository.VelvitroRepository as ReaderRepository

class ItemTotalQuery(
    private val repository: ReaderRepository
) {
    fun getItemTotal(): Int = repository.getDownloadCount()
}
