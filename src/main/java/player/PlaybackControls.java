/*
 * Contract for driving one player: toggling playback, reading position and duration, and seeking.
 */
package player;

public interface PlaybackControls {
    void setPlaying(boolean isPlaying);

    boolean isPaused();

    int getPositionSeconds();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long position);
}
