package app.player2;

import java.util.List;

/**
 * Callbacks for controlling and querying playback.
 */
public interface PlaybackCallbacks {

    /** Pauses playback. */
    void pause();

    /** Releases the playback session. */
    void release();

    /** Prepares the media for playback. */
    void prepare();

    /** Starts or resumes playback. */
    void play();

    /**
     * Seeks to a specific position in the media.
     *
     * @param position The position to seek to.
     */
    void seekTo(long position);

    /**
     * Sets the playback rate (speed) of the media.
     *
     * @param rate The desired playback rate.
     */
    void setPlaybackRate(float rate);

    /**
     * Sets the volume level of the playback.
     *
     * @param volume The volume level.
     */
    void setVolume(int volume);

    /**
     * Sets whether the playback is muted.
     *
     * @param muted {@code true} to mute audio, {@code false} to unmute.
     */
    void setMuted(boolean muted);

    /**
     * Sets the source for the playback.
     *
     * @param source The media to play.
     */
    void setSource(String source);

    /**
     * Sets whether the playback should loop.
     *
     * @param looping {@code true} to loop playback, {@code false} to play once.
     */
    void setLooping(boolean looping);

    /**
     * Sets whether playback should start automatically.
     *
     * @param autoPlay {@code true} to autoplay, {@code false} otherwise.
     */
    void setAutoPlay(boolean autoPlay);

    /**
     * Sets the bookmarks of the media.
     *
     * @param bookmarks The bookmark positions.
     */
    void setBookmarks(List<Integer> bookmarks);

    /** Toggles playback. */
    void togglePlayback();

    /** Show controls. */
    void showControls();

    /**
     * Rewinds the playback.
     */
    void rewind();

    /**
     * Skips forward by the specified duration.
     *
     * @param millis The duration to skip.
     */
    void skipForward(long millis);

    /**
     * Refreshes the playback state.
     */
    void refresh();

    /**
     * Skips to the next media item.
     */
    void skipToNext();

    /**
     * Skips to the previous media item.
     */
    void skipToPrevious();

    /**
     * Clears the playback queue.
     */
    void clearQueue();

    /**
     * Sets the starting position for playback.
     *
     * @param position The position to start playback from.
     */
    void setStartPosition(long position);

    /**
     * Retrieves the current playback position.
     *
     * @return The current position.
     */
    long getPosition();

    /**
     * Retrieves the total duration of the media.
     *
     * @return The duration.
     */
    long getDuration();

    /**
     * Retrieves the current playback rate (speed) of the media.
     *
     * @return The playback rate.
     */
    double getPlaybackRate();

    /**
     * Sets the title of the media being played.
     *
     * @param title The title to display for the current media.
     */
    void setTitle(String title);

    /**
     * Saves the current playback progress for the specified book.
     *
     * @param bookId The identifier of the book being played.
     * @param position The current playback position.
     */
    void saveProgress(String bookId, long position);
}
