package app.forms

import app.repository.ReaderRepository
import app.search.SearchResult
import kotlinx.coroutines.flow.Flow

class FormResponsesSource(
    private val repository: ReaderRepository
) {
    fun observeResponses(formRecordId: Int): Flow<SearchResult> {
        // Passes an empty query string, so the result depends only on the form record id, not on
        // any search text.
        return repository.requestEmptySearch(formRecordId, "")
    }
}
