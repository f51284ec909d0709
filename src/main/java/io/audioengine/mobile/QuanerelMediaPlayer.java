/*
 * Plays a piece of content's chapters through one ExoPlayer instance as a single concatenated
 * playlist, and turns player callbacks into PlaybackEvent and PlayerState messages on the two
 * buses. The constructor creates a dedicated HandlerThread and builds the player there, and most
 * player calls are posted to that thread rather than made by the caller. loadAndPlay puts only the
 * requested chapter into the playlist and prepares it. When the playlist change is reported,
 * onTimelineChanged starts playback, seeks to the requested position and adds the other chapters
 * around it. While playing, a self-rescheduling runnable broadcasts progress and feeds the
 * listening tracker, and streaming of chapters not yet downloaded is gated by the request's wifi
 * flag and the current wifi connection.
 */
package io.audioengine.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import com.google.android.exoplayer2.util.Util;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import rx.Subscription;
import rx.Subscriber;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
/**
 * Acts as the player's event and audio listener, and as the ListeningSource the ListeningTracker
 * reads session, device and speed details from.
 */
class QuanerelMediaPlayer implements Player.EventListener, AudioRendererEventListener, ListeningSource {
    private PersistenceEngine persistenceEngine;
    private AudioEngineConfig audioEngineConfig;
    /**
     * Starts as a Content with an empty id, so it is non-null before the first loadAndPlay
     * replaces it.
     */
    private Content content = Content.builder().id("").build();
    /**
     * Playlist given to the player; loadAndPlay clears and refills it, and every entry carries its
     * Chapter as the media source tag.
     */
    private ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
    private SimpleExoPlayer simpleExoPlayer;
    private final Handler quanerelMediaPlayerHandler;
    private final HandlerThread quanerelMediaPlayerThread;
    private final ListeningTracker listeningTracker;
    private final SharedPreferences sharedPreferences;
    private final AudioManager audioManager;
    private final PowerManager powerManager;
    private PlayerEventBus eventBus;
    private PlayerStateBus stateBus;
    /**
     * Last ExoPlayer state seen, kept so transitions such as buffering to ready or ready to idle
     * can be told apart.
     */
    private int previousState;
    private PlayRequest playRequest;
    private List<Chapter> chapters;
    private Chapter currentChapter;
    /**
     * Position sampled on the last progress tick; getPosition returns this instead of asking the
     * player.
     */
    private long currentPosition;
    /**
     * Set by a seek discontinuity or a broadcasting seekTo, and cleared on the next READY state,
     * which sends SEEK_COMPLETE if it was set.
     */
    private boolean seeking;
    /**
     * Speed last reported by the player; a difference on a progress tick triggers a rate-change
     * event, and resume restarts at this speed.
     */
    private float lastSpeed;
    private boolean focusPause;
    /**
     * Chapter named in the latest loadAndPlay; onTimelineChanged seeks to it and uses its list
     * index to order the other chapters.
     */
    private Chapter requestedChapter;
    /**
     * Subscription that adds the remaining chapters; a new loadAndPlay cancels it before building
     * a new playlist.
     */
    private Subscription loadingChapters;

