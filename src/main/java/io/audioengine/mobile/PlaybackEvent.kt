/*
 * Each event from the playback engine is one immutable record that carries the shared id, error
 * flag, code and message fields plus a snapshot of content, chapter, position, buffering and
 * speed. A field left out falls back to its default: zero for positions and buffering, 1.0 for
 * speed, and true for streaming.
 */
package io.audioengine.mobile

/**
 * Represents a playback event. These are the events returned from the PlaybackEngine.
 * See: PlaybackEngine.events()
 */
data class PlaybackEvent(
    override val id: String? = null,
    override val isError: Boolean = false,
    override val code: Int? = null,
    override val message: String? = null,
    val shortMessage: String? = null,
    val content: Content? = null,
    val chapter: Chapter? = null,
    val position: Long? = 0,
    val duration: Long? = 0,
    val bufferedPosition: Long? = 0,
    val bufferedPercentage: Int? = 0,
    val speed: Float? = 1.0f,
    val isStreaming: Boolean? = true
) : AudioEngineEvent() {
    /**
     * Codes from 50000 to 50010 are chapter and playback events, and codes from 51000 up are
     * errors. Audio focus failure is also in that error range, even though it is listed apart.
     */
    companion object {
        // Chapter events
        const val CHAPTER_PLAYBACK_COMPLETED = 50001

        // Playback events
        const val PLAYBACK_STARTED = 50000
        const val PLAYBACK_ENDED = 50002
        const val PLAYBACK_PAUSED = 50003
        const val PLAYBACK_STOPPED = 50004
        const val PLAYBACK_PREPARING = 50005
        const val PLAYBACK_BUFFERING_STARTED = 50006
        const val PLAYBACK_BUFFERING_ENDED = 50007
        const val SEEK_COMPLETE = 50008
        const val PLAYBACK_PROGRESS_UPDATE = 50009
        const val PLAYBACK_RATE_CHANGE = 50010

        // Generic error events
        const val UNKNOWN_PLAYBACK_ERROR = 51000
        const val AUDIO_FORMAT_ERROR = 51001
        const val ERROR_PREPARING_PLAYER = 51018
        const val NO_CURRENT_CONTENT = 51030
        const val NO_CURRENT_CHAPTER = 51031
        const val AUDIO_SEEK_ERROR = 51032

        // Audio focus errors
        const val UNABLE_TO_ACQUIRE_AUDIO_FOCUS = 51015
    }
}
