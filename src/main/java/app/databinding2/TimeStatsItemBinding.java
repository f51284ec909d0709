package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.TimeTextView;

/**
 * Abstract holder for the views of one time-statistics item; a subclass fills every field from its
 * inflated layout. It declares no variables or setters, so it only exposes views.
 */
public abstract class TimeStatsItemBinding extends ViewDataBinding {
  @NonNull
  public final View rootSpacer;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconCenter;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconAction;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final TimeTextView timeText;

  /**
   * The view arguments are stored in the same order they are given. A subclass must pass them in
   * this order, since several share a type and a swap would still compile.
   */
  protected TimeStatsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootSpacer, AppCompatImageView iconStart, AppCompatImageView iconCenter,
      AppCompatImageView iconEnd, AppCompatImageView iconAction, LinearLayout contentLayout,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView dateText,
      AppCompatTextView authorText, AppCompatTextView countText, AppCompatTextView statusText,
      AppCompatTextView detailText, AppCompatTextView footerText, TimeTextView timeText) {
    // The base class records the root view and the count of observable fields before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootSpacer = rootSpacer;
    this.iconStart = iconStart;
    this.iconCenter = iconCenter;
    this.iconEnd = iconEnd;
    this.iconAction = iconAction;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.authorText = authorText;
    this.countText = countText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.timeText = timeText;
  }
}
