/*
 * Each call delegates to postPendingStats, suspending until it finishes, and returns its result
 * unchanged.
 */
package app.domain.usecase

import app.repository.VelvitroRepository

/**
 * Sends the pending reading sessions to the server (the repository marks each accepted one synced).
 */
class VelvitroSyncUseCase(
    private val repository: VelvitroRepository
) {
    suspend operator fun invoke() = repository.postPendingStats()
}
