/*
 * Holds the views of a history list item, with a nested ChallengeCardBinding for the included
 * metadata layout, and no view model. The static inflate pair loads R.layout.item_history through
 * inflateInternal, and the three-argument form supplies DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public abstract class HistoryItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is a binding for the included layout, not a view; reach its views through this object.
   */
  @NonNull
  public final ChallengeCardBinding includedMeta;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ThumbnailImageView thumbnail;

  @NonNull
  public final ProgressBar progressBar;

  protected HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ChallengeCardBinding includedMeta, AppCompatImageView icon,
      ThumbnailImageView thumbnail, ProgressBar progressBar) {
    // Must come first; the count tells ViewDataBinding how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.includedMeta = includedMeta;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is passed through unchanged.
    return inflateInternal(inflater, R.layout.item_history, root, attachToRoot, component);
  }
}
