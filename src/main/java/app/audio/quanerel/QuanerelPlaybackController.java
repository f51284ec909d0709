/*
 * Adapts playback requests to the PlaybackController contract. play hands content to the listener,
 * releasePlayer stops the shared engine's playback engine, and createIntent builds the screen
 * intent from the context given at construction.
 */
package app.audio.quanerel;

import android.content.Context;
import android.content.Intent;

import app.player.PlaybackController;

import app.playback2.PlaybackIntent;

import playback.AudioPlayerListener;

import io.audioengine.mobile.AudioEngine;
import io.audioengine.mobile.AudioEngineException;

import velvitro.reader.quanerel.view.QuanerelActivity;

/**
 * Hands playback to the listener and the engine singleton; the intent built here opens
 * QuanerelActivity from the stored context.
 */
public class QuanerelPlaybackController implements PlaybackController {

    private final AudioPlayerListener listener;
    private final Context context;

    public QuanerelPlaybackController(Context context, AudioPlayerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void play(PlaybackIntent intent) {
        // Null or empty content is dropped without notifying the listener.
        if (intent.getContent() != null && !intent.getContent().isEmpty())
            listener.playContent(intent.getContent());
    }

    @Override
    public void releasePlayer() {
        try {
            AudioEngine.Companion.getInstance().getPlaybackEngine().stop();
        } catch (AudioEngineException e) {
            // Engine errors on stop are only printed, so releasePlayer never throws them to its
            // caller.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports playing whatever the engine's state is.
        return true;
    }

    @Override
    public Intent createIntent() {
        return new Intent(context, QuanerelActivity.class);
    }
}
