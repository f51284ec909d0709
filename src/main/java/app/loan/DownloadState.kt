/*
 * The objects carry no data. Started holds the expected total, InProgress the bytes so far, and
 * Error an Outcome with its message. DownloadRecordState.Error keeps one of these values as its
 * typeError.
 */
package app.loan

/**
 * State of one file transfer, as the download services report it to their callback: not started,
 * started with the expected bytes, in progress, finished, deleted from the disk or failed (and why).
 */
sealed class DownloadState {
    object Empty : DownloadState()
    object NotStarted : DownloadState()
    data class Started(val totalBytes: Long) : DownloadState()
    data class InProgress(val bytes: Long) : DownloadState()
    object Interrupted : DownloadState()
    object Failed : DownloadState()
    object NotEnoughSpace : DownloadState()
    object Completed : DownloadState()
    object Deleted : DownloadState()
    data class Error(val outcome: Outcome, val message: String) : DownloadState()
}
