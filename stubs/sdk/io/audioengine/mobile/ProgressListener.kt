// Stand-in for the audio engine SDK's download ProgressListener (io.audioengine.mobile; the SDK is not served).
package io.audioengine.mobile

internal interface ProgressListener {
    fun update(download: Download, chapter: Chapter, bytesRead: Long, contentLength: Long, done: Boolean)
}
