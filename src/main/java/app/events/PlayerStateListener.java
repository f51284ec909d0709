/*
 * Turns ExoPlayer events into PlaybackCallbacks calls: play and pause changes pass straight
 * through, state changes pass only when playback ends, and track changes become a layout choice.
 */
package app.events;

import app.media.PlaybackCallbacks;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * Passes the media player's state to the player screen: playing or not, the end of a track, and
 * whether the media has a video track (audio layout = 1, video layout = 2).
 */
public class PlayerStateListener implements Player.EventListener {

    private final PlaybackCallbacks listener;

    public PlayerStateListener(PlaybackCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        listener.showPlayPause(isPlaying);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Only the ended state is forwarded; idle, buffering and ready changes are ignored.
        if (state == Player.STATE_ENDED) {
            listener.onResumePlayback();
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        for (int i = 0; i < trackGroups.length; i++) {
            // A group with no formats is skipped. The first group whose first format has a video
            // MIME type picks the video layout and returns, so the mode is set once per change.
            if (trackGroups.get(i).length > 0 && MimeTypes.getTrackType(trackGroups.get(i).getFormat(0).sampleMimeType) == C.TRACK_TYPE_VIDEO) {
                listener.setPlayerMode(2);
                return;
            }
        }
        // Reached when no group has video, including an empty track list.
        listener.setPlayerMode(1);
    }
}
