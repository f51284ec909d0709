/*
 * Plays the media of one record and reflects its state on screen. The intent goes to
 * MediaPresenter, which opens the media URI and drives this activity through its callback methods,
 * while a static MediaPlayerManager holds the playback that every control path and static helper
 * uses. setPlayerMode swaps an audio layout (cover thumbnail, portrait on phones) or a video
 * layout (auto-hiding controls, any orientation) into the media container and rebuilds the
 * sleep-timer and bookmark dialogs for that mode. A sleep timer either counts down wall-clock
 * milliseconds or, in end-of-track mode, ends playback when the chapter finishes. Seek targets
 * handed to this class are in seconds and are scaled to milliseconds before they reach the player.
 * Lifecycle callbacks save progress through the presenter and pause or resume the PlayerView in
 * onPause/onResume or onStart/onStop, depending on the SDK level.
 */
package velvitro.reader.media.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.player.MediaPlayerManager;
import app.reader4.BasePlayerActivity;
import util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;

import com.bumptech.glide.load.engine.GlideException;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.util.Util;
import app.analytics2.AnalyticsTracker;

import es.velvitro.cra.R;

import com.bumptech.glide.load.DataSource;

import logging.AppLogger;

import media.MediaPresenter;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.Observable;

import velvitro.reader.media.view.widgets.BookmarkDialogFragment;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.media.view.widgets.SleeperTimerDialogFragment;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import app.media.PlaybackCallbacks;

import com.google.android.exoplayer2.PlaybackParameters;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import app.di.ServiceLocator;

public class ExoPlayerActivity extends BasePlayerActivity<MediaPlayerManager> implements PlaybackCallbacks, SleeperTimerDialogFragment.TimerSetListener, BookmarkDialogFragment.OnBookmarkSaveListener {