    QuanerelMediaPlayer(
            AudioEngineConfig audioEngineConfig,
            PersistenceEngine persistenceEngine,
            SharedPreferences sharedPreferences,
            AudioManager audioManager,
            PowerManager powerManager,
            PlayerEventBus eventBus,
            PlayerStateBus stateBus
    ) {
        this.audioEngineConfig = audioEngineConfig;
        this.persistenceEngine = persistenceEngine;
        this.sharedPreferences = sharedPreferences;
        this.audioManager = audioManager;
        this.powerManager = powerManager;
        // The thread has to be started before its looper is requested for the handler.
        quanerelMediaPlayerThread = new HandlerThread("QuanerelMediaPlayer");
        quanerelMediaPlayerThread.start();
        quanerelMediaPlayerHandler = new Handler(quanerelMediaPlayerThread.getLooper());
        listeningTracker = new ListeningTracker(this.audioEngineConfig.context(), this);
        // The same package check guards every tracker call, so for that package the tracker is
        // never started or fed.
        if (!restrictListening()) {
            listeningTracker.start();
        }


        // The player is built on the handler thread, so its listener callbacks arrive on that
        // thread's looper. simpleExoPlayer stays null until this runnable has run, so code that
        // touches it directly depends on that having happened.
        quanerelMediaPlayerHandler.post(() -> {
            Thread.currentThread().toString();

            simpleExoPlayer = new SimpleExoPlayer.Builder(audioEngineConfig.context()).build();
            simpleExoPlayer.addListener(this);
        });

        this.eventBus = eventBus;
        this.stateBus = stateBus;
        // Publishes IDLE at once and sets previousState to match, so the first real state change
        // is compared against idle.
        sendState(PlayerState.IDLE);
        previousState = Player.STATE_IDLE;
        lastSpeed = 1f;
    }

    /**
     * Never returns null: before any chapter is known it gives a fresh empty Chapter.
     */
    Chapter getChapter() {
        return currentChapter == null ? new Chapter() : currentChapter;
    }

    /**
     * Reads the chapters back from the player's current timeline, in playlist order, by taking
     * each window's tag set in createMediaSource. It runs on the caller's thread, not the handler
     * thread.
     */
    List<Chapter> getChapters() {
        List<Chapter> chapters = new ArrayList<>();
        Timeline timeline = simpleExoPlayer.getCurrentTimeline();
        for (int i = 0; i < timeline.getWindowCount(); i++) {
            Timeline.Window item = new Timeline.Window();
            item = timeline.getWindow(i, item, true);
            chapters.add((Chapter) item.tag);
        }

        return chapters;
    }

    /**
     * Bluetooth A2DP is checked before the wired headset, so when both report on the answer is
     * Bluetooth; any exception from the audio manager gives Unknown.
     */
    @Override
    public String getPathToEar() {
        String pathToEar = "Unknown";
        try {
            pathToEar = "Speaker";
            if (audioManager.isBluetoothA2dpOn()) {
                pathToEar = "Bluetooth";
            } else if (audioManager.isWiredHeadsetOn()) {
                pathToEar = "Wired";
            }
        } catch (Exception e) {
            pathToEar = "Unknown";
        }

        return pathToEar;
    }

    /**
     * Generates a random UUID on first use and stores it in the default preferences under
     * AEListenUUID, so later calls return the same id.
     */
    @Override
    public String getUuid() {
        SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(audioEngineConfig.context());
        String id = preferences.getString("AEListenUUID", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(audioEngineConfig.context()).edit().putString("AEListenUUID", id).apply();
        }

        return id;
    }

