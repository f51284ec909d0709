/*
 * Exposes a form record's responses as a flow by delegating to the repository's empty-search
 * request for that record id.
 */
package app.forms

import app.repository.VelvitroRepository
import app.search.SearchResult
import kotlinx.coroutines.flow.Flow

class FormResponsesSource(
    private val repository: VelvitroRepository
) {
    fun observeResponses(formRecordId: Int): Flow<SearchResult> {
        return repository.requestEmptySearch(formRecordId, "")
    }
}
