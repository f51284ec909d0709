/*
 * The invoke operator lets callers write useCase(accepted, id); it returns the repository's flow
 * unchanged and adds no mapping or error handling of its own.
 */
package app.usecases

import app.repository.PatronRepository
import kotlinx.coroutines.flow.Flow

/**
 * Records whether the patron accepted the terms; emits false when the server call fails.
 */
class PatronUseCase(private val repository: PatronRepository) {
    operator fun invoke(termsAccepted: Boolean, userId: String): Flow<Boolean> =
        repository.postTermsAccepted(termsAccepted, userId)
}
