/*
 * Invokable use case that returns the repository's local file path, which may be null.
 */
package app.domain.usecase

import app.repository.CatalogRepository

class GetLibraryNameUseCase(
    private val repository: CatalogRepository
) {
    operator fun invoke(): String? {
        return repository.getLocalFilePath()
    }
}
