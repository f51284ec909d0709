/*
 * Binds ReaderTTSNavigation's annotated fields by id and gives each of the three playback buttons
 * a ButterKnife DebouncingOnClickListener that forwards to target.onClick. That listener ignores a
 * click that comes too soon after another. The button views are also kept in their own fields, so
 * unbind() can detach the listeners after the target's fields are cleared. Every lookup is
 * required and fails if the layout lacks the id or the view has a different type.
 */
package velvitro.reader.reader.readerTts.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ReaderTTSNavigation_ViewBinding implements Unbinder {
  private ReaderTTSNavigation target;

  /**
   * Kept only so that unbind can remove this click listener.
   */
  private View playPauseView;

  private View skipNextView;

  private View skipPrevView;

  public ReaderTTSNavigation_ViewBinding(ReaderTTSNavigation target, View source) {
    this.target = target;

    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.mRateSpeechSeekBar = Utils.findRequiredViewAsType(source, R.id.progress_rate_speech, "field 'mRateSpeechSeekBar'", AppCompatSeekBar.class);
    target.mTextSpeechRateCaption = Utils.findRequiredViewAsType(source, R.id.text_progress_rate_speech_caption, "field 'mTextSpeechRateCaption'", TextView.class);
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.text_progress_rate_speech, "field 'mTextProgress'", TextView.class);
    View view;
    // One lookup serves both the typed field and the view that gets the listener; the message
    // names both because either use needs the id.
    view = Utils.findRequiredView(source, R.id.toggle_play, "field 'playPause' and method 'onClick'");
    target.playPause = Utils.castView(view, R.id.toggle_play, "field 'playPause'", AppCompatImageButton.class);
    playPauseView = view;
    // The listener captures target, so it keeps the widget reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_next, "field 'ibSkipNext' and method 'onClick'");
    target.ibSkipNext = Utils.castView(view, R.id.skip_next, "field 'ibSkipNext'", AppCompatImageButton.class);
    skipNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_prev, "field 'ibSkipPrev' and method 'onClick'");
    target.ibSkipPrev = Utils.castView(view, R.id.skip_prev, "field 'ibSkipPrev'", AppCompatImageButton.class);
    skipPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIconSpeedStart = Utils.findRequiredViewAsType(source, R.id.text_speech_rate_icon_start, "field 'ivIconSpeedStart'", AppCompatImageView.class);
    target.ivIconSpeedEnd = Utils.findRequiredViewAsType(source, R.id.text_speech_rate_icon_end, "field 'ivIconSpeedEnd'", AppCompatImageView.class);
    target.handlerIndicator = Utils.findRequiredView(source, R.id.handler_indicator, "field 'handlerIndicator'");
  }

  @Override
  public void unbind() {
    ReaderTTSNavigation target = this.target;
    // target is cleared first, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMain = null;
    target.mRateSpeechSeekBar = null;
    target.mTextSpeechRateCaption = null;
    target.mTextProgress = null;
    target.playPause = null;
    target.ibSkipNext = null;
    target.ibSkipPrev = null;
    target.ivIconSpeedStart = null;
    target.ivIconSpeedEnd = null;
    target.handlerIndicator = null;

    // Removing the listeners drops their captured reference to target, and the view fields are
    // then cleared as well.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    skipNextView.setOnClickListener(null);
    skipNextView = null;
    skipPrevView.setOnClickListener(null);
    skipPrevView = null;
  }
}
