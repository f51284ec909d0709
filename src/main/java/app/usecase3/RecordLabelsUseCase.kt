/*
 * Forwards record id, language and notification id to the repository's getRssItems and returns
 * that flow unchanged.
 */
package app.usecase3

import app.repository.VelvitroRepository
import app.rss.RssItem
import kotlinx.coroutines.flow.Flow

class RecordLabelsUseCase(private val repository: VelvitroRepository) {
    fun getRecordLabels(recordId: String, language: Int, notificationId: Int): Flow<List<RssItem>> {
        return repository.getRssItems(recordId, language, notificationId)
    }
}
