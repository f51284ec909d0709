package app.usecase3

import app.repository.RecordRepository
import app.rss.RssItem
import kotlinx.coroutines.flow.Flow

class RecordLabelsUseCase(private val repository: RecordRepository) {
    fun getRecordLabels(recordId: String, language: Int, notificationId: Int): Flow<List<RssItem>> {
        // Arguments pass straight through; the RSS items are neither filtered nor mapped here.
        return repository.getRssItems(recordId, language, notificationId)
    }
}
