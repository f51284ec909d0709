// Stand-in for the audio engine SDK's SeekableInputStream (io.audioengine.mobile; the SDK is not served).
package io.audioengine.mobile

import java.io.IOException

interface SeekableInputStream {
    @Throws(IOException::class)
    fun seekTo(pos: Long)
}
