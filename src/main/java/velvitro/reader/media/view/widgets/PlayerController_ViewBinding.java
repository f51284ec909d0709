/*
 * Binds PlayerController's five buttons, seek bar and two time labels to the views inflated into
 * it, and releases them on unbind. Every button routes its clicks to onViewClicked, which chooses
 * the action by view id, so a new button also needs a case there. The button views are kept so
 * unbind can detach their listeners. The seek bar and labels have no listener and are only
 * cleared.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.DottedSeekBar;

public class PlayerController_ViewBinding implements Unbinder {

	/**
	 * Null once unbind has run, which is how a repeated unbind is detected.
	 */
	private PlayerController	target;

	private View	previousView;
	private View	backReplayView;
	private View	playPauseView;
	private View	forwardReplayView;
	private View	nextView;

	/**
	 * Lookups run in this order, and each throws if its id is missing or of the wrong class.
	 * Because the controller binds whichever layout it inflated, the audio and the video
	 * controller layouts must both contain every id below.
	 */
	public PlayerController_ViewBinding(final PlayerController target, View source) {
		this.target = target;

		View	view;
		view = Utils.findRequiredView(source, R.id.exo_prev, "field 'previous' and method 'onViewClicked'");
		target.previous = Utils.castView(view, R.id.exo_prev, "field 'previous'", AppCompatImageView.class);
		previousView = view;
		// A tap arriving before the shared debounce is re-enabled is dropped, so a quick double
		// tap on rewind seeks back once rather than twice.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.exo_rew, "field 'backReplay' and method 'onViewClicked'");
		target.backReplay = Utils.castView(view, R.id.exo_rew, "field 'backReplay'", AppCompatImageView.class);
		backReplayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.exo_play, "field 'playPause' and method 'onViewClicked'");
		target.playPause = Utils.castView(view, R.id.exo_play, "field 'playPause'", AppCompatImageView.class);
		playPauseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.exo_ffwd, "field 'forwardReplay' and method 'onViewClicked'");
		target.forwardReplay = Utils.castView(view, R.id.exo_ffwd, "field 'forwardReplay'", AppCompatImageView.class);
		forwardReplayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.exo_next, "field 'next' and method 'onViewClicked'");
		target.next = Utils.castView(view, R.id.exo_next, "field 'next'", AppCompatImageView.class);
		nextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The seek bar has to be a DottedSeekBar, since the controller sets bookmark dots on it.
		target.playerProgress = Utils.findRequiredViewAsType(source, R.id.player_progress, "field 'playerProgress'", DottedSeekBar.class);
		target.exoPosition = Utils.findRequiredViewAsType(source, R.id.exo_position_player, "field 'exoPosition'", TextView.class);
		target.exoDuration = Utils.findRequiredViewAsType(source, R.id.exo_duration_player, "field 'exoDuration'", TextView.class);

		Context context = source.getContext();
		Resources res = context.getResources();
		// The two format strings are later filled with minutes and seconds through String.format
		// in updateProgressUi.
		target.strTimePlayed = res.getString(R.string.STRING_MEDIA_TIME_PLAYED);
		target.strTimeLeft = res.getString(R.string.STRING_MEDIA_TIME_LEFT);
	}

	@Override
	public void unbind() {
		PlayerController target = this.target;
		// Unbinding twice throws, because the first call nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.previous = null;
		target.backReplay = null;
		target.playPause = null;
		target.forwardReplay = null;
		target.next = null;
		target.playerProgress = null;
		target.exoPosition = null;
		target.exoDuration = null;

		// Once the listeners are detached, a click after unbind no longer reaches onViewClicked,
		// and the listeners no longer hold the controller.
		previousView.setOnClickListener(null);
		backReplayView.setOnClickListener(null);
		playPauseView.setOnClickListener(null);
		forwardReplayView.setOnClickListener(null);
		nextView.setOnClickListener(null);
		previousView = null;
		backReplayView = null;
		playPauseView = null;
		forwardReplayView = null;
		nextView = null;
	}
}
