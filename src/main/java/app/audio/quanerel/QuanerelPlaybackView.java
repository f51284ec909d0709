/*
 * Contract for a playback screen. It restates several PlaybackCallbacks methods and adds cover,
 * title, playing and buffering state, plus engine hooks for playback events, start, stop,
 * completion and errors.
 */
package app.audio.quanerel;

import io.audioengine.mobile.PlaybackEvent;

import playbackview.PlaybackCallbacks;

public interface QuanerelPlaybackView extends PlaybackCallbacks {

    @Override
    void showMessage(String message);

    @Override
    void showError(String errorResourceId);

    void showCover(String url);

    @Override
    void hideLoading();

    void showTitle(String bookNameString);

    @Override
    void onAttachView();


    void setPlaying(boolean b);

    void setBuffering(boolean b);


    void onPlaybackError(PlaybackEvent engineApiError);

    void onPlaybackEvent(final PlaybackEvent event);

    void onPlaybackStarted();

    void onPlaybackStopped();


    void onPlaybackComplete();
}
