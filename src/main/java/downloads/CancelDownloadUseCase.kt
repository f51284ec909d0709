/*
 * Forwards a loan id to the repository's cancel call, suspending until it returns.
 */
package downloads

import app.repository.VelvitroRepository

/** Stops a running download of a loan. */
class CancelDownloadUseCase(private val repository: VelvitroRepository) {
    suspend fun cancel(loanId: Int) = repository.cancelDownload(loanId)
}
