/*
 * Holds the application name, version and audio engine configuration together as one immutable
 * value.
 */
package io.audioengine.mobile

data class LoggingConfig(
        val applicationName: String,
        val applicationVersion: String,
        val audioEngineConfig: AudioEngineConfig
)