    /**
     * Plays only when the chapter is downloaded or streaming is allowed; otherwise it just sends a
     * RESTRICTED_TO_WIFI error and leaves the current playlist as it is.
     */
    void loadAndPlay(
            Content content,
            List<Chapter> chapters,
            Chapter chapter,
            PlayRequest playRequest
    ) {
        if (chapter.getDownloadStatus() == DownloadStatus.DOWNLOADED || streamingAllowed(playRequest)) {
            // Stops an earlier load from appending its chapters to the playlist about to be built.
            if (loadingChapters != null && !loadingChapters.isUnsubscribed()) {
                loadingChapters.unsubscribe();
            }

            // Holds the preparing lock so onTimelineChanged and updatePlaylist never see the
            // content, request, chapter list and playlist half updated.
            synchronized (preparing) {
                this.content = content;
                this.playRequest = playRequest;
                this.chapters = chapters;
                this.requestedChapter = chapter;
                // Only the requested chapter goes in here; the others are added once the prepared
                // timeline is reported.
                concatenatingMediaSource.clear();
                concatenatingMediaSource.addMediaSource(createMediaSource(chapter));
                quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.prepare(concatenatingMediaSource));
            }
        } else {
            sendEvent(true, AudioEngineEvent.RESTRICTED_TO_WIFI, "Playback restricted to wifi.");
        }
    }

    /**
     * Checks the chapter the player would move to; when there is no next window, getNextChapter
     * falls back to the current chapter.
     */
    void next() {
        if (getNextChapter().getDownloadStatus() == DownloadStatus.DOWNLOADED || streamingAllowed(playRequest)) {
            quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.next());
        } else {
            quanerelMediaPlayerHandler.post(() -> sendEvent(true, AudioEngineEvent.RESTRICTED_TO_WIFI, "Playback restricted to wifi."));
        }
    }

    /**
     * Each listed error type becomes an AUDIO_FORMAT_ERROR carrying the message of that type's
     * cause; any other type becomes UNKNOWN_PLAYBACK_ERROR with the error's own message or a
     * default text.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        error.getMessage();

        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            sendEvent(true, PlaybackEvent.AUDIO_FORMAT_ERROR, error.getSourceException().getMessage());
        } else if (error.type == ExoPlaybackException.TYPE_RENDERER) {
            sendEvent(true, PlaybackEvent.AUDIO_FORMAT_ERROR, error.getRendererException().getMessage());
        } else if (error.type == ExoPlaybackException.TYPE_UNEXPECTED) {
            sendEvent(true, PlaybackEvent.AUDIO_FORMAT_ERROR, error.getUnexpectedException().getMessage());
        } else if (error.type == ExoPlaybackException.TYPE_REMOTE) {
            sendEvent(true, PlaybackEvent.AUDIO_FORMAT_ERROR, error.getUnexpectedException().getMessage());
        } else if (error.type == 4) {
            sendEvent(true, PlaybackEvent.AUDIO_FORMAT_ERROR, error.getUnexpectedException().getMessage());
        } else {
            String message = "Unknown ExoPlayer exception occurred.";
            if (error.getMessage() != null) {
                message = error.getMessage();
            }
            sendEvent(true, PlaybackEvent.UNKNOWN_PLAYBACK_ERROR, message);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended
        if (playbackState == Player.STATE_IDLE) {
            sendState(PlayerState.IDLE);
            // Stops the progress loop, since a stopped or reset player has no position worth
            // reporting.
            quanerelMediaPlayerHandler.removeCallbacks(progressUpdate);
            if (sharedPreferences.getBoolean(PREF_MANAGE_BECOMING_NOISY, true)) {
                quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setHandleAudioBecomingNoisy(true));
            }

            // Reports a stop only when the player was playing (ready with play requested) just
            // before going idle.
            if (previousState == Player.STATE_READY && playWhenReady) {
                sendEvent(false, PlaybackEvent.PLAYBACK_STOPPED, "Playback has stopped.");
            }
        } else if (playbackState == Player.STATE_BUFFERING) {
            sendEvent(false, PlaybackEvent.PLAYBACK_BUFFERING_STARTED, "Playback buffering started.");
            sendState(PlayerState.BUFFERING);
        } else if (playbackState == Player.STATE_READY) {
            // Buffering-ended is sent only when the previous state was buffering, not when READY
            // follows a pause.
            if (previousState == Player.STATE_BUFFERING) {
                sendEvent(false, PlaybackEvent.PLAYBACK_BUFFERING_ENDED, "Playback buffering ended.");
            }

            if (seeking) {
                sendEvent(false, PlaybackEvent.SEEK_COMPLETE, "Playback seek complete.");
            }

            // Every READY clears the seek flag, so SEEK_COMPLETE is sent at most once per seek.
            seeking = false;
            if (playWhenReady) {
                sendEvent(false, PlaybackEvent.PLAYBACK_STARTED, "Playback started.");
                sendState(PlayerState.PLAYING);
                startProgressBroadcast();
            } else {
                sendEvent(false, PlaybackEvent.PLAYBACK_PAUSED, "Playback paused.");
                sendState(PlayerState.PAUSED);
                stopProgressBroadcast();
            }
        } else if (playbackState == Player.STATE_ENDED) {
            // STOPPED is published at every end, but PLAYBACK_ENDED only when no chapter follows.
            if (lastChapter()) {
                sendEvent(false, PlaybackEvent.PLAYBACK_ENDED, "Playback has ended.");
            }

            sendState(PlayerState.STOPPED);
            stopProgressBroadcast();
        }

        // Updated last, so every comparison above sees the state from before this callback.
        previousState = playbackState;
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // updateCurrentChapter posts its work, and the runnables and events posted below run after
        // it on the same thread, so they see the new chapter.
        updateCurrentChapter();
        // Reason 0: automatic transition to the next chapter, 1: seek
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            // On an automatic move to the next chapter, playbackEvent reports this event with the
            // previous chapter, the one that just finished.
            sendEvent(false, PlaybackEvent.CHAPTER_PLAYBACK_COMPLETED, "Chapter playback complete.");
            quanerelMediaPlayerHandler.post(() -> {
                if (getChapter().getDownloadStatus() == DownloadStatus.DOWNLOADED || streamingAllowed(playRequest)) {
                    sendEvent(false, PlaybackEvent.PLAYBACK_STARTED, "Playback started.");
                } else {
                    sendEvent(true, AudioEngineEvent.RESTRICTED_TO_WIFI, "Playback restricted to wifi.");
                    // The player has already moved into a chapter that may not be streamed, so
                    // playback is stopped.
                    stop();
                }
            });
        } else if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            seeking = true;
        }
    }

    /**
     * Prefers the tag of the player's current window. When the timeline is empty, it falls back to
     * the tag of the playlist entry at the current window index if that index is in range;
     * otherwise currentChapter is left unchanged.
     */
    private void updateCurrentChapter() {
        Thread.currentThread().toString();
        quanerelMediaPlayerHandler.post(() -> {
            if (simpleExoPlayer.getCurrentTimeline().getWindowCount() > 0) {
                currentChapter = (Chapter) simpleExoPlayer.getCurrentTag();
            } else if (simpleExoPlayer.getCurrentWindowIndex() >= 0 && concatenatingMediaSource.getSize() > 0 && simpleExoPlayer.getCurrentWindowIndex() < concatenatingMediaSource.getSize()) {
                currentChapter = (Chapter) concatenatingMediaSource.getMediaSource(simpleExoPlayer.getCurrentWindowIndex()).getTag();
            }
        });
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // Only the playlist-changed reason starts playback, so other timeline updates do not
        // restart or seek.
        if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
            synchronized (preparing) {
                start(playRequest.getSpeed());
                // Passes false so the initial positioning does not produce a SEEK_COMPLETE event.
                seekTo(requestedChapter, playRequest.getPosition(), false);
                int requestedIndex = chapters.indexOf(requestedChapter);
                // Emits the other chapters on the player thread, in list order, skipping the
                // requested one that is already in the playlist.
                loadingChapters = rx.Observable.from(chapters).subscribeOn(rx.android.schedulers.AndroidSchedulers.from(getLooper())).filter(
                        // The requested chapter is already in the playlist.
                        (Chapter chapter) -> !chapter.equals(requestedChapter)
                ).subscribe(new Subscriber<Chapter>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                    }

                    @Override
                    public void onNext(Chapter chapter) {
                        chapter.friendlyName();
                        chapters.indexOf(chapter);
                        // Chapters that come before the requested one are inserted at their list
                        // index, and later ones are appended. For [A,B,C,D] with C requested: [C]
                        // becomes [A,C], then [A,B,C], then [A,B,C,D].
                        if (chapters.indexOf(chapter) < requestedIndex) {
                            concatenatingMediaSource.addMediaSource(chapters.indexOf(chapter), createMediaSource(chapter));
                        } else {
                            concatenatingMediaSource.addMediaSource(createMediaSource(chapter));
                        }
                    }
                });
            }
        }
    }

    /**
     * Mirrors next: it checks the chapter the player would move back to, which falls back to the
     * current chapter when there is no previous window.
     */
    void previous() {
        if (getPreviousChapter().getDownloadStatus() == DownloadStatus.DOWNLOADED || streamingAllowed(playRequest)) {
            quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.previous());
        } else {
            quanerelMediaPlayerHandler.post(() -> sendEvent(true, AudioEngineEvent.RESTRICTED_TO_WIFI, "Playback restricted to wifi."));
        }
    }

    /**
     * Runs directly on the calling thread. It seeks to the first window whose tag equals the
     * chapter, and does nothing when no window matches; any exception on the way is sent as an
     * AUDIO_SEEK_ERROR.
     */
    void seekTo(Chapter chapter, long chapterPosition, boolean doBroadcast) {
        seeking = doBroadcast;
        try {
            Timeline timeline = simpleExoPlayer.getCurrentTimeline();
            timeline.getWindowCount();
            for (int i = 0; i < timeline.getWindowCount(); i++) {
                Timeline.Window item = new Timeline.Window();
                item = timeline.getWindow(i, item, true);
                ((Chapter) item.tag).friendlyName();
                if (chapter.equals((Chapter) item.tag)) {
                    simpleExoPlayer.seekTo(i, chapterPosition);
                    return;
                }
            }
        } catch (Exception e) {
            e.getMessage();

            sendEvent(true, PlaybackEvent.AUDIO_SEEK_ERROR, e.getMessage());
        }
    }

    /**
     * Seeks within the current window. An illegal position is reported with the position and the
     * current chapter's name instead of being thrown.
     */
    void seekTo(long position) {
        quanerelMediaPlayerHandler.post(() -> {
            try {
                simpleExoPlayer.seekTo(position);
            } catch (IllegalSeekPositionException e) {
                e.getMessage();
                sendEvent(true, PlaybackEvent.AUDIO_SEEK_ERROR, String.format("Illegal seek position '%s' in chapter '%s'", position, getChapter().friendlyName()));
            }
        });
    }

    /**
     * Changes only the speed; the pitch is fixed at 1.
     */
    void setSpeed(float speed) {
        PlaybackParameters params = new PlaybackParameters(speed, 1);
        quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setPlaybackParameters(params));
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Ignored
    }

    @Override
    public void onSeekProcessed() {
        // Ignored
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Ignored
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // Ignored
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // Ignored
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Ignored
    }

    public void onAudioSessionId(int sessionId) {
        // Ignored
    }

    /**
     * The resulting READY state with playWhenReady false is what publishes PAUSED and stops the
     * progress loop.
     */
    void pause() {
        quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setPlayWhenReady(false));
    }

    /**
     * Restarts at lastSpeed, the rate last seen on a progress tick, after the same download or
     * wifi check used elsewhere.
     */
    void resume() {
        quanerelMediaPlayerHandler.post(() -> {
            if (getChapter().getDownloadStatus() == DownloadStatus.DOWNLOADED || streamingAllowed(playRequest)) {
                start(getSpeed());
            } else {
                sendEvent(true, AudioEngineEvent.RESTRICTED_TO_WIFI, "Playback restricted to wifi.");
            }
        });
    }

    /**
     * The speed, audio settings and play flag are all posted in this order, so the handler applies
     * them before playback begins. The second argument of setAudioAttributes makes the player
     * manage audio focus; both preferences default to true.
     */
    void start(float speed) {
        setSpeed(speed);
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_SPEECH).build();
        if (sharedPreferences.getBoolean(PREF_MANAGE_AUDIO_FOCUS, true)) {
            quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setAudioAttributes(audioAttributes, true));
        } else {
            quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setAudioAttributes(audioAttributes, false));
        }

        if (sharedPreferences.getBoolean(PREF_MANAGE_BECOMING_NOISY, true)) {
            quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setHandleAudioBecomingNoisy(true));
        } else {
            quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setHandleAudioBecomingNoisy(false));
        }

        quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.setPlayWhenReady(true));
    }

    /**
     * The player then goes idle, which sends IDLE and stops the progress loop in
     * onPlayerStateChanged.
     */
    void stop() throws IllegalStateException {
        quanerelMediaPlayerHandler.post(() -> simpleExoPlayer.stop());
    }

    /**
     * The same Runnable instance is posted and removed, so removeCallbacks can find pending ticks.
     */
    private Runnable progressUpdate = () -> broadcastProgress();
    /**
     * Lock shared by loadAndPlay, onTimelineChanged and updatePlaylist around playlist changes.
     */
    private final Object preparing = new Object();

    private void broadcastProgress() {
        // Continues only while playing or buffering; in any other state it does not reschedule,
        // which ends the loop.
        if (simpleExoPlayer.getPlaybackState() == Player.STATE_READY && getPlayWhenReady() ||
                simpleExoPlayer.getPlaybackState() == Player.STATE_BUFFERING) {
            Chapter chapter = getChapter();
            long position = simpleExoPlayer.getCurrentPosition();
            currentPosition = position;
            long duration = simpleExoPlayer.getDuration();
            float speed = simpleExoPlayer.getPlaybackParameters().speed;
            if (content != null && chapter != null) {
                eventBus.send(new PlaybackEvent(null, false, PlaybackEvent.PLAYBACK_PROGRESS_UPDATE, "Progress updated.", null, content, chapter,
                        position, duration, simpleExoPlayer.getBufferedPosition(), simpleExoPlayer.getBufferedPercentage(), speed,
                        chapter.getDownloadStatus() != DownloadStatus.DOWNLOADED));
            }

            // Whole seconds of chapter position, which is what the listening tracker receives.
            long seconds = position / 1000;
            if (speed != lastSpeed) {
                lastSpeed = speed;
                eventBus.send(new PlaybackEvent(null, false, PlaybackEvent.PLAYBACK_RATE_CHANGE, "Progress update", null, content, getChapter(),
                        position, duration, simpleExoPlayer.getBufferedPosition(), simpleExoPlayer.getBufferedPercentage(), speed,
                        chapter.getDownloadStatus() != DownloadStatus.DOWNLOADED));
            }

            if (!restrictListening()) {
                listeningTracker.listenToSecond(chapter.getPlaylistToken(), content, chapter, seconds);
            }

            // Spaces ticks by one second of content: at speed 2 the delay is 500 ms, and at 0.5 it
            // is 2000 ms.
            float interval = 1000f / speed;
            Math.round(interval);
            quanerelMediaPlayerHandler.postDelayed(progressUpdate, Math.round(interval));
        }
    }

    /**
     * Replaces every playlist entry with the same content id, part and chapter number with a new
     * source built from the given chapter, which picks a local or HTTP source by its download
     * status. It does nothing when the chapter equals the one playing.
     */
    public void updatePlaylist(Chapter chapter) {
        if (getChapter() != null && !getChapter().equals(chapter)) {
            synchronized (preparing) {
                concatenatingMediaSource.getSize();
                for (int i = 0; i < concatenatingMediaSource.getSize(); i++) {
                    Chapter mediaChapter = (Chapter) concatenatingMediaSource.getMediaSource(i).getTag();
                    if (mediaChapter.getContentId().equals(chapter.getContentId()) && mediaChapter.getPart() == chapter.getPart() && mediaChapter.getChapter() == chapter.getChapter()) {
                        concatenatingMediaSource.removeMediaSource(i);
                        concatenatingMediaSource.addMediaSource(i, createMediaSource(chapter));
                    }
                }
            }
        }
    }

    private void startProgressBroadcast() {
        // Removing pending ticks first keeps only one progress loop running.
        quanerelMediaPlayerHandler.removeCallbacks(progressUpdate);
        quanerelMediaPlayerHandler.post(progressUpdate);
    }

    private void stopProgressBroadcast() {
        quanerelMediaPlayerHandler.removeCallbacks(progressUpdate);
        // Also ends the tracker's listening span, unless the package check disables tracking.
        if (!restrictListening()) {
            listeningTracker.listeningEnded();
        }
    }

    private boolean getPlayWhenReady() {
        return simpleExoPlayer.getPlayWhenReady();
    }

    private void sendEvent(boolean isError, Integer code, String message) {
        // Posting builds the event on the player thread, after any work posted before it, such as
        // a chapter update.
        quanerelMediaPlayerHandler.post(() -> eventBus.send(
                playbackEvent(isError, code, message)
        ));
    }

    /**
     * For CHAPTER_PLAYBACK_COMPLETED, when another chapter follows, the player has already moved
     * on, so the event names the previous chapter. Positions and speed are still read from the
     * player's current state.
     */
    private PlaybackEvent playbackEvent(boolean isError, Integer code, String message) {
        PlaybackEvent event = null;
        if (lastChapter() || !code.equals(PlaybackEvent.CHAPTER_PLAYBACK_COMPLETED)) {
            Chapter chapter = getChapter();
            event = new PlaybackEvent(
                    null,
                    isError,
                    code,
                    message,
                    null,
                    content,
                    chapter,
                    simpleExoPlayer.getContentPosition(),
                    simpleExoPlayer.getDuration(),
                    simpleExoPlayer.getBufferedPosition(),
                    simpleExoPlayer.getBufferedPercentage(),
                    simpleExoPlayer.getPlaybackParameters().speed,
                    chapter.getDownloadStatus() != DownloadStatus.DOWNLOADED
            );
        } else {
            Chapter previousChapter = getPreviousChapter();
            event = new PlaybackEvent(
                    null,
                    isError,
                    code,
                    message,
                    null,
                    content,
                    previousChapter,
                    simpleExoPlayer.getContentPosition(),
                    simpleExoPlayer.getDuration(),
                    simpleExoPlayer.getBufferedPosition(),
                    simpleExoPlayer.getBufferedPercentage(),
                    simpleExoPlayer.getPlaybackParameters().speed,
                    previousChapter.getDownloadStatus() != DownloadStatus.DOWNLOADED
            );
        }

        return event;
    }

    private boolean lastChapter() {
        // True when the timeline has windows but none follows the current one.
        return !simpleExoPlayer.getCurrentTimeline().isEmpty() && simpleExoPlayer.getNextWindowIndex() == C.INDEX_UNSET;
    }

    /**
     * Preference keys for the noisy-audio and audio-focus behaviour; both are read with a default
     * of true.
     */
    private static final String PREF_MANAGE_BECOMING_NOISY = "com.quanerel.audioengine.playback.MANAGE_BECOMING_NOISY";
    private static final String PREF_MANAGE_AUDIO_FOCUS = "com.quanerel.audioengine.playback.MANAGE_AUDIO_FOCUS";

    private Chapter getPreviousChapter() {
        // Uses the previous window's tag when that index exists and is within getChapters;
        // otherwise it falls back to the current chapter.
        return simpleExoPlayer.getPreviousWindowIndex() == C.INDEX_UNSET || getChapters().size() <= simpleExoPlayer.getPreviousWindowIndex() ? getChapter() == null ? new Chapter() : getChapter() : getChapters().get(simpleExoPlayer.getPreviousWindowIndex());
    }

    private Chapter getNextChapter() {
        return simpleExoPlayer.getNextWindowIndex() == C.INDEX_UNSET || getChapters().size() <= simpleExoPlayer.getNextWindowIndex() ? getChapter() == null ? new Chapter() : getChapter() : getChapters().get(simpleExoPlayer.getNextWindowIndex());
    }

    /**
     * True only when the app's package name equals one fixed value; this turns off all
     * listening-tracker calls.
     */
    private boolean restrictListening() {
        return audioEngineConfig.context().getPackageName().equals("com.quanerel.authorsdirect");
    }

    private boolean streamingAllowed(PlayRequest playRequest) {
        // Streaming is allowed when a request exists and does not restrict to wifi, or when wifi
        // is connected; a null request leaves the decision to wifi alone.
        return (playRequest != null && playRequest.getRestrictToWifi() == false) || wifiConnected();
    }

    private MediaSource createMediaSource(Chapter chapter) {
        com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
        // Chapters not downloaded are read over HTTP with a user agent naming the SDK version;
        // downloaded ones go through AudioEngineDataSourceFactory with the persistence engine.
        if ((!chapter.getDownloadStatus().equals(DownloadStatus.DOWNLOADED))) {
            dataSourceFactory = new DefaultHttpDataSourceFactory(
                    Util.getUserAgent(audioEngineConfig.context(), String.format("Android SDK %s", audioEngineConfig.version())));
        } else {
            dataSourceFactory = new AudioEngineDataSourceFactory(audioEngineConfig.context(), persistenceEngine);
        }
        // The tag makes the Chapter recoverable from the timeline windows and the playlist
        // entries.
        return new ProgressiveMediaSource.Factory(dataSourceFactory).setTag(chapter).createMediaSource(Uri.parse(chapter.getUrl()));
    }

    private boolean wifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) audioEngineConfig.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isConnected = networkInfo.isConnected();

        return isConnected;
    }

    private void sendState(PlayerState state) {
        stateBus.send(state);
    }

    rx.Observable<PlayerState> getPlayerState() {
        // Slow subscribers get only the newest state, while events() buffers every event.
        return stateBus.toObserverable().onBackpressureLatest();
    }

    PlayerEventBus getEventBus() {
        return eventBus;
    }

    PlayerStateBus getStateBus() {
        return stateBus;
    }

    /**
     * Looper of the player thread; onTimelineChanged schedules chapter loading on it.
     */
    Looper getLooper() {
        return quanerelMediaPlayerHandler.getLooper();
    }

    rx.Observable<PlaybackEvent> events() {
        return eventBus.toObserverable().onBackpressureBuffer();
    }

    @Override
    public SystemInfo getSystemInfo() {
        return new SystemInfo(Build.MODEL, Build.VERSION.RELEASE);
    }

    public String getLicense() {
        // Reads the license of the latest play request.
        return playRequest.getLicense();
    }

    public String getPlaylistToken() {
        return getChapter() == null ? null : getChapter().playlistToken();
    }

    @Override
    public String getSessionId() {
        return audioEngineConfig.sessionId();
    }

    @Override
    public Float getSpeed() {
        // Returns the speed seen on the last progress tick, which can lag behind a setSpeed call.
        return lastSpeed;
    }

    @Override
    public AudioEngineInfo getAudioEngineInfo() {
        return new AudioEngineInfo(audioEngineConfig.version(), "v4");
    }

    @Override
    public String getScreenState() {
        // On means the device is interactive.
        return powerManager.isInteractive() ? "On" : "Off";
    }

    public Content getContent() {
        return content;
    }

    /**
     * Position from the last progress tick, so it stays fixed while paused or idle.
     */
    long getPosition() {
        return currentPosition;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        // Do nothing
    }

    @Override
    public void onAudioEnabled(DecoderCounters counters) {
        // Do nothing
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
        // Do nothing
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {
        // Do nothing
    }

    @Override
    public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // Do nothing
    }

    @Override
    @Deprecated
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }
}
