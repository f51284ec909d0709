// Stand-in for the audio engine SDK's LogLevel (io.audioengine.mobile; the SDK is not served).
package io.audioengine.mobile

enum class LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }
