/*
 * Audiobook player screen built on BasePlayerActivity. onCreate inflates and binds the layout.
 * onPostCreate then creates the AudioPlayerListener, hands it to both controller widgets, prepares
 * the sleep timer and bookmark dialogs, and creates the QuanerelPlaybackController that
 * getPlayerState returns. Media key codes that arrive through update become player calls paired
 * with analytics events. The view callbacks drive the play/pause icon, the loading view and the
 * sleep countdown, and onDestroy cancels the timer, stops playback and releases the player.
 */
package velvitro.reader.quanerel.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;

import app.analytics2.AnalyticsTracker;

import es.velvitro.cra.R;

import io.audioengine.mobile.PlaybackEvent;

import util.AppUtils;

import java.util.List;
import java.util.Observable;

import app.audio.quanerel.QuanerelPlaybackController;
import app.audio.quanerel.QuanerelPlaybackView;

import app.reader4.BasePlayerActivity;

import velvitro.reader.media.view.widgets.BookmarkDialogFragment;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.media.view.widgets.SleeperTimerDialogFragment;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;

import app.media.PlaybackCallbacks;
import playback.AudioPlayerListener;
import app.player.PlaybackController;
import app.di.ServiceLocator;

/**
 * Audiobook player screen; the sleep timer is driven by sleepTimeLeft (ms left) and stopAtChapterEnd.
 */
