// Stand-in for the audio engine SDK's AudioEngineConfig (io.audioengine.mobile; the SDK is not served): what the engine is set up with.
package io.audioengine.mobile

import android.content.Context

interface AudioEngineConfig {
    fun context(): Context

    fun endPoint(): String

    fun logLevel(): LogLevel

    fun sessionId(): String

    fun version(): String
}
