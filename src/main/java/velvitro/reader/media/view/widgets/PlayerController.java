/*
 * Provides a media control bar with buttons, a seek bar and position and duration labels, inflated
 * from the audio or video layout according to a styled attribute. setPlayer and setPresenter must
 * be called before playback starts, since progress refresh and the tickers use both without null
 * checks. setPlaying drives the timing: entering play starts a one-second UI refresh loop, a
 * 10-second chapter-progress save and a 30-second progress report, each rescheduling only while
 * playing is true. Clicks and seek bar releases go to the player or presenter and are also
 * reported to analytics.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import app.ui.PlayPauseDrawable;
import util.AppUtils;
import app.util2.DateFormats;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics2.AnalyticsTracker;

import es.velvitro.cra.R;

import media.MediaControls;

import player.PlaybackControls;

import res.Styleables;

import app.di.ServiceLocator;

import java.util.List;
import java.util.concurrent.TimeUnit;

import velvitro.reader.utils.widgets.DottedSeekBar;

public class PlayerController extends ConstraintLayout {

	@BindView(R.id.exo_prev) AppCompatImageView previous;
	@BindView(R.id.exo_rew) AppCompatImageView backReplay;
	@BindView(R.id.exo_play) AppCompatImageView playPause;
	@BindView(R.id.player_progress) DottedSeekBar playerProgress;
	@BindView(R.id.exo_position_player) TextView exoPosition;
	@BindView(R.id.exo_duration_player) TextView exoDuration;
	@BindView(R.id.exo_ffwd) AppCompatImageView forwardReplay;
	@BindView(R.id.exo_next) AppCompatImageView next;

	@BindString(R.string.STRING_MEDIA_TIME_PLAYED) String strTimePlayed;
	@BindString(R.string.STRING_MEDIA_TIME_LEFT) String strTimeLeft;

	private PlaybackControls player;
	private MediaControls presenter;

	/**
	 * Holds the state last set by setPlaying, pausePlayback or stopPlayback; every timed loop
	 * reads it to decide whether to post itself again.
	 */
	private boolean playing = false;

	private AnalyticsTracker analytics;

	PlayPauseDrawable playPauseDrawable;
	/**
	 * Both handlers are created on the thread that builds the view and are replaced in setPlaying;
	 * stopTicking removes callbacks only from the current ones.
	 */
	private Handler positionHandler = new Handler();
	private Handler durationHandler = new Handler();
	private int tintColor;

	public PlayerController(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.analytics = ServiceLocator.get(AnalyticsTracker.class);
		// readAttributes also inflates and binds the layout, so the child views exist as soon as
		// the constructor returns.
		readAttributes(context, attrs);
	}

	/**
	 * inflate with attachToRoot true returns this layout itself, so ButterKnife binds the child
	 * views into this controller's fields. This must come before applyTint and the seek bar
	 * listener, which use those fields.
	 */
	private void setupLayout(Context context) {

		// Mode 0 inflates the audio layout, any other mode the video layout
		ButterKnife.bind(
				LayoutInflater.from(context)
						.inflate(mode == 0
								? R.layout.layout_player_audio_controller
								: R.layout.layout_player_video_controller, this, true));

		applyTint(tintColor);

		// Only the release of a drag seeks. The progress is treated as a percentage of the
		// duration and then divided by 1,000 for the presenter: progress 25 with a duration of
		// 600,000 gives 150,000, then 150. Multiplying first keeps 25 / 100 from rounding down to
		// 0.
		playerProgress.setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onProgressChanged(SeekBar seekBar, int i, boolean b) {}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Until both setPlayer and setPresenter have been called, a release
						// neither seeks nor is tracked.
						if(presenter != null && player != null) {
							analytics.trackEvent(
									presenter.isAudio()
											? "EVENT_AUDIO_PROGRESS_BAR"
											: "EVENT_VIDEO_PROGRESS_BAR");

							presenter.seekTo((seekBar.getProgress()
									* player.getDuration() / 100) / 1_000);
						}
					}
				});
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(
				attrs, Styleables.PLAYER_CONTROLLER);

		// Index 0 is the tint colour, defaulting to color_video_80, and index 1 is the mode
		// string. setupLayout runs only after both are read, since it uses mode to choose the
		// layout and tintColor for the buttons.
		tintColor = ta.getColor(0, context.getResources().getColor(R.color.color_video_80));
		mode = AppUtils.parseDigits(ta.getString(1));

		setupLayout(context);
	}

	/**
	 * Percentages: position 90,000 with duration 360,000 gives 25. The buffered value from
	 * getPositionSeconds is divided by the same duration. Nothing is updated while duration is 0
	 * or less, which also avoids dividing by zero.
	 */
	private void updateProgressUi() {
		long position = player.getCurrentPosition();
		long bufferedPosition = player.getPositionSeconds();
		long duration = player.getDuration();
		long durationFormatted = duration - position;

		int watchedTimePercent = duration > 0 ? (int) (position * 100L / duration) : 0;
		int bufferedTimePercent = duration > 0 ? (int) (bufferedPosition * 100L / duration) : 0;

		if(duration > 0) {
			playerProgress.setProgress(watchedTimePercent);
			playerProgress.setSecondaryProgress(bufferedTimePercent);

			// Splits into minutes and leftover seconds: 125,000 gives 2 minutes and 125 − 120 = 5
			// seconds. The remaining time is split the same way.
			long currentPositionMinutes = TimeUnit.MILLISECONDS.toMinutes(position);
			long currentPositionSeconds = TimeUnit.MILLISECONDS.toSeconds(position)
					- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(position));

			long durationFormattedMinutes = TimeUnit.MILLISECONDS.toMinutes(durationFormatted);
			long durationFormattedSeconds = TimeUnit.MILLISECONDS.toSeconds(durationFormatted)
					- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationFormatted));

			// The seek bar's content description joins the played and left texts so accessibility
			// services read both.
			StringBuilder contentDescription = new StringBuilder();

			contentDescription.append(String.format(this.strTimePlayed, currentPositionMinutes, currentPositionSeconds));
			contentDescription.append(" , ");
			contentDescription.append(String.format(this.strTimeLeft, durationFormattedMinutes, durationFormattedSeconds));

			playerProgress.setContentDescription(contentDescription.toString());

			exoPosition.setText(DateFormats.formatUtcTime(player.getCurrentPosition()));
			exoPosition.setContentDescription(String.format(this.strTimePlayed, currentPositionMinutes, currentPositionSeconds));
			// The duration label's text is the full duration, while its content description gives
			// the time left.
			exoDuration.setText(DateFormats.formatUtcTime(player.getDuration()));
			exoDuration.setContentDescription(String.format(this.strTimeLeft, durationFormattedMinutes, durationFormattedSeconds));
		}
	}

	/**
	 * Saves chapter progress in whole seconds every 10 seconds. The chain ends when a run finds
	 * playing false, or sooner if stopTicking removes the pending post.
	 */
	final Runnable positionTicker = new Runnable() {

		@Override
		public void run() {
			presenter.saveChapterProgress((int) (player.getCurrentPosition() / 1_000));

			// Schedule the next update
			if(playing && positionHandler != null) {
				positionHandler.postDelayed(this, 10_000);
			}
		}
	};

	/**
	 * Reports progress in whole seconds every 30 seconds and stops the same way as positionTicker.
	 */
	final Runnable durationTicker = new Runnable() {

		@Override
		public void run() {
			presenter.updateProgress((int) (player.getCurrentPosition() / 1_000));

			// Schedule the next update
			if(playing && durationHandler != null) {
				durationHandler.postDelayed(this, 30_000);
			}
		}
	};

	private void stopTicking() {
		positionHandler.removeCallbacks(positionTicker);
		durationHandler.removeCallbacks(durationTicker);
	}

	private void applyTint(int tintColor) {
		ImageViewCompat.setImageTintList(playPause, ColorStateList.valueOf(tintColor));
		playPauseDrawable = new PlayPauseDrawable(playPause);
		playPauseDrawable.showPlay(false);
		playPauseDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
		playPause.setImageDrawable(
				playPauseDrawable);

		ImageViewCompat.setImageTintList(backReplay, ColorStateList.valueOf(tintColor));
		ImageViewCompat.setImageTintList(forwardReplay, ColorStateList.valueOf(tintColor));
		ImageViewCompat.setImageTintList(next, ColorStateList.valueOf(tintColor));
		ImageViewCompat.setImageTintList(previous, ColorStateList.valueOf(tintColor));
	}

	private int mode = 0;

	public void setPlaying(boolean playing) {
		// The early return keeps a repeated call with the same state from starting a second set of
		// loops and tickers.
		if(this.playing == playing) {
			return;
		}

		this.playing = playing;

		// Icon changes are posted to the button's queue so they run on the UI thread; entering
		// play runs showPlayIcon, which calls showPause on the drawable.
		if(playing) {
			playPause.post(this::showPlayIcon);
		}
		else {
			playPause.post(this::showPauseIcon);
		}

		if(this.playing) {
			// This loop posts through a new Handler each time, so stopTicking cannot cancel it; it
			// ends only when a run finds playing false. Each run refreshes the progress UI and
			// calls onPlaybackStart with the current position, so the presenter gets that call
			// every second, not once.
			new Handler().postDelayed(
					new Runnable() {

						@Override
						public void run() {
							scheduleProgressUpdate();

							if(PlayerController.this.playing) {
								new Handler().postDelayed(this, 1_000);
							}

							presenter.onPlaybackStart(player.getCurrentPosition());
						}
					}, 1_000);

			// A fresh handler replaces the current one, and the first save is queued 10 seconds
			// ahead.
			if(positionHandler != null) {
				positionHandler = new Handler();

				positionHandler.postDelayed(positionTicker, 10_000);
			}

			if(durationHandler != null) {
				// Progress is reported at once, then every 30 seconds through durationTicker.
				presenter.updateProgress((int) (player.getCurrentPosition() / 1_000));
				durationHandler = new Handler();

				durationHandler.postDelayed(durationTicker, 30_000);
			}
		}
		else {
			stopTicking();
		}
	}

	/**
	 * Sets playing directly instead of through setPlaying, so the icon is not changed and a later
	 * setPlaying(false) returns early. The one-second loop stops at its next run.
	 */
	public void pausePlayback() {
		playing = false;
		stopTicking();
	}

	/**
	 * Has the same effect as pausePlayback.
	 */
	public void stopPlayback() {
		playing = false;
		stopTicking();
	}

	@OnClick({ R.id.exo_prev, R.id.exo_rew, R.id.exo_play,
			R.id.exo_ffwd, R.id.exo_next })
	public void onViewClicked(View view) {
		// Previous and next also need a presenter and do nothing without one. Rewind and
		// fast-forward still seek and log the video event. Play still toggles but logs nothing
		// unless the presenter is audio.
		if(player == null) {
			return;
		}
		switch(view.getId()) {
			case R.id.exo_prev: {
				if(presenter != null) {
					analytics.trackEvent(
							presenter.isAudio()
									? "EVENT_AUDIO_SKIP_CHAPTER_BACKWARD"
									: "EVENT_VIDEO_SKIP_CHAPTER_BACKWARD");

					presenter.playPrevious();
				}
				break;
			}
			case R.id.exo_rew: {
				// Goes back 10,000 from the current position, clamped at 0: from 4,000 the target
				// −6,000 becomes 0. The UI is refreshed right after the seek rather than at the
				// next tick of the one-second loop.
				long position = player.getCurrentPosition() - 10_000;

				if(position <= 0) {
					position = 0;
				}

				analytics.trackEvent(
						presenter != null && presenter.isAudio()
								? "EVENT_AUDIO_SKIP_10S_BACKWARD"
								: "EVENT_VIDEO_SKIP_10S_BACKWARD");

				player.seekTo(position);
				scheduleProgressUpdate();

				break;
			}
			case R.id.exo_play: {
				// The audio event is picked before the toggle, so it names the action about to be
				// taken.
				if(presenter != null && presenter.isAudio()) {
					analytics.trackEvent(
							player.isPaused()
									? "EVENT_AUDIO_PLAY"
									: "EVENT_AUDIO_PAUSE");
				}

				// Toggles playback: a paused player is told to play, and a playing one to stop
				// playing.
				setPlayWhenReady(player.isPaused());
				break;
			}
			case R.id.exo_ffwd: {
				// Clamped at the duration: from 55,000 of a 60,000 duration, the target 65,000
				// becomes 60,000.
				long position = player.getCurrentPosition() + 10_000;

				if(position >= player.getDuration()) {
					position = player.getDuration();
				}

				analytics.trackEvent(
						presenter != null && presenter.isAudio()
								? "EVENT_AUDIO_SKIP_10S_FORWARD"
								: "EVENT_VIDEO_SKIP_10S_FORWARD");

				player.seekTo(position);
				scheduleProgressUpdate();

				break;
			}
			case R.id.exo_next: {
				if(presenter != null) {
					analytics.trackEvent(
							presenter.isAudio()
									? "EVENT_AUDIO_SKIP_CHAPTER_FORWARD"
									: "EVENT_VIDEO_SKIP_CHAPTER_FORWARD");

					presenter.playNext();
				}
				break;
			}
		}
	}

	private void showPlayIcon() {
		this.playPauseDrawable.showPause(true);
	}

	private void showPauseIcon() {
		this.playPauseDrawable.showPlay(true);
	}

	private void showBookmarks(List<Integer> bookmarkList) {
		this.playerProgress.setDots(bookmarkList);
	}

	private void scheduleProgressUpdate() {
		// Posting to the seek bar queues updateProgressUi on the UI thread, whichever thread calls
		// this.
		playerProgress.post(this::updateProgressUi);
	}

	public void animatePlayIcon() {
		// Switches the drawable the same way showPlayIcon does, but immediately and without
		// changing playing.
		playPauseDrawable.showPause(true);
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setBookmark(List<Integer> bookmarkList) {
		// The list reaches the seek bar's dots on the UI thread.
		playerProgress.post(() -> showBookmarks(bookmarkList));
	}

	public void setPlayWhenReady(boolean playWhenReady) {
		// player is used without a null check, so setPlayer must have been called.
		player.setPlaying(playWhenReady);
	}

	public void setPlayer(PlaybackControls player) {
		this.player = player;
	}

	public void setPresenter(MediaControls presenter) {
		this.presenter = presenter;
	}
}
