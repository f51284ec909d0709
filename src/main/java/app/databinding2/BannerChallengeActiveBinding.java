/*
 * Exposes the views of the active-challenge banner card (images, several texts and a progress bar)
 * as final fields that are set once in the constructor. Two static inflate methods build
 * fragment_banner_challenge_active. A subclass implements setViewModel and copies
 * BannerChallengeActiveViewModel state into these views.
 */
package app.databinding2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel;

@SuppressLint("RestrictedApi")
public abstract class BannerChallengeActiveBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView badgeImageView;

  @NonNull
  public final AppCompatTextView actionView;

  @NonNull
  public final AppCompatTextView counterView;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView statusView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Holds the last view model passed to setViewModel and starts as null. It is protected so the
   * implementing subclass can read it while binding.
   */
  protected BannerChallengeActiveViewModel viewModel;

  /**
   * The parameter order (cardView first, actionView last) differs from the field order. Six of the
   * parameters share the type AppCompatTextView, so swapping two of them still compiles but wires
   * the wrong view to a field; subclasses must keep this exact order.
   */
  protected BannerChallengeActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout rootLayout, ImageView iconView,
      AppCompatImageView badgeImageView, ProgressBar progressBar, AppCompatTextView titleView,
      AppCompatTextView subtitleView, AppCompatTextView counterView, AppCompatTextView dateView,
      AppCompatTextView statusView, AppCompatTextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImageView = badgeImageView;
    this.actionView = actionView;
    this.counterView = counterView;
    this.dateView = dateView;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.statusView = statusView;
    this.subtitleView = subtitleView;
    this.cardView = cardView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable BannerChallengeActiveViewModel viewModel);

  @NonNull
  public static BannerChallengeActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. With attachToRoot false, the returned root is
    // not yet added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerChallengeActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_banner_challenge_active through the data binding machinery and casts the
    // result. The layout must map to this class, or the cast fails.
    return (BannerChallengeActiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_banner_challenge_active, root, attachToRoot, bindingComponent);
  }
}
