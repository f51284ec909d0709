// Stand-in for the audio engine SDK's PlayerState (io.audioengine.mobile; the SDK is not served).
package io.audioengine.mobile

enum class PlayerState { IDLE, PREPARING, BUFFERING, PLAYING, PAUSED, STOPPED }
