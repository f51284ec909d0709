/*
 * Builds and owns one ExoPlayer, wrapped in PlayerControls, and feeds it a progressive media
 * source chosen from the request. play first rebuilds the player through initPlayer, which
 * releases any earlier one. It then builds a source that reads through a size-bounded cache, over
 * HTTP, or from a file, and prepares it. The same PlaybackCallbacks object goes to the wrapper and
 * to the state and load listeners. The player field is null before the first play and after
 * release, and getActivePlayer and isPlaying depend on that.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import app.cache.CacheDataSourceFactory;
import app.events.PlayerStateListener;
import app.events.SourceLoadListener;
import app.files.AdaptiveCacheFile;
import app.media.PlaybackCallbacks;
import app.playback2.PlaybackIntent;
import util.AppUtils;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;

import com.google.android.exoplayer2.util.EventLogger;
import java.io.File;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import velvitro.reader.base.view.App;
import velvitro.reader.media.view.ExoPlayerActivity;

import player.PlayerControls;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import timber.log.Timber;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
public class MediaPlayerManager implements PlaybackController {

    /**
     * The cache limit is 100 * 1024 * 1024 = 104,857,600 bytes in total and the segment size is 5
     * * 1024 * 1024 = 5,242,880 bytes; both are passed to CacheDataSourceFactory.
     */
    private static final long maxCacheBytes = 100L * 1024 * 1024; // 100MB
    private static final long cacheSegmentBytes = 5L * 1024 * 1024; // 5MB
    private final Context context;
    private final PlaybackCallbacks listener;

    private PlayerControls player;

    public MediaPlayerManager(Context context, PlaybackCallbacks listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns null for a null or empty URI. Otherwise ocs picks the cached path first, and only
     * when it is false does the URI decide between HTTP and local file reading.
     */
    private MediaSource buildMediaSource(boolean ocs, Uri uri, long segmentLength) {
        MediaSource mediaSource = null;
        if (uri != null && uri.toString().length() > 0) {
            "buildMediaSource ".concat(uri.toString());
            DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true);

            if (ocs) {
                // The cache file supplier is a lambda, so each call builds a new AdaptiveCacheFile
                // with segmentLength - 1 (a length of 1000 gives 999) and reads the player field
                // at that moment, not when the factory is built.
                CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(
                        context,
                        () -> new AdaptiveCacheFile(segmentLength - 1, player),
                        new DefaultDataSourceFactory(context, "user-agent-sampleapp"),
                        maxCacheBytes,
                        cacheSegmentBytes);
                // Keying the cache by the URI string lets data stored under that key be found
                // again when the same URI plays.
                ProgressiveMediaSource progressiveSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory, defaultExtractorsFactory)
                        .setCustomCacheKey(uri.toString())
                        .createMediaSource(uri);
                progressiveSource.onSourceInfoRefreshed(C.TIME_UNSET, true, true);
                mediaSource = progressiveSource;
            } else if (AppUtils.isNetworkUrl(uri.toString())) {
                mediaSource = new ProgressiveMediaSource.Factory(new DefaultHttpDataSourceFactory("user-agent-sampleapp"))
                        .createMediaSource(uri);
            } else {
                // Every URI that is neither cached nor a network URL is read through
                // FileDataSource.
                mediaSource = new ProgressiveMediaSource.Factory(new FileDataSource.Factory())
                        .createMediaSource(uri);
            }
        }
        return mediaSource;
    }

    /**
     * releasePlayer runs first and always leaves player null, so the block below builds a fresh
     * player on every call.
     */
    private void initPlayer() {
        releasePlayer();
        if (player == null) {
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters trackSelectorParameters = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector.ParametersBuilder(context).build();
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
            // Buffer times are in ms: 1280 * 1000 = 1,280,000 for both minimum and maximum, and
            // 1024 before start and after a rebuffer. With false, reaching the byte target can
            // stop buffering before these times are met.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(1280 * 1000, 1280 * 1000, 1024, 1024)
                    .setPrioritizeTimeOverSizeThresholds(false)
                    .build();
            // Requires a current activity whose Application is App.
            RenderersFactory renderers = ((App) App.getCurrentActivity().getApplication()).createHelper(false);
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(context, trackSelectionFactory);
            trackSelector.setParameters(trackSelectorParameters);

            player = new PlayerControls(new SimpleExoPlayer.Builder(context, renderers)
                    .setLoadControl(loadControl)
                    .setTrackSelector(trackSelector)
                    .build(), listener);

            player.setPlayerPlaying(true);
            player.getPlayer().addAnalyticsListener(new EventLogger(trackSelector));
            player.getPlayer().addListener(new PlayerStateListener(listener));
            listener.attachPlayerView();
        }
    }

    @Override
    public void play(PlaybackIntent playbackIntent) {
        // A null or empty URI does nothing and leaves any existing player as it is.
        if (playbackIntent.getUri() != null && !playbackIntent.getUri().isEmpty()) {
            initPlayer();
            MediaSource mediaSource = buildMediaSource(playbackIntent.isOcs(), Uri.parse(playbackIntent.getUri()), playbackIntent.getLength());
            // new Handler() binds to the calling thread's Looper, so play must run on a thread
            // that has one, such as the main thread.
            mediaSource.addEventListener(new Handler(), new SourceLoadListener(listener));
            // Both flags true reset position and state, so playback starts from the default
            // position.
            player.getPlayer().prepare(mediaSource, true, true);
        }
    }

    @Override
    public void releasePlayer() {
        Timber.tag(getClass().getName()).d("releasePlayer");
        if (player != null) {
            player.getPlayer().release();
        }
        // Cleared even when already null so isPlaying and getActivePlayer report no player
        // afterwards.
        player = null;
    }

    /**
     * Deletes the media folder under the app cache directory; any exception is printed and
     * swallowed, so callers get no failure signal.
     */
    public void clearCache() {
        try {
            AppUtils.deleteFile(new File(context.getCacheDir(), "media"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the underlying Player, or null before the first play and after release; getPlayback
     * returns the wrapper instead.
     */
    public Player getActivePlayer() {
        return player != null ? player.getPlayer() : null;
    }

    @Override
    public boolean isPlaying() {
        // Checks for an audio format, not for paused or playing state.
        return player != null && player.getPlayer().getAudioFormat() != null;
    }

    @Override
    public Intent createIntent() {
        return new Intent(context, ExoPlayerActivity.class);
    }

    public player.PlayerControls getPlayback() {
        return player;
    }
}
