package app.domain.usecase

import app.repository.CatalogRepository

/**
 * Use case to check whether the local file is available.
 */
class IsEnabledUseCase(
    private val repository: CatalogRepository
) {
    /**
     * Delegates directly to the repository's check for local file availability.
     */
    fun isEnabled(): Boolean {
        return repository.isLocalFileAvailable()
    }
}
