// Stand-in for the audio engine SDK's log helper (io.audioengine.mobile; the SDK is not served): "text".d() logs at debug level.
package io.audioengine.mobile

import timber.log.Timber

internal fun String.d() = Timber.d(this)
