package io.audioengine.mobile

import android.content.SharedPreferences
import rx.schedulers.Schedulers
import org.koin.core.parameter.parametersOf
import org.koin.core.component.inject
import rx.Observable
import java.util.concurrent.TimeUnit

class PlaybackEngine(private val audioEngineConfig: AudioEngineConfig) : AEKoinComponent() {
    private val sharedPreferences: SharedPreferences by inject()
    /**
     * The request manager is built from this engine's config, while the preferences and bus come
     * from the shared container. Two engines with different configs therefore still share one
     * request bus.
     */
    private val requestManager: PlaybackRequestManager by inject(parameters = { parametersOf(audioEngineConfig) })
    private val requestBus: RequestBus by inject()

    /**
     * Checks if the player is currently buffering.
     * @return true if buffering, otherwise false.
     */
    val isBuffering: Boolean
        get() = requestManager.getState().toBlocking().first() === PlayerState.BUFFERING

    /**
     * Checks if the player is paused.
     * @return true if paused, otherwise false.
     */
    val isPaused: Boolean
        get() = requestManager.getState().toBlocking().first() === PlayerState.PAUSED

    /**
     * Checks if the player is playing.
     * @return true if playing, otherwise false.
     */
    val isPlaying: Boolean
        get() = requestManager.getState().toBlocking().first() === PlayerState.PLAYING

    /**
     * Signals to the audio engine if audio focus should be managed to avoid overlapping audio while
     * playing.
     */
    fun manageAudioFocus(manageAudioFocus: Boolean) {
        // apply() writes asynchronously, so code that reads the preference right after this call
        // may still see the old value for a short time.
        sharedPreferences.edit().putBoolean(MANAGE_AUDIO_FOCUS, manageAudioFocus).apply()
    }

    /**
     * Signals to the audio engine if it should manage what happens when headphones are pulled out.
     */
    fun manageBecomingNoisy(becomingNoisy: Boolean) {
        sharedPreferences.edit().putBoolean(MANAGE_BECOMING_NOISY, becomingNoisy).apply()
    }

    /**
     * Tells the media player to play the next chapter relative to the last chapter played.
     */
    fun nextChapter() {
        requestBus.send(PlayNextRequest())
    }

    /**
     * Tells the media player to pause playback.
     */
    fun pause() {
        requestBus.send(PausePlaybackRequest())
    }

    /**
     * Tells the media player to play a new track.
     *
     * @param playRequest The PlayRequest contains the details about what chapter to play.
     */
    fun play(playRequest: PlayRequest): Observable<PlaybackEvent> {
        // The request is only queued on the bus. The stream returned here is the same shared
        // event stream that events() returns, not one scoped to this request.
        requestBus.send(playRequest)
        return requestManager.events()
    }

    /**
     * Tells the media player to play the previous chapter relative to the last chapter played.
     */
    fun previousChapter() {
        requestBus.send(PlayPreviousRequest())
    }

    /**
     * Tells the media player to resume playing a previously paused track.
     */
    fun resume() {
        requestBus.send(ResumeRequest())
    }

    /**
     * Tells the media player to seek to a specific point.
     *
     * @param milliseconds The location, in milliseconds, to seek to in the currently playing track.
     */
    fun seekTo(milliseconds: Long) {
        requestBus.send(SeekRequest(milliseconds))
    }

    /**
     * Tells the media player to stop playback.
     */
    fun stop() {
        requestBus.send(StopRequest())
    }

    /**
     * Get the events from the playback engine.
     *
     * @return a stream of PlaybackEvent objects.
     */
    fun events(): Observable<PlaybackEvent> {
        return requestManager.events()
    }

    /**
     * Gets the chapter for the active track.
     *
     * @return a Chapter or null.
     */
    val chapter: Chapter?
        get() = requestManager.getChapter()

    /**
     * Gets the content object associated with the active track.
     *
     * @return a Content object or null.
     */
    val content: Content?
        get() = requestManager.getContent()

    /**
     * Gets the current player position in milliseconds.
     *
     * @return number of milliseconds for the current player position.
     */
    val position: Long
        get() = requestManager.getPosition()

    /**
     * Speed goes straight to the request manager instead of through the bus, so unlike the other
     * commands it is neither queued nor throttled.
     */
    var speed: Float
        /**
         * Gets the speed that Audio is playing at.
         *
         * @return float representing the speed that audio is playing.
         */
        get() = requestManager.getSpeed()
        /**
         * Sets the speed that Audio is playing at.
         *
         * @param speed float representing the speed to play audio.
         */
        set(speed) {
            requestManager.setSpeed(speed)
        }

    /**
     * Gets the state of the player: playing, paused, buffering, etc.
     *
     * @return Stream of PlayerState objects.
     */
    val state: Observable<PlayerState>
        get() = requestManager.getState()

    /**
     * Every request sent through the bus is piped into the request manager. Play, pause, resume
     * and stop go through at once; a seek or chapter skip waits 300 ms and is dropped when another
     * request follows within that time, so a burst of taps such as several nextChapter calls does
     * not each reach the player.
     */
    init {
        requestBus
                .toObserverable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .debounce { if (it is PlayRequest || it is PausePlaybackRequest || it is ResumeRequest || it is StopRequest) Observable.empty<Long>() else Observable.timer(300, TimeUnit.MILLISECONDS) }
                .subscribe(requestManager)
    }

    companion object {
        /**
         * The keys are built from this prefix. Changing it orphans values that are already stored,
         * and every reader falls back to its default.
         */
        private const val PREFIX = "com.quanerel.audioengine.playback."
        /**
         * Key for Shared Preferences to delineate if we should control audio focus.
         */
        const val MANAGE_AUDIO_FOCUS = PREFIX + "MANAGE_AUDIO_FOCUS"
        /**
         * Key for Shared Preferences to delineate if we should manage what happens when headphones are
         * pulled out.
         */
        const val MANAGE_BECOMING_NOISY = PREFIX + "MANAGE_BECOMING_NOISY"
    }
}
