/*
 * Passes the download key straight to the repository's record download and suspends until that
 * call returns.
 */
package downloads

import app.repository.VelvitroRepository

/** Starts the download of a loan's file, keyed by its download key (record id + suffix). */
class DownloadRecordUseCase(private val repository: VelvitroRepository) {
    suspend fun download(downloadKey: String) = repository.downloadRecord(downloadKey)
}
