/*
 * Wraps a SimpleExoPlayer and a PlaybackCallbacks listener behind PlaybackControls, forwarding
 * most calls straight to the player. setPlaying also updates the listener, while setPlayerPlaying
 * changes only the player. A positive duration override replaces the player's own duration.
 */
package player;

import app.media.PlaybackCallbacks;

import com.google.android.exoplayer2.SimpleExoPlayer;
public class PlayerControls implements PlaybackControls{

    private final PlaybackCallbacks listener;
    private final SimpleExoPlayer player;
    private long durationOverride;

    public PlayerControls(SimpleExoPlayer player, PlaybackCallbacks listener) {
        this.player = player;
        this.player.setWakeMode(2);
        this.listener = listener;
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        // setSeeking receives the inverse of isPlaying, so pausing through here marks the listener
        // as seeking.
        listener.setSeeking(!isPlaying);
        player.setPlayWhenReady(isPlaying);
    }

    public void onPlayerClosed(){
        if(listener != null){
            listener.stopPlaybackOnUi();
        }
    }

    @Override
    public boolean isPaused() {
            // Paused means playWhenReady is false, so a player that is buffering with
            // playWhenReady true counts as not paused.
            return !player.getPlayWhenReady();
    }

    @Override
    public int getPositionSeconds() {
        // Reads the buffered position rather than getCurrentPosition and casts it to int without
        // converting units.
        return (int) player.getBufferedPosition();
    }

    @Override
    public long getDuration() {
        // Any positive override wins. For example, 5000 returns 5000 whatever the media's length.
        // The default of 0, or a negative value, falls back to the player.
        return durationOverride > 0 ? durationOverride : player.getDuration();
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    @Override
    public long getCurrentPosition() {
            return player.getCurrentPosition();
    }

    public void setPlayerPlaying(boolean isPlaying) {
        player.setPlayWhenReady(isPlaying);
    }

    public void setDurationOverride(long durationOverride) {
        this.durationOverride = durationOverride;
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);

    }
}
