// Stand-in for the audio engine SDK's DownloadStatus (io.audioengine.mobile; the SDK is not served).
package io.audioengine.mobile

enum class DownloadStatus { NOT_DOWNLOADED, QUEUED, DOWNLOADING, PAUSED, DOWNLOADED }
