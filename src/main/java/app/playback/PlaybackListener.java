/*
 * Callbacks a playback source invokes on start, stop, position changes and buffering changes.
 */
package app.playback;

public interface PlaybackListener {
    void onStart();

    void onStop();

    void onPosition(int position);

    void onBuffering(boolean playing);
}
