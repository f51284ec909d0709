/*
 * Handles only load errors and leaves the other source events to the interface's default handling.
 * A failing load reaches the screen through PlaybackCallbacks.stopPlaybackOnUi.
 */
package app.events;

import app.media.PlaybackCallbacks;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

/**
 * Loading events of the media source being played: a load that fails stops playback on the
 * player screen.
 */
public class SourceLoadListener implements MediaSourceEventListener {

    private final PlaybackCallbacks listener;

    public SourceLoadListener(PlaybackCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // A load that was canceled is not treated as a failure, so it does not stop playback.
        if (!wasCanceled) {
            listener.stopPlaybackOnUi();
        }
    }
}