    /**
     * Latest activity created; lets the static stopPlaybackForRecord read the current intent
     * without holding a reference of its own.
     */
    private static ExoPlayerActivity instance;
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;
    @BindView(R.id.media_container)
    FrameLayout mediaContainer;
    @BindView(R.id.exo_overlay_view)
    ExoPlayerMotionView exoOverlayView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.chapter_name)
    TextView chapterName;
    @BindView(R.id.player_controller)
    PlayerController playerController;
    @BindView(R.id.player_content_controller)
    PlayerContentController playerContentController;
    /**
     * Static so that the static helpers (seekTo, seekToPosition, retryPlayback, stopPlayback) and
     * stopPlaybackForRecord can reach it; each onCreate replaces it with a new manager.
     */
    private static MediaPlayerManager playerHolder;
    private static final CookieManager cookieManager = new CookieManager();
    private MediaPresenter presenter;
    /**
     * True while the user is seeking (see setSeeking); audio focus changes and bookmark saves then
     * leave the play state alone.
     */
    private boolean suspended = false;
    private AnalyticsTracker analytics;
    /**
     * Passed to presenter.restorePlayback; cleared by the first playing report and set again by
     * resetPlayer.
     */
    private boolean firstLoad = true;
    private AudioManager audioManager2;
    private View audioLayout;
    private View videoLayout;

    private SleeperTimerDialogFragment sleeperTimerDialog;
    private BookmarkDialogFragment bookmarkDialog;
    /**
     * Replaced, not reused, by each startSleepTimer call, and cancelled before it is replaced.
     */
    private CountDownTimer sleepTimer;
    /**
     * Milliseconds left on the sleep timer, zero when none is set; in end-of-track mode it holds
     * the track duration instead.
     */
    private long sleepTimeLeft = 0;
    /**
     * Set by the end-of-track choice in onTimerSet; onResumePlayback then pauses instead of moving
     * to the next chapter.
     */
    private boolean stopAtChapterEnd;
    /**
     * Set when time is added while paused, so the countdown starts on the next playing report in
     * setLoadingState.
     */
    private boolean resumePending = false;
    /**
     * Seek target in seconds, stored by setPendingSeek and applied on the next onTogglePlayback;
     * zero means none.
     */
    private long pendingSeek = 0;

    static {
        // Cookies are accepted only from the server that served the original request.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Compares the sleep budget with the playback clock, both in milliseconds: with 300000 left at
     * position 300500 the difference is -500, so playback pauses and end-of-track mode is cleared.
     */
    private final Runnable sleepTimerCheck = new Runnable() {
        @Override
        public void run() {
            if (playerHolder.getPlayback() != null) {
                if ((sleepTimeLeft - playerHolder.getPlayback().getCurrentPosition()) <= 0) {
                    playerHolder.getPlayback().setPlaying(false);
                    stopAtChapterEnd = false;
                }
            }
        }
    };
    /**
     * URI opened by the last loadIntentMedia that changed records; while it is null,
     * onPlayerConnected asks the presenter again.
     */
    private Uri mediaUri = null;

    public ExoPlayerActivity() {
        // Resolved at construction, before onCreate, so every handler can track events.
        analytics = (AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class);
    }

    /**
     * resetPlayer sets this to null, after which hideControlsRunnable stops scheduling its delayed
     * hide.
     */
    private Handler hideHandler = new Handler();
    private final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            // In video mode a visible container is hidden; in any other state it is shown.
            mediaContainer.setVisibility(videoLayout != null && mediaContainer.getVisibility() == View.VISIBLE
                    ? View.GONE : View.VISIBLE);

            // While a video layout exists and hideHandler is still set, a hide is always posted
            // 5000 ms later, so a container that was just shown disappears again.
            if (hideHandler != null) {
                if (videoLayout != null)
                    mediaContainer.postDelayed(this::hideMediaContainer, 5000);
            }
        }

        private void hideMediaContainer() {
            mediaContainer.setVisibility(View.GONE);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Published first so stopPlaybackForRecord can see this activity.
        instance = this;
        audioManager2 = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        setContentView(R.layout.exo_player_activity);

        // Binding has to follow setContentView so that the @BindView fields resolve.
        ButterKnife.bind(this);
        hideActionBarIfShown();

        playerHolder = new MediaPlayerManager(this, this);

        // Created last; the record is loaded later, in onPostCreate and handleIntent.
        this.presenter = new MediaPresenter(this);
    }

    /**
     * Same loading path as onPostCreate, followed by the notification. loadIntentMedia reads
     * getIntent(), not the intent passed here.
     */
    @Override
    protected void handleIntent(Intent intent) {
        this.presenter.handleIntentRecord(intent);
        loadIntentMedia();
        showNotificationWithUri(intent.getBooleanExtra("is_ocs", false), presenter.openMedia(intent), presenter.getChapterDuration());
    }

    private void loadIntentMedia() {
        // Only a different record resets the player and reopens media, so a repeated intent for
        // the same record keeps the current playback and chapter list.
        if (presenter.isDifferentRecord(getIntent())) {
            resetPlayer();
            mediaUri = presenter.openMedia(getIntent());
            exoOverlayView.setChapterAdapter(presenter.getTocController());
            exoOverlayView.setTocListener(presenter);
        }
    }

    @Override
    public void setPlayerMode(int mode) {
        // 1 selects the audio layout, anything else the video layout
        if (mode == 1) {
            showAudioMode();
        } else {
            showVideoMode();
        }
        if (playerController != null) {
            playerController.setPlayer(playerHolder.getPlayback());
            playerController.setPresenter(presenter);
        }
        if (playerContentController != null) {
            playerContentController.setControlListener(presenter);
        }
    }

    /**
     * Runs on the UI thread from showPlayPause. A playing report hides the loader and starts any
     * deferred countdown. A non-playing report shows the loader only while a streamed source is
     * buffering, and the controller's play state is left untouched during buffering.
     */
    private void setLoadingState(boolean playing) {
        boolean buffering = playerHolder != null && playerHolder.getPlayback() != null &&
                playerHolder.getPlayback().getPlayer() != null &&
                playerHolder.getPlayback().getPlayer().getPlaybackState() == Player.STATE_BUFFERING;

        if (playing) {
            loadingView.setVisibility(View.GONE);

            if (resumePending) {
                startSleepTimer(sleepTimeLeft);
                resumePending = false;
            }
        } else if (buffering && loadingView.getVisibility() == View.GONE && presenter != null && presenter.isStreaming()) {
            loadingView.setVisibility(View.VISIBLE);
        }

        if (playerController != null && !buffering) {
            playerController.setPlaying(playing);
        }

        // The presenter sees firstLoad as true until the first playing report clears it.
        presenter.restorePlayback(playing, firstLoad);
        if (playing) firstLoad = false;
    }

    /**
     * Installed as the PlayerView error message provider: any playback error stops playback and is
     * logged before a fixed pair with code 0 is returned.
     */
    private Pair buildErrorMessage(ExoPlaybackException error) {
        stopPlaybackOnUi();
        AppLogger.logException(AppUtils.wrapException(error, ExoPlayerActivity.class, "ExoPlayerError", error.getMessage(), 0));
        return new Pair<>(0, "");
    }

    @Override
    protected MediaPlayerManager getPlayerState() {
        return playerHolder;
    }

    /**
     * Static so it can run through runOnUiThread from stopPlaybackOnUi; nothing happens without an
     * active player.
     */
    private static void stopPlayback() {
        if (playerHolder != null) {
            if (playerHolder.getActivePlayer() != null)
                playerHolder.getActivePlayer().stop();
        }
    }


    /**
     * Pauses only when both an activity and a playback exist and the open record's id matches
     * ignoring case, so "AB12" matches an extra of "ab12"; an empty recordId matches whatever is
     * open.
     */
    public static void stopPlaybackForRecord(String recordId) {
        if (instance != null && playerHolder.getPlayback() != null &&
                (instance.getIntent().getStringExtra("record_id").equalsIgnoreCase(recordId) || recordId
                        .isEmpty())) {
            playerHolder.getPlayback().setPlaying(false);
        }
    }

    @Override
    protected void onPlayerConnected() {
        // When no record change has stored a URI, the presenter opens it again from the current
        // intent.
        showNotificationWithUri(
                getIntent().getBooleanExtra("is_ocs", false),
                mediaUri == null ? presenter.openMedia(getIntent()) : mediaUri,
                presenter.getChapterDuration());
    }

    @Override
    public void onSeekRequested(long position) {
        // The sleep budget is measured against the playback clock, so a jump is credited back:
        // with 600000 ms left at position 100000, seeking to 160 (s) leaves 660000. The seek target
        // is in seconds, so it is scaled to milliseconds before it is added.
        if (sleepTimeLeft > 0) {
            sleepTimeLeft = sleepTimeLeft - playerHolder.getPlayback().getCurrentPosition() + position * 1000;
        }

        if (playerHolder.getPlayback() != null) {
            // The seek runs on the UI thread and goes straight to the underlying player, unlike
            // onSeekPosition, which goes through the playback wrapper.
            runOnUiThread(() -> seekTo(position));
        }
    }

    @Override
    public void onUiRefresh() {
        // no-op
    }


    @Override
    public void onSourceChanged(String path, long startPos) {
        // A new source closes the overlay and shows the loader if it is hidden, then refreshes the
        // notification for the new path.
        exoOverlayView.collapse();
        if (loadingView.getVisibility() == View.GONE) {
            // Posted so the visibility change runs on the view's thread.
            loadingView.post(this::showLoadingView);
        }
        showNotificationWithUri(
                getIntent().getBooleanExtra("is_ocs", false),
                Uri.parse(path),
                startPos);
    }

    /**
     * Any running countdown is cancelled first so only one ticks. Roughly every 1000 ms, each tick
     * stores the remaining milliseconds and pushes them to the controllers; on finish the budget
     * is zeroed, playback pauses and the dialog is cleared.
     */
    private void startSleepTimer(long remainingMillis) {
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }

        sleepTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisLeft) {
                sleepTimeLeft = millisLeft;
                updateControllers();
            }

            @Override
            public void onFinish() {
                sleepTimeLeft = 0;

                if (playerContentController != null) {
                    playerContentController.setSleepTimerState(false, 0);
                }

                if (playerHolder != null && playerHolder.getPlayback() != null) {
                    playerHolder.getPlayback().setPlaying(false);
                }

                stopAtChapterEnd = false;
                // The dialog is the one built by the most recent mode switch.
                sleeperTimerDialog.clearTimer();
            }
        }.start();
    }

    /**
     * Pushes the same mode flag and remaining milliseconds to the inline controller and to the
     * dialog, skipping whichever is absent.
     */
    private void updateControllers() {
        if (playerContentController != null) {
            playerContentController.setSleepTimerState(
                    stopAtChapterEnd,
                    sleepTimeLeft
            );
        }

        if (sleeperTimerDialog != null) {
            sleeperTimerDialog.onTimeChanged(stopAtChapterEnd, sleepTimeLeft);
        }
    }


    private void releasePlayer() {
        if (playerHolder.getPlayback() != null) {
            playerHolder.getPlayback().isPaused();
            playerHolder.getPlayback().getPlayer().getCurrentWindowIndex();
            long position = Math.max(0, playerHolder.getPlayback().getPlayer().getContentPosition());
        }
    }

    private void savePlaybackPosition() {
        // Integer division truncates to whole seconds, so 125900 ms is recorded as 125.
        final int position = (int) (getPosition() / 1000);
        presenter.updateProgress(position);
        // The position is recorded first and then persisted by the presenter.
        presenter.savePendingProgress();
    }

    private void showAudioMode() {
        // Inflated once and reused; resetPlayer drops it, so the next switch inflates a fresh
        // copy.
        if (audioLayout == null)
            audioLayout = LayoutInflater.from(this).inflate(R.layout.fragment_media_audio, null, true);

        // Re-entering the same mode is a no-op. Only a switch adds the layout at index 0, in place
        // of the older one.
        if (mediaContainer.getChildCount() == 0 || mediaContainer.getChildAt(0) != audioLayout) {
            // Audio stays in portrait on phones and hides the video surface.
            lockPortraitOnPhone();
            playerView.setVisibility(View.GONE);

            mediaContainer.removeAllViews();
            mediaContainer.addView(audioLayout, 0);
            mediaContainer.setVisibility(View.VISIBLE);

            // Rebinding picks up views inside the newly added layout, such as the optional title,
            // chapter, controller and button views.
            ButterKnife.bind(this);

            // mode 0 is audio for the dialogs and controllers
            sleeperTimerDialog = SleeperTimerDialogFragment.newInstance(0);
            sleeperTimerDialog.setTimerListener(this);
            bookmarkDialog = BookmarkDialogFragment.newInstance(0);
            bookmarkDialog.setBookmarkSaveListener(this);

            exoOverlayView.setMode(0);
            if (playerContentController != null) {
                playerContentController.setMode(0);
            }
            // The cover comes from the media path. Information is shown whether or not the load
            // succeeds, and returning false lets Glide go on with its own handling.
            GlideHelper.getInstance().loadBitmap(presenter.getMediaPath(), new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    showInformation();
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Touches views, so it is posted to the UI thread.
                    runOnUiThread(() -> {
                        ((AppCompatImageView) findViewById(R.id.info_thumbnail)).setImageBitmap(resource);
                        showInformation();
                    });
                    return false;
                }
            });

        }

    }

    private void showVideoMode() {
        if (videoLayout == null)
            videoLayout = LayoutInflater.from(this).inflate(R.layout.fragment_media_video, null, true);

        if (mediaContainer.getChildCount() == 0 || mediaContainer.getChildAt(0) != videoLayout) {
            // Video may rotate freely and uses the player surface.
            allowAllOrientations();
            playerView.setVisibility(View.VISIBLE);

            mediaContainer.removeAllViews();
            mediaContainer.addView(videoLayout, 0);
            mediaContainer.setVisibility(View.VISIBLE);

            ButterKnife.bind(this);
            // mode 1 is video for the dialogs and controllers
            sleeperTimerDialog = SleeperTimerDialogFragment.newInstance(1);
            sleeperTimerDialog.setTimerListener(this);
            bookmarkDialog = BookmarkDialogFragment.newInstance(1);
            bookmarkDialog.setBookmarkSaveListener(this);

            exoOverlayView.setMode(1);
            if (playerContentController != null) {
                playerContentController.setMode(1);
            }
            // Schedules the first auto-hide of the controls 5000 ms after the layout appears.
            new Handler().postDelayed(hideControlsRunnable, 5000);
        }
    }


    @Override
    public void onSeekPosition(long position) {
        if (playerHolder.getPlayback() != null) {
            // seekToPosition scales seconds to milliseconds and goes through the playback wrapper;
            // unlike onSeekRequested, the sleep budget is not adjusted.
            runOnUiThread(() -> seekToPosition(position));
        }
    }

    @Override
    public void onTogglePlayback() {
        // Starts playback when the player isn't playing; otherwise pausing is handed to the
        // presenter.
        if (playerHolder.getPlayback() != null)
            if (!playerHolder.getPlayback().getPlayer().isPlaying())
                playerHolder.getPlayback().setPlaying(true);
            else
                presenter.onPause();

        // A stored pendingSeek is applied through onSeekRequested, which credits the sleep budget,
        // and is then cleared; this check runs even without a playback.
        long pending = pendingSeek;
        if (pending != 0) {
            onSeekRequested(pending);
            pendingSeek = 0;
        }
    }

    @Override
    public void onSleepTimerClick() {
        // The event name depends only on whether an audio layout has been inflated.
        analytics.trackEvent(audioLayout != null ? "EVENT_AUDIO_SLEEP_TIMER" : "EVENT_VIDEO_SLEEP_TIMER");
        // Shown only if not already added or visible, so repeated taps don't stack the dialog.
        if (!sleeperTimerDialog.isAdded() && !sleeperTimerDialog.isVisible())
            sleeperTimerDialog.showDialog(this.getSupportFragmentManager());
    }

    @Override
    public void onSleepFinished() {
        // In end-of-track mode the dialog is cleared; in every case the UI is then shown as
        // paused.
        if (stopAtChapterEnd) {
            sleeperTimerDialog.clearTimer();
        }
        showPlayPause(false);
    }

    @Override
    public void showPlayPause(boolean playing) {
        super.showPlayPause(playing);
        // setLoadingState touches views, so it is run on the UI thread.
        runOnUiThread(() -> setLoadingState(playing));
    }

    @Override
    public void onBookmarkSave(String visibleTitle) {
        // onBookmarkRequested paused playback; saving resumes it unless a seek is in progress,
        // then stores the bookmark.
        if (!suspended && playerController != null) {
            playerController.setPlayWhenReady(true);
        }
        presenter.addBookmark(visibleTitle);
    }

    @Override
    public void onChaptersUpdated() {
        // Rebinds the overlay to the refreshed chapter list and opens it.
        exoOverlayView.setChapterAdapter(presenter.getTocController());
        exoOverlayView.expand();
    }

    @Override
    public void onResumePlayback() {
        // End-of-track sleep mode pauses and clears the timer. Otherwise the last chapter pauses
        // with the loader hidden, and any other chapter moves on through presenter.playNext.
        if (stopAtChapterEnd) {
            playerHolder.getPlayback().setPlaying(false);
            this.stopAtChapterEnd = false;
            sleeperTimerDialog.clearTimer();
        } else {
            if (presenter != null && presenter.isLastChapter()) {
                loadingView.setVisibility(View.GONE);
                playerHolder.getPlayback().setPlaying(false);
            } else if (presenter != null) {
                presenter.playNext();
            }
        }
    }

    @OnClick(R.id.show_bookmark)
    @Optional
    public void showBookmarkButtonClick(View view) {
        // @Optional because the button may be absent from a layout. The overlay is switched to
        // bookmarks in mode 1 when no audio layout exists and in mode 0 otherwise.
        analytics.trackEvent(audioLayout == null ? "EVENT_OPEN_BOOKMARKS_LIST_VIDEO" : "EVENT_OPEN_BOOKMARKS_LIST_AUDIO");
        exoOverlayView.setBookmarkAdapter(presenter.getBookmarkController());
        exoOverlayView.setMode(audioLayout == null ? 1 : 0);
        exoOverlayView.expand();
    }


    @OnTouch({R.id.player_view, R.id.media_container})
    public void hideShowMediaController(View view, MotionEvent event) {
        // Only a touch-down while the video surface is visible toggles the controls; other touch
        // actions, and touches in audio mode, are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN && playerView.getVisibility() == View.VISIBLE) {
            new Handler().post(hideControlsRunnable);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Receives media key codes from an observed source and ignores any argument that isn't an
        // Integer.
        if (arg instanceof Integer) {
            switch ((int) arg) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    // Play, pause, play-pause and stop all toggle the player: a paused player
                    // starts and a playing one pauses, and the auto-hide is re-armed 5000 ms
                    // later.
                    analytics.trackEvent(playerHolder.getPlayback().isPaused() ? "EVENT_AUDIO_PLAY_MINIPLAYER" : "EVENT_AUDIO_PAUSE_MINIPLAYER");
                    playerHolder.getPlayback().setPlaying(playerHolder.getPlayback().isPaused());
                    new Handler().postDelayed(hideControlsRunnable, 5000);
                    break;
                // Next and previous move between chapters through the presenter.
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    analytics.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_FORWARD_MINIPLAYER");
                    if (presenter != null) {
                        presenter.playNext();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    analytics.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_BACKWARD_MINIPLAYER");
                    if (presenter != null) {
                        presenter.playPrevious();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.back_button)
    @Optional
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    private static void retryPlayback() {
        // Installed as the PlayerView playback preparer, so the view's retry action re-prepares
        // the current player.
        playerHolder.getPlayback().getPlayer().retry();
    }

    private void setBookmarks(List list) {
        playerController.setBookmark(list);
    }

    @Override
    public void onBookmarksLoaded(List<Integer> markers) {
        if (playerController != null) {
            // Posted to the controller's queue so the markers are applied on its thread.
            playerController.post(() -> setBookmarks(markers));
        }
    }

    @Override
    public void setSeeking(boolean seeking) {
        // Progress is saved as a seek starts, and suspended mirrors the seek state until it ends.
        if (seeking) {
            savePlaybackPosition();
        }
        this.suspended = seeking;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // AudioManager reports focus gains as positive values and losses as negative ones, so a
        // gain resumes and any loss pauses; changes are ignored while seeking.
        if (playerHolder.getPlayback() != null && !suspended)
            playerHolder.getPlayback().setPlayerPlaying(focusChange >= 0);
    }

    @Override
    public void attachPlayerView() {
        if (playerView != null) {
            // Needs a playback with a player. Connects the view and installs the retry and error
            // hooks.
            playerView.setPlayer(playerHolder.getPlayback().getPlayer());
            playerView.setPlaybackPreparer(ExoPlayerActivity::retryPlayback);
            playerView.setErrorMessageProvider(this::buildErrorMessage);
            playerView.requestFocus();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Except on ChromeOS ARC, landscape fills the screen and hides the system UI, and portrait
        // fixes the video width.
        if (!AppUtils.isChromeOsArc(getApplicationContext())) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                hideSystemUi();
            } else {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so it can't fire after destruction, then the controller stops
        // and the last position is saved before the superclass tears down.
        if (sleepTimer != null)
            sleepTimer.cancel();

        if (playerController != null)
            playerController.stopPlayback();

        savePlaybackPosition();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Replaces the exit animation on every pause.
        this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Only on API 23 and below, and only when the player isn't playing, is progress saved and
        // the view and controller paused; on newer versions onStop pauses the view instead.
        if (playerHolder != null && playerHolder.getActivePlayer() != null)
            if (!playerHolder.getActivePlayer().isPlaying() && Util.SDK_INT <= Build.VERSION_CODES.M) {
                savePlaybackPosition();
                if (playerView != null) {
                    playerView.onPause();
                }
                if (playerController != null)
                    playerController.pausePlayback();
            }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Loads the launching intent's record after views are bound; handleIntent repeats this for
        // later intents.
        this.presenter.handleIntentRecord(getIntent());
        loadIntentMedia();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (audioManager2 != null) {
            // Focus is requested on every resume, with this activity as the listener.
            audioManager2.requestAudioFocus(this, android.media.AudioManager.STREAM_MUSIC, android.media.AudioManager.AUDIOFOCUS_GAIN);
        }

        // The view resumes here on API 23 and below, or when no playback exists yet; newer
        // versions resume it in onStart.
        if (Util.SDK_INT <= Build.VERSION_CODES.M || playerHolder.getPlayback() == null) {
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // On API 24 and above, a player that isn't playing has its view paused and its controller
        // stopped here.
        if (playerHolder != null && playerHolder.getActivePlayer() != null)
            if (!playerHolder.getActivePlayer().isPlaying() && Util.SDK_INT > Build.VERSION_CODES.M) {
                if (playerView != null) {
                    playerView.onPause();
                }
                if (playerController != null)
                    playerController.stopPlayback();
            }

        // The cache is cleared on every stop, whatever the play state.
        if (playerHolder != null) {
            playerHolder.clearCache();
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void clearMediaContainer() {
        mediaContainer.removeAllViews();
    }

    @Override
    public void resetPlayer() {
        // Does nothing until a playback exists.
        if (playerHolder.getPlayback() != null) {
            presenter.resetToc();
            if (hideHandler != null) {
                hideHandler.removeCallbacks(hideControlsRunnable);
            }
            // Clearing the handler stops hideControlsRunnable from scheduling further hides.
            hideHandler = null;
            // View changes are posted so they run on the UI thread.
            loadingView.post(this::showLoading);
            mediaContainer.post(this::clearMediaContainer);

            releasePlayer();
            playerView.setVisibility(View.GONE);
            firstLoad = true;
            // Dropping both layouts forces a fresh inflate, and the emptied container makes the
            // next setPlayerMode switch modes.
            audioLayout = null;
            videoLayout = null;
        }
    }

    private static void seekTo(long position) {
        // Seconds to milliseconds, so 90 becomes 90000, applied to the underlying player directly.
        playerHolder.getPlayback().getPlayer().seekTo(position * 1000);
    }

    private static void seekToPosition(long position) {
        // Same scaling, but sent through the playback wrapper's own seekTo.
        playerHolder.getPlayback().seekTo(position * 1000);
    }

    @Override
    public void setMediaTitle2(String mediaTitle2) {
        if (titleName != null) {
            // Skipped when the layout has no title view; the text is set through the view's queue.
            titleName.post(() -> setMediaTitle(mediaTitle2));
        }
    }

    @Override
    public long getDuration() {
        // Milliseconds, or zero when there is no playback.
        return playerHolder.getPlayback() != null ? playerHolder.getPlayback().getDuration() : 0;
    }

    private void setChapterName(String mediaTitle3) {
        chapterName.setText(mediaTitle3);

    }

    private void setMediaTitle(String mediaTitle) {
        titleName.setText(mediaTitle);
    }

    @Override
    public void stopPlaybackOnUi() {
        runOnUiThread(ExoPlayerActivity::stopPlayback);
    }

    @Override
    public void setChapterTitle(String title) {
        if (chapterName != null) {
            chapterName.post(() -> setChapterName(title));
        }
    }

    @Override
    public long getPosition() {
        // Milliseconds, or zero when there is no playback.
        return playerHolder.getPlayback() != null ? playerHolder.getPlayback().getCurrentPosition() : 0;
    }

    @Override
    public void setPlaybackSpeed(float playbackSpeed) {
        try {
            // 1.0 is normal speed, and 1.5 plays half again as fast.
            PlaybackParameters speedParameters = new PlaybackParameters(playbackSpeed);
            playerHolder.getPlayback().getPlayer().setPlaybackParameters(speedParameters);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public double getProgressPercent() {
        // 30000 ms of 120000 gives 25.0; the result is zero with no playback or a non-positive
        // duration, which avoids a division by zero.
        return (playerHolder.getPlayback() != null && playerHolder.getPlayback().getDuration() > 0)
                ? (getPosition() * 100d) / playerHolder.getPlayback().getDuration() : 0;
    }

    @Override
    public void setAccessibilityVisible(boolean visible) {
        // Hiding also removes the container's descendants from accessibility services.
        mediaContainer.setImportantForAccessibility(visible ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    @Override
    public void onTimerSet(long timeInMillis) {
        // Ignored once the activity is destroyed, since the dialog's callback can arrive late.
        if (isDestroyed()) return;

        if (timeInMillis == 0) {
            // clear timer
            sleepTimeLeft = 0;
            stopAtChapterEnd = false;

            if (sleepTimer != null) {
                sleepTimer.cancel();
            }

            updateControllers();

        } else if (timeInMillis == -1) {
            // stop at the end of the current track
            sleepTimeLeft = playerHolder.getPlayback().getDuration();
            stopAtChapterEnd = true;

            updateControllers();

        } else {
            // add time to the timer
            sleepTimeLeft += timeInMillis;

            // The countdown runs only while playing; when paused, resumePending starts it on the
            // next playing report.
            if (playerController != null && playerController.isPlaying()) {
                startSleepTimer(sleepTimeLeft);
            } else {
                resumePending = true;
                updateControllers();
            }
        }

        onUiRefresh();
    }


    @Override
    public void onBookmarkRequested() {
        // Pauses before showing the dialog, and onBookmarkSave resumes; the dialog is skipped if
        // it is already visible.
        if (playerController != null)
            playerHolder.getPlayback().setPlayerPlaying(false);

        if (bookmarkDialog != null && !bookmarkDialog.isVisible())
            bookmarkDialog.showDialog(this.getSupportFragmentManager());
    }

    @Override
    public void setPendingSeek(long pos) {
        this.pendingSeek = pos;
    }
}
