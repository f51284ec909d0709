/*
 * The interface mixes commands to the screen with queries for duration, position and progress.
 * Among the callers shown, PlayerStateListener sends the play state, the end of a track and the
 * layout choice (1 or 2), and SourceLoadListener sends failed loads. Every call goes to whichever
 * screen implements the interface.
 */
package app.media;

import java.util.List;

/**
 * The player screen as its presenter, player and player listeners see it (ExoPlayerActivity,
 * QuanerelActivity): positions are in milliseconds, seeks and the pending seek in seconds.
 */
public interface PlaybackCallbacks {

    /** Seeks the player to a position in seconds, crediting the sleep timer with the jump. */
    void onSeekRequested(long position);

    /** Called on each progress tick and after the sleep timer changes. */
    void onUiRefresh();

    /** Loads another media file (path) whose length is startPos. */
    void onSourceChanged(String path, long startPos);

    /** Seeks through the player's controls to a position in seconds. */
    void onSeekPosition(long position);

    /** Starts playback, or hands over to the presenter when already playing; applies a pending seek. */
    void onTogglePlayback();

    /** Opens the sleep timer dialog. */
    void onSleepTimerClick();

    void onSleepFinished();

    /**
     * PlayerStateListener calls this each time ExoPlayer's isPlaying value changes, passing the
     * new value.
     */
    void showPlayPause(boolean playing);

    /** Shows the table of contents (chapters) panel. */
    void onChaptersUpdated();

    /** The current track has ended: next chapter, or stop (sleep timer, last chapter). */
    void onResumePlayback();

    /** Bookmark markers, in percent of the duration. */
    void onBookmarksLoaded(List<Integer> markers);

    /** True while the user holds playback (paused or seeking): focus changes do not resume it. */
    void setSeeking(boolean seeking);

    /** A new player was built: the screen attaches its view to it. */
    void attachPlayerView();

    /** 1 = audio layout, other values = video layout. */
    void setPlayerMode(int mode);

    void resetPlayer();

    void setMediaTitle2(String mediaTitle);

    void setChapterTitle(String title);

    long getDuration();

    long getPosition();

    double getProgressPercent();

    /**
     * SourceLoadListener calls this when a media load fails without having been canceled.
     */
    void stopPlaybackOnUi();

    void setPlaybackSpeed(float playbackSpeed);

    void setAccessibilityVisible(boolean visible);

    /** Opens the bookmark dialog (playback paused). */
    void onBookmarkRequested();

    /** A seek in seconds applied at the next onTogglePlayback. */
    void setPendingSeek(long position);
}
