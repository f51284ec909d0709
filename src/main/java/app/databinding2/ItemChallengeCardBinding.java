/*
 * Holds typed references to the views of one challenge card, from the item_challenge_card_view
 * layout, plus the ItemActiveChallengeViewModel that feeds it. Instances come from inflate, which
 * delegates to ViewDataBinding.inflateInternal and casts the result. The view fields are fixed in
 * the constructor, and only the model varies, through the abstract setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

public abstract class ItemChallengeCardBinding extends ViewDataBinding {
  /**
   * Outer card and the constraint container inside it, both supplied by the subclass that maps the
   * inflated layout.
   */
  public final CardView cardView;

  public final ConstraintLayout container;

  public final AppCompatImageView pictureImage;

  public final AppCompatImageView medalImage;

  public final AppCompatImageView badgeImage;

  /**
   * Platform ProgressBar, so progress and maximum are set through its own API.
   */
  public final ProgressBar progressBar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView scoreText;

  public final AppCompatTextView statusText;

  /**
   * Read by getViewModel; it is null until a subclass assigns it.
   */
  protected ItemActiveChallengeViewModel mViewModel;

  protected ItemChallengeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout container, AppCompatImageView pictureImage,
      AppCompatImageView medalImage, AppCompatImageView badgeImage, ProgressBar progressBar,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView dateText,
      AppCompatTextView scoreText, AppCompatTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.container = container;
    this.pictureImage = pictureImage;
    this.medalImage = medalImage;
    this.badgeImage = badgeImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.scoreText = scoreText;
    this.statusText = statusText;
  }

  public abstract void setViewModel(ItemActiveChallengeViewModel viewModel);

  public ItemActiveChallengeViewModel getViewModel() {
      return mViewModel;
  }

  public static ItemChallengeCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChallengeCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the card layout and adds it to root only when attachToRoot is true. The cast holds
    // only if the layout's binding extends this class.
    return (ItemChallengeCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_challenge_card_view, root, attachToRoot, component);
  }
}
