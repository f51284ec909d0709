// Stand-in for the audio engine SDK's MoveProgressListener (io.audioengine.mobile; the SDK is not served).
package io.audioengine.mobile

interface MoveProgressListener {
    fun update(content: Content, chapter: Chapter, read: Long, size: Long, done: Boolean)
}
