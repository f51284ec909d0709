/*
 * Declares the binding type for the item_badge layout, exposing its container, a divider, the
 * badge image, a progress bar and four text views as final fields assigned once in the
 * constructor. A concrete subclass stores the ItemBadgeViewModel through setViewModel, and
 * getViewModel reads it back. The inflate overloads build an instance from the layout resource,
 * and the three-argument overload passes the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeViewModel;

public abstract class ItemBadgeBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  /**
   * Typed as a plain View because the layout gives the divider no more specific class.
   */
  public final View divider;

  public final AppCompatImageView badgeImage;

  public final AppCompatTextView titleText;

  public final ProgressBar progressBar;

  public final AppCompatTextView pointsText;

  public final AppCompatTextView levelText;

  public final AppCompatTextView descriptionText;

  protected ItemBadgeViewModel mViewModel;

  /**
   * The parameters are assigned to the fields of the same names in the same order, so the caller
   * must pass the views in this exact order.
   */
  protected ItemBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View divider, AppCompatImageView badgeImage,
      AppCompatTextView titleText, ProgressBar progressBar, AppCompatTextView pointsText,
      AppCompatTextView levelText, AppCompatTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.pointsText = pointsText;
    this.levelText = levelText;
    this.descriptionText = descriptionText;
  }

  /**
   * Concrete subclasses store the model in mViewModel.
   */
  public abstract void setViewModel(ItemBadgeViewModel viewModel);

  public ItemBadgeViewModel getViewModel() {
      return mViewModel;
  }

  public static ItemBadgeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBadgeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates item_badge and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemBadgeBinding>inflateInternal(inflater, R.layout.item_badge, root, attachToRoot, component);
  }
}