public class QuanerelActivity extends BasePlayerActivity<QuanerelPlaybackController> implements PlaybackCallbacks,
        SleeperTimerDialogFragment.TimerSetListener, BookmarkDialogFragment.OnBookmarkSaveListener, QuanerelPlaybackView {

    @BindView(R.id.exo_overlay_view)
    ExoPlayerMotionView exoOverlayView;
    @BindView(R.id.chapter_name)
    TextView chapterName;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.player_content_controller)
    PlayerContentController playerContentController;
    @BindView(R.id.player_controller)
    PlayerController playerController;
    @BindView(R.id.info_thumbnail)
    ThumbnailImageView infoThumbnail;
    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;
    @BindView(R.id.media_controller)
    ConstraintLayout mediaController;
    @BindView(R.id.horizontal_guideline)
    Guideline horizontalGuideline;
    @BindString(R.string.STRING_CHAPTER_READ_FORMAT)
    String chapterFormat;
    private QuanerelPlaybackController presenter;
    private AudioPlayerListener quanerelPlayer;

    private SleeperTimerDialogFragment sleeperTimerFragment;
    private BookmarkDialogFragment bookmarkDialogFragment;

    /**
     * At most one countdown runs at a time: startSleepTimer cancels the previous one, and onFinish
     * nulls this field.
     */
    private CountDownTimer countDownTimer;
    private long sleepTimeLeft;
    private boolean stopAtChapterEnd;
    /**
     * Set when a timed sleep is chosen while paused, so the next setPlaying(true) starts the
     * countdown; it is cleared when the countdown starts.
     */
    private boolean pendingPlaybackUpdate = false;


    private AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    /**
     * Mirrors setSeeking; onBookmarkSave only resumes playback while this is false.
     */
    private boolean suspended = false;

    @Override
    protected PlaybackController getPlayerState() {
        // Null until onPostCreate has run, because the presenter is created there.
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.exo_quanerel_player_activity);
        ButterKnife.bind(this);
        hideActionBarIfShown();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops any further onTick or onFinish from reaching the player after it
        // is released below.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (this.playerController != null) {
            this.playerController.stopPlayback();
        }

        if (this.quanerelPlayer != null) {
            this.quanerelPlayer.detach();
            this.quanerelPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onPlayerConnected() {
        // The id comes from the current intent, and handleIntent replaces that intent, so a newer
        // intent changes the id shown here.
        String internalContentId = getIntent().getStringExtra("extra_content_id");
        showNotification(internalContentId);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Everything here needs the views bound in onCreate; the presenter is created last, once
        // the player it wraps exists.
        this.quanerelPlayer = new AudioPlayerListener(this);
        playerController.setPlayer(quanerelPlayer);
        playerController.setPresenter(quanerelPlayer);
        playerContentController.setControlListener(quanerelPlayer);
        exoOverlayView.setMode(0);

        sleeperTimerFragment = SleeperTimerDialogFragment.newInstance(0);
        sleeperTimerFragment.setTimerListener(this);

        bookmarkDialogFragment = BookmarkDialogFragment.newInstance(0);
        bookmarkDialogFragment.setBookmarkSaveListener(this);
        presenter = new QuanerelPlaybackController(this, quanerelPlayer);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Only stores the new intent; later getIntent calls, such as the one in onPlayerConnected,
        // see it.
        setIntent(intent);
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Arguments that are not Integers are ignored; integer arguments are matched against
        // Android media key codes.
        if (arg instanceof Integer) {
            int type = (Integer) arg;
            switch (type) {
                // Play/pause pauses when the controller reports playing and otherwise falls into
                // the play case. For example, while paused a PLAY_PAUSE key logs the play event
                // and sets play-when-ready.
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    if (playerController != null && playerController.isPlaying()) {
                        analytics.trackEvent("EVENT_AUDIO_PAUSE_MINIPLAYER");
                        if (quanerelPlayer != null) {
                            quanerelPlayer.pause();
                        }
                        break;
                    }
                    // falls through
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    analytics.trackEvent("EVENT_AUDIO_PLAY_MINIPLAYER");
                    if (quanerelPlayer != null) {
                        quanerelPlayer.setPlayWhenReady(true);
                    }
                    break;
                // STOP and PAUSE share one branch, so a stop key only pauses.
                case KeyEvent.KEYCODE_MEDIA_STOP:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    analytics.trackEvent("EVENT_AUDIO_PAUSE_MINIPLAYER");
                    if (quanerelPlayer != null) {
                        quanerelPlayer.pause();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    analytics.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_BACKWARD_MINIPLAYER");
                    if (quanerelPlayer != null) {
                        quanerelPlayer.rewind();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    analytics.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_FORWARD_MINIPLAYER");
                    if (quanerelPlayer != null) {
                        quanerelPlayer.play();
                    }
                    break;
            }
        }
    }

    @Override
    public void setPlaybackSpeed(float newSpeed) {
    }

    @Override
    public void onTimerSet(long timeSet) {
        // 0 clears everything and -1 switches to stop-at-chapter-end; any other value adds that
        // many milliseconds to the time left.
        if (timeSet == 0) {
            sleepTimeLeft = 0;
            stopAtChapterEnd = false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            refreshPlayerState();
        } else if (timeSet == -1) {
            // In this mode sleepTimeLeft holds the player duration rather than a countdown;
            // onUiRefresh then schedules progressCheckRunnable to compare it with the position.
            sleepTimeLeft = quanerelPlayer.getDuration();
            stopAtChapterEnd = true;
            refreshPlayerState();
        } else {
            // Times accumulate: with 300000 ms left, choosing 600000 gives 900000 and, if playing,
            // restarts the countdown from that value.
            sleepTimeLeft += timeSet;
            if (playerController.isPlaying()) {
                startSleepTimer(sleepTimeLeft);
            } else {
                // While paused the new total is only displayed; a later setPlaying(true) starts
                // the countdown.
                pendingPlaybackUpdate = true;
                refreshPlayerState();
            }
        }
        onUiRefresh();
    }

    @OnClick(R.id.show_bookmark)
    public void showBookmarkButtonClick(View view) {
        // The bookmark list is read from the player again on each tap before the overlay expands.
        exoOverlayView.setBookmarkAdapter(quanerelPlayer.getBookmarks());
        exoOverlayView.expand();
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Always finishes with RESULT_OK; the back button click also goes through here.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUiRefresh() {
        // Only the stop-at-chapter-end mode is checked, once per refresh; new Handler() uses the
        // looper of the calling thread to post the check.
        if (stopAtChapterEnd) {
            new Handler().post(progressCheckRunnable);
        }
    }

    private final Runnable progressCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Pauses once the time left to the end (sleepTimeLeft, set to the duration, less the
            // player position) is at or below 1000 ms.
            boolean toStop = sleepTimeLeft - quanerelPlayer.getCurrentPosition() <= 1000;
            if (toStop) {
                quanerelPlayer.pause();
                stopAtChapterEnd = false;
                sleeperTimerFragment.clearTimer();
            }
        }
    };

    @Override
    public void onSleepFinished() {
        // Without chapter-end mode this calls play; with it, only the timer dialog is cleared.
        if (!stopAtChapterEnd) {
            quanerelPlayer.play();
        } else {
            sleeperTimerFragment.clearTimer();
        }
    }

    @Override
    public void onBookmarkRequested() {
        // Pauses before showing the dialog; the visibility check keeps a repeated request from
        // showing it a second time.
        quanerelPlayer.pause();
        if (bookmarkDialogFragment != null && !bookmarkDialogFragment.isVisible()) {
            bookmarkDialogFragment.showDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onBookmarksLoaded(List<Integer> description) {
        if (playerController != null) {
            playerController.setBookmark(description);
        }
    }

    private void startSleepTimer(long remainingMillis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms; each tick stores the remaining time and pushes it to the controller
        // and the dialog.
        countDownTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                QuanerelActivity.this.sleepTimeLeft = millisUntilFinished;
                refreshPlayerState();
            }

            @Override
            public void onFinish() {
                // Nulling countDownTimer lets setPlaying tell a finished countdown from one that a
                // pause only cancelled.
                countDownTimer = null;
                QuanerelActivity.this.sleepTimeLeft = 0;
                playerContentController.setSleepTimerState(false, 0);
                quanerelPlayer.pause();
                stopAtChapterEnd = false;
                sleeperTimerFragment.clearTimer();
            }
        };
        countDownTimer.start();
    }

    /**
     * Pushes the same mode and remaining time to the on-screen controller and, once it exists, to
     * the timer dialog.
     */
    private void refreshPlayerState() {
        playerContentController.setSleepTimerState(stopAtChapterEnd, sleepTimeLeft);
        if (sleeperTimerFragment != null) {
            sleeperTimerFragment.onTimeChanged(stopAtChapterEnd, sleepTimeLeft);
        }
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public double getProgressPercent() {
        // Zero duration or no player returns 0 instead of dividing; for example, position 30000 of
        // duration 120000 gives 25.0.
        if (quanerelPlayer != null && quanerelPlayer.getDuration() > 0) {
            return (getPosition() * 100.0) / quanerelPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        // Pausing cancels a running countdown; playing restarts an existing or pending countdown
        // from the time left.
        if (!isPlaying && countDownTimer != null) {
            // Cancelling leaves countDownTimer non-null, with sleepTimeLeft from the last tick, so
            // the next setPlaying(true) restarts from that value.
            countDownTimer.cancel();
        } else if (isPlaying && (countDownTimer != null || pendingPlaybackUpdate)) {
            pendingPlaybackUpdate = false;
            startSleepTimer(sleepTimeLeft);
        }
    }

    @Override
    public void setBuffering(boolean isLoading) {
        showPlayPause(isLoading);
        runOnUiThread(() -> applyPlayWhenReadyOnUi(isLoading));
    }

    private void applyPlayWhenReadyOnUi(boolean value) {
        playerController.setPlaying(value);
    }

    @Override
    public void setSeeking(boolean suspended) {
        this.suspended = suspended;
    }

    @Override
    public void setAccessibilityVisible(boolean enabled) {
        // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES and 4 is
        // IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, so disabling hides the whole window
        // content from accessibility services.
        getWindow().getDecorView().setImportantForAccessibility(enabled ? 1 : 4);
    }

    @Override
    public void hideLoading() {
        exoOverlayView.setChapterAdapter(quanerelPlayer.getChapters());
        exoOverlayView.expand();
    }

    @Override
    public void showPlayPause(boolean show) {
        super.showPlayPause(show);

        if (playerController != null) {
            runOnUiThread(() -> applyPlayWhenReady(show));
        }

        // show true hides the loading view; show false reveals it only when it is gone and the
        // player reports loading, so a visible view is not posted again.
        if (show) {
            loadingView.post(() -> hideLoadingView());
        } else if (loadingView.getVisibility() == View.GONE && quanerelPlayer.isLoading()) {
            loadingView.post(() -> showLoadingView());
        }
    }

    private void applyPlayWhenReady(boolean value) {
        playerController.setPlaying(value);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        if (chapterName != null) {
            chapterName.post(() -> setChapterName(error));
        }
        showPlayPause(true);
    }

    private void hideLoadingOverlay() {
        this.loadingView.setVisibility(View.GONE);
    }

    private void setChapterName(String chapter) {
        String chapterNameTitle = String.format(chapterFormat, AppUtils.parseIntSafe(chapter));
        chapterName.setText(chapterNameTitle);
    }

    @Override
    public void showMessage(String toDisplay) {
        if (titleName != null) {
            // Posting on titleName applies the text on the UI thread; a null titleName drops the
            // message.
            titleName.post(() -> setTitleName(toDisplay));
        }
    }

    private void setTitleName(String title) {
        titleName.setText(title);
    }

    @Override
    public void onTogglePlayback() {
        // Chooses between play and pause by the controller's playing flag, not the player's.
        if (!playerController.isPlaying()) {
            quanerelPlayer.play();
        } else {
            quanerelPlayer.pause();
        }
    }

    @Override
    public void showCover(String coverUrl) {
        String imageUrl = coverUrl;
        ((RequestBuilder) GlideHelper.getInstance().getRequestManager().load(imageUrl).centerCrop()).into(infoThumbnail);
    }

    @Override
    public void showTitle(String title) {
        showToast(title);
    }

    @Override
    public void resetPlayer() {
        // Calls AudioPlayerListener's static clear, not a method on the instance held in
        // quanerelPlayer.
        AudioPlayerListener.clear();
    }

    @Override
    public void onAttachView() {
        sleeperTimerFragment.showDialog(getSupportFragmentManager());
    }

    @Override
    public long getPosition() {
        return (quanerelPlayer != null) ? (int) quanerelPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void onPlaybackComplete() {
        exoOverlayView.setTocListener(this.quanerelPlayer);
    }

    @Override
    public void attachPlayerView() {
        loadingView.post(() -> hideLoadingOverlay());
    }

    @Override
    public void onPlayIconRefresh() {
        if (playerController != null) {
            playerController.animatePlayIcon();
        }
    }

    @Override
    public void stopPlaybackOnUi() {
        if (quanerelPlayer != null) {
            quanerelPlayer.stop();
        }
    }

    @Override
    public void onPlaybackStopped() {
        exoOverlayView.collapse();
    }

    @Override
    public void onBookmarkSave(String uri) {
        if (quanerelPlayer != null) {
            // The saved bookmark URI becomes the player's audio path; playback resumes only when
            // no seek is in progress.
            quanerelPlayer.setAudioPath(uri);
        }
        if (!suspended && playerController != null) {
            playerController.setPlayWhenReady(true);
        }
    }

    @Override
    public void setPlayerMode(int bufferProgress) {
    }

    @Override
    public void onSeekRequested(long durationByAudit) {
    }

    @Override
    public void onSeekPosition(long position) {
    }

    @Override
    public void onPlaybackEvent(PlaybackEvent playbackEvent) {
    }

    @Override
    public void onPlaybackError(PlaybackEvent playbackEvent) {
    }

    @Override
    public void onSourceChanged(String playbackEvent, long chapterIndex) {
    }

    @Override
    public void onResumePlayback() {
    }

    @Override
    public void onPlaybackStarted() {
    }

    @Override
    public void setPendingSeek(long position) {
    }
}
