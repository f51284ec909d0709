/*
 * Gives callers the repository's loadDataBanner flow of Preference values through observe.
 */
package app.domain.usecase

import app.domain.model.Preference
import app.repository.CatalogRepository
import kotlinx.coroutines.flow.Flow

class ObserveSettingsUseCase(
    private val repository: CatalogRepository
) {
    fun observe(): Flow<Preference> {
        return repository.loadDataBanner()
    }
}
