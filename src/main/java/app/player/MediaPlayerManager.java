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
import app.util2.AppUtils;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;

import d6.j_2;

import java.io.File;

import n5.b0_2;
import n5.n_2;

import velvitro.reader.base.view.App;
import velvitro.reader.media.view.ExoPlayerActivity;

import player.PlayerControls;

import q4.i_2;
import q4.o0_2;
import q4.v0_2;
import q4.x0_2;

import timber.log.Timber;

import w4.f_2;

public class MediaPlayerManager implements PlaybackController {

    /**
     * Upper bound on the media cache size, 100 MB, passed to the cache data source.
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
     * Returns null for a null or empty uri; callers must check before use.
     */
    private n_2 buildMediaSource(boolean ocs, Uri uri, long segmentLength) {
        n_2 mediaSource = null;
        if (uri != null && uri.toString().length() > 0) {
            "buildMediaSource ".concat(uri.toString());
            f_2 defaultExtractorsFactory = new f_2().b(true);

            if (ocs) {
                // The cache file gets the length minus one, for example 1000 bytes gives 999.
                AdaptiveCacheFile cacheFile = new AdaptiveCacheFile(segmentLength - 1, player);
                CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(
                        context,
                        cacheFile,
                        new DefaultDataSourceFactory(context, "user-agent-sampleapp").createDataSource(),
                        maxCacheBytes,
                        cacheSegmentBytes);
                b0_2 progressiveSource = new b0_2.a_2(cacheDataSourceFactory, defaultExtractorsFactory)
                        .b(uri.toString())
                        .a(uri);
                // Applies the unset-time value together with two true flags to this cached source
                // only.
                progressiveSource.e(-9223372036854775807L, true, true);
                mediaSource = progressiveSource;
            } else if (AppUtils.isNetworkUrl(uri.toString())) {
                mediaSource = new b0_2.a_2(new DefaultHttpDataSourceFactory("user-agent-sampleapp"))
                        .a(uri);
            } else {
                mediaSource = new b0_2.a_2(new FileDataSource.Factory())
                        .a(uri);
            }
        }
        return mediaSource;
    }

    private void initPlayer() {
        // Always drops any existing player first, so the null check below always passes and each
        // play builds a new player.
        releasePlayer();
        if (player == null) {
            y5.c_2.c_3 trackSelectorParameters = new y5.c_2.d_2(context).a();
            y5.a_2.d_2 trackSelectionFactory = new y5.a_2.d_2();
            // Buffer bounds of 1,280,000 for minimum and maximum, with 1024 for both
            // playback-start thresholds.
            i_2 loadControl = new i_2.a_2()
                    .b(1280 * 1000, 1280 * 1000, 1024, 1024)
                    .c(false)
                    .a();
            v0_2 renderers = ((App) App.j().getApplication()).e(false);
            y5.c_2 trackSelector = new y5.c_2(context, trackSelectionFactory);
            trackSelector.J(trackSelectorParameters);

            player = new PlayerControls(new x0_2.b_2(context, renderers)
                    .b(loadControl)
                    .c(trackSelector)
                    .a(), listener);

            // Set before any source is attached so playback starts as soon as the source is
            // prepared.
            player.setPlayWhenReady(true);
            player.getPlayer().z0(new j_2(trackSelector));
            player.getPlayer().I(new PlayerStateListener(listener));
            // Listeners see the new player only after both listeners above are attached.
            listener.onPlayerCreated();
        }
    }

    @Override
    public void play(PlaybackIntent playbackIntent) {
        // A null or empty uri is ignored and leaves the current player untouched.
        if (playbackIntent.getUri() != null && !playbackIntent.getUri().isEmpty()) {
            initPlayer();
            n_2 mediaSource = buildMediaSource(playbackIntent.isOcs(), Uri.parse(playbackIntent.getUri()), playbackIntent.getLength());
            // The Handler binds to the calling thread's looper, so play must be called from a
            // thread with one.
            mediaSource.b(new Handler(), new SourceLoadListener(listener));
            player.getPlayer().H0(mediaSource, true, true);
        }
    }

    @Override
    public void releasePlayer() {
        Timber.tag(getClass().getName()).d("releasePlayer");
        if (player != null) {
            player.getPlayer().I0();
        }
        // Cleared even when already null so isPlaying and getExoPlayer report no player
        // afterwards.
        player = null;
    }

    public void clearCache() {
        try {
            // Removes the "media" folder under the app cache directory; failures are logged and
            // not rethrown.
            AppUtils.deleteFile(new File(context.getCacheDir(), "media"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public o0_2 getExoPlayer() {
        return player != null ? player.getPlayer() : null;
    }

    @Override
    public boolean isPlaying() {
        // True whenever the player returns non-null from E0, not a check of the play-when-ready
        // state.
        return player != null && player.getPlayer().E0() != null;
    }

    @Override
    public Intent createIntent() {
        return new Intent(context, ExoPlayerActivity.class);
    }

    public player.PlayerControls getPlayerWrapper() {
        return player;
    }
}
