/*
 * Every state but Idle carries the record's fullRecordId, empty by default, so a listener can tell
 * which record changed. Idle is a singleton with no data.
 */
package app.download4

import app.loan.DownloadState

/**
 * Estados en los que puede estar un recurso que está siendo descargado.
 */
sealed class DownloadRecordState {
    object Idle : DownloadRecordState()
    data class Loading(val fullRecordId: String = ""): DownloadRecordState()
    /**
     * progress defaults to 0, so a Downloading state built without it reads as not yet advanced.
     */
    data class Downloading(val fullRecordId: String = "", val progress: Int = 0): DownloadRecordState()
    data class Cancelling(val fullRecordId: String = ""): DownloadRecordState()
    /**
     * Error refers to a value of DownloadState, a different type from this sealed class, to
     * classify the failure.
     */
    data class Error(val fullRecordId: String = "", val typeError: DownloadState, val error: String = ""): DownloadRecordState()
    /**
     * checkoutId has no default, so a Done state always has to be given one.
     */
    data class Done(val fullRecordId: String = "", val checkoutId: Int, val size: Long = 0): DownloadRecordState()
    data class Cancelled(val fullRecordId: String = ""): DownloadRecordState()
}
