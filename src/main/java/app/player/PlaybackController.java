/*
 * Start playback, query or release the player, and build the Intent for its screen.
 */
package app.player;

import android.content.Intent;

import app.playback2.PlaybackIntent;

public interface PlaybackController {
    void play(PlaybackIntent playbackIntent);

    boolean isPlaying();

    void releasePlayer();

    Intent createIntent();
}
