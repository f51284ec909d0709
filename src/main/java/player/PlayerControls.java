package player;

import playback.PlaybackCallbacks;

import q4.x0_2;

public class PlayerControls implements PlaybackControls{

    private final PlaybackCallbacks listener;
    private final x0_2 player;
    private long durationOverride;

    public PlayerControls(x0_2 player, PlaybackCallbacks listener) {
        this.player = player;
        // Configures the player with mode 2 once, before any playback call.
        this.player.S0(2);
        this.listener = listener;
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        // The listener is told first, then the player is switched, so listener state leads the
        // player.
        listener.setPaused(!isPlaying);
        player.b(isPlaying);
    }

    public void onPlayerClosed(){
        if(listener != null){
            listener.onPlayerClosed();
        }
    }

    @Override
    public boolean isPaused() {
            return !player.a();
    }

    @Override
    public int getPositionSeconds() {
        return (int) player.c();
    }

    @Override
    public long getDuration() {
        // A positive override takes priority over the player's own duration; zero or a negative
        // value falls back.
        return durationOverride > 0 ? durationOverride : player.d();
    }

    public x0_2 getPlayer() {
        return player;
    }

    @Override
    public long getCurrentPosition() {
            return player.f();
    }

    /**
     * Unlike setPlaying, this changes the player without notifying the listener.
     */
    public void setPlayerPlaying(boolean isPlaying) {
        player.b(isPlaying);
    }

    public void setDurationOverride(long durationOverride) {
        this.durationOverride = durationOverride;
    }

    @Override
    public void seekTo(long position) {
        player.b0(position);

    }
}
