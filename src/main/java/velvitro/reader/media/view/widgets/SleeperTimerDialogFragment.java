/*
 * Lets the user choose a sleep timer in a dialog and reports the choice to a listener. The choice
 * lives in timerMillis. 0 means no timer and -1 means the chapter end. A positive value is a
 * duration that the add and remove buttons change in 5-minute steps. The mode argument selects
 * audio or video colours and analytics events. Saving, chapter end, delete and clearTimer all end
 * in onSaveTimeButtonClicked, which logs, notifies the listener and dismisses the dialog only
 * while it is shown and resumed.
 */
package velvitro.reader.media.view.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import app.util2.DateFormats;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics2.AnalyticsTracker;

import androidx.core.content.ContextCompat;
import es.velvitro.cra.R;

import app.di.ServiceLocator;

public class SleeperTimerDialogFragment extends DialogFragment {

	@BindView(R.id.title) AppCompatTextView title;
	@BindView(R.id.textValue) AppCompatTextView textValue;
	@BindView(R.id.addTimeButton) AppCompatButton addTimeButton;
	@BindView(R.id.removeTimeButton) AppCompatButton removeTimeButton;
	@BindView(R.id.saveTimeButton) AppCompatButton saveTimeButton;
	@BindView(R.id.toFinalChapterTimeButton) AppCompatButton toFinalChapterTimeButton;
	@BindView(R.id.deleteTimeButton) AppCompatButton deleteTimeButton;
	@BindString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END) String endToChapterLabel;

	/**
	 * Receives the value on save; without a listener, saving still dismisses but reports nothing.
	 */
	private TimerSetListener timerListener;
	/**
	 * Set before the view exists through onTimeChanged, or changed in the dialog by the add and
	 * remove buttons.
	 */
	private long timerMillis = 0;
	private View rootView;
	/**
	 * 0 selects audio events and the layout's own colours. 1 selects video colours and events. Any
	 * other value keeps the layout colours but logs video events.
	 */
	private int mode;

	public interface TimerSetListener {
		void onTimerSet(long millis);
	}

	private void updateTimeText() {
		// The null check skips the update before the views are bound.
		if(textValue != null) {
			int minutes = DateFormats.millisToMinutes(timerMillis);
			// Minutes below 10 get a leading zero, so 5 is shown as 05:00 and 15 as 15:00; seconds
			// always read 00.
			String minutesString = minutes < 10 ? "0" + minutes : String.valueOf(minutes);

			// A negative value stands for "until the end of the chapter"
			textValue.setText(
					timerMillis >= 0 ? minutesString + ":" + "00" : endToChapterLabel);
		}
	}

	private void applyMode(int mode) {
		this.mode = mode;

		// Mode 1 uses the video player's colours
		if(mode == 1) {
			rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_119));
			title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_default));
			textValue.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_default));
			addTimeButton.setTextColor(ContextCompat.getColor(
					getContext(), R.color.color_video_80));
			addTimeButton.setBackgroundColor(ContextCompat.getColor(
					getContext(), R.color.color_video_07));
			removeTimeButton.setTextColor(ContextCompat.getColor(
					getContext(), R.color.color_video_80));
			removeTimeButton.setBackgroundColor(ContextCompat.getColor(
					getContext(), R.color.color_video_07));
			saveTimeButton.setTextColor(ContextCompat.getColor(
					getContext(), R.color.color_video));
			saveTimeButton.setBackgroundDrawable(ContextCompat.getDrawable(
					getContext(), R.drawable.background_button_video));
			toFinalChapterTimeButton.setTextColor(ContextCompat.getColor(
					getContext(), R.color.color_video));
			toFinalChapterTimeButton.setBackgroundColor(ContextCompat.getColor(
					getContext(), R.color.color_video_07));
			deleteTimeButton.setTextColor(ContextCompat.getColor(
					getContext(), R.color.color_video_80));
			deleteTimeButton.setBackgroundColor(ContextCompat.getColor(
					getContext(), R.color.color_video_07));
		}

		// Button visibility is decided only here, when the view is created. A dialog opened with a
		// timer already set, including chapter end, shows only the delete button; otherwise it
		// shows the editing buttons.
		if(timerMillis != 0) {
			addTimeButton.setVisibility(View.GONE);
			removeTimeButton.setVisibility(View.GONE);
			saveTimeButton.setVisibility(View.GONE);
			toFinalChapterTimeButton.setVisibility(View.GONE);
			deleteTimeButton.setVisibility(View.VISIBLE);
		}
		else {
			addTimeButton.setVisibility(View.VISIBLE);
			removeTimeButton.setVisibility(View.VISIBLE);
			saveTimeButton.setVisibility(View.VISIBLE);
			toFinalChapterTimeButton.setVisibility(View.VISIBLE);
			deleteTimeButton.setVisibility(View.GONE);
		}
	}

	public static SleeperTimerDialogFragment newInstance(int mode) {
		// The mode travels in the arguments bundle, so it is available again if the fragment is
		// recreated.
		SleeperTimerDialogFragment fragment = new SleeperTimerDialogFragment();
		Bundle bundle = new Bundle();

		bundle.putInt("MODE", mode);
		fragment.setArguments(bundle);

		return fragment;
	}

	/**
	 * While stopping at the chapter end, the stored value is kept as it is and the text is only refreshed.
	 */
	public void onTimeChanged(boolean stopAtChapterEnd, long timeMillis) {
		if(!stopAtChapterEnd) {
			timerMillis = timeMillis;
		}
		updateTimeText();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_sleeper_timer_layout, container);
		ButterKnife.bind(this, rootView);

		// With no MODE argument, mode 0 and its audio events are used.
		applyMode(getArguments().getInt("MODE", 0));

		this.setCancelable(true);
		// Retaining the instance keeps timerMillis and the listener across configuration changes
		// instead of resetting them.
		this.setRetainInstance(true);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Shows the value held before the view existed, such as one given through onTimeChanged.
		updateTimeText();
	}

	@OnClick(R.id.saveTimeButton)
	public void onSaveTimeButtonClicked() {
		if(timerListener != null) {
			AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);

			// -1 means "until the end of the chapter", 0 removes the timer
			if(timerMillis == -1) {
				analytics.trackEvent(
						this.mode == 0
								? "EVENT_AUDIO_SLEEP_TIMER_BY_CHAPTERS_END"
								: "EVENT_VIDEO_SLEEP_TIMER_BY_CHAPTERS_END");
			}
			else if(timerMillis == 0) {
				analytics.trackEvent(
						this.mode == 0
								? "EVENT_AUDIO_REMOVE_SLEEP_TIMER"
								: "EVENT_VIDEO_REMOVE_SLEEP_TIMER");
			}
			else {
				analytics.trackEvent(
						this.mode == 0
								? "EVENT_AUDIO_SLEEP_TIMER_BY_TIME"
								: "EVENT_VIDEO_SLEEP_TIMER_BY_TIME");
			}

			// The listener receives the raw value, so it must handle -1 and 0 as well as
			// durations.
			timerListener.onTimerSet(timerMillis);
		}
		// dismiss is skipped when no dialog is shown or the fragment is not resumed, so clearTimer
		// can also run while the dialog is closed.
		if(getDialog() != null && isResumed()) {
			dismiss();
		}
	}

	@OnClick(R.id.addTimeButton)
	public void onAddTimeButtonClicked() {
		// Each click adds 300,000 ms; from chapter end, -1 becomes 299,999.
		timerMillis += 5 * 60_000;
		updateTimeText();
	}

	@OnClick(R.id.removeTimeButton)
	public void onRemoveTimeButtonClicked() {
		// Removal stops at 0 and leaves chapter end untouched: a click at 300,000 gives 0, and
		// further clicks change nothing.
		if(timerMillis > 0) {
			timerMillis -= 5 * 60_000;
		}
		updateTimeText();
	}

	@OnClick(R.id.toFinalChapterTimeButton)
	public void onToFinalChapterTimeButtonClicked() {
		// Saves at once, so the listener receives -1 without a press of the save button.
		timerMillis = -1;
		onSaveTimeButtonClicked();
	}

	@OnClick(R.id.deleteTimeButton)
	public void onDeleteTimeButtonClicked() {
		// Saving 0 is logged as a timer removal.
		timerMillis = 0;
		onSaveTimeButtonClicked();
	}

	public void clearTimer() {
		// Does what delete does, for callers outside the dialog.
		timerMillis = 0;
		onSaveTimeButtonClicked();
	}

	public void showDialog(FragmentManager fragmentManager) {
		// The class name is used as the tag under which the fragment manager adds the dialog.
		show(fragmentManager, getClass().getName());
	}

	public void setTimerListener(TimerSetListener timerListener) {
		this.timerListener = timerListener;
	}
}
