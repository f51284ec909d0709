/*
 * Closed set of two data-free queue states: Pending and Idle.
 */
package app.download4

sealed class DownloadQueueState {
    object Pending : DownloadQueueState()
    object Idle : DownloadQueueState()
}
