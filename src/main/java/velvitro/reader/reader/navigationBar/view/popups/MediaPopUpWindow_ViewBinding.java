/*
 * Connects MediaPopUpWindow's annotated fields to views in the popup layout and sends the
 * previous, next and play/pause clicks to its onClick. The constructor runs when ButterKnife.bind
 * is called with the popup and its inflated view. It finds each view by id, checks the type and
 * stores it in the target. For the three buttons it keeps the view so their listeners can be
 * removed later. unbind clears the fields and listeners and can run only once.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class MediaPopUpWindow_ViewBinding implements Unbinder {
  private MediaPopUpWindow target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View togglePlayView;

  private View nextView;

  private View prevView;

  public MediaPopUpWindow_ViewBinding(final MediaPopUpWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must provide every id used here.
    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.lyMain, "field 'mLyMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.togglePlay, "field 'mTogglePlay' and method 'onClick'");
    target.mTogglePlay = Utils.castView(view, R.id.togglePlay, "field 'mTogglePlay'", AppCompatImageButton.class);
    togglePlayView = view;
    // The three buttons share target.onClick, which switches on the view id; the debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both seekbars are bound without listeners here; MediaPopUpWindow.setupSeekBars attaches
    // them.
    target.mVolumeSeekBar = Utils.findRequiredViewAsType(source, R.id.playRateSeekBar, "field 'mVolumeSeekBar'", SeekBar.class);
    target.mSpeedSeekBar = Utils.findRequiredViewAsType(source, R.id.playSpeedSeekBar, "field 'mSpeedSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'ibNext' and method 'onClick'");
    target.ibNext = Utils.castView(view, R.id.next, "field 'ibNext'", AppCompatImageButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prev, "field 'ibPrev' and method 'onClick'");
    target.ibPrev = Utils.castView(view, R.id.prev, "field 'ibPrev'", AppCompatImageButton.class);
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivVolumeDown = Utils.findRequiredViewAsType(source, R.id.ivVolumeDown, "field 'ivVolumeDown'", AppCompatImageView.class);
    target.ivVolumeUp = Utils.findRequiredViewAsType(source, R.id.ivVolumeUp, "field 'ivVolumeUp'", AppCompatImageView.class);
    target.ivSpeed = Utils.findRequiredViewAsType(source, R.id.ivSpeed, "field 'ivSpeed'", AppCompatImageView.class);
    target.mSpeedLabel = Utils.findRequiredViewAsType(source, R.id.speedRateLabel, "field 'mSpeedLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MediaPopUpWindow target = this.target;
    // A second call fails here because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyMain = null;
    target.mTogglePlay = null;
    target.mVolumeSeekBar = null;
    target.mSpeedSeekBar = null;
    target.ibNext = null;
    target.ibPrev = null;
    target.ivVolumeDown = null;
    target.ivVolumeUp = null;
    target.ivSpeed = null;
    target.mSpeedLabel = null;

    // Removing listeners stops the old buttons calling into a target whose fields are now null.
    togglePlayView.setOnClickListener(null);
    nextView.setOnClickListener(null);
    prevView.setOnClickListener(null);
    togglePlayView = null;
    nextView = null;
    prevView = null;
  }
}
