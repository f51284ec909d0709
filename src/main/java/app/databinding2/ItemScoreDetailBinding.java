/*
 * Typed holder for a single score-detail row from the item_score_detail layout: its container,
 * four text views and the ItemScoreDetailViewModel bound to them. inflate goes through
 * ViewDataBinding.inflateInternal and casts the result, and the model is set through the abstract
 * setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel;

public abstract class ItemScoreDetailBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final AppCompatTextView labelText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView pointsText;

  public final AppCompatTextView detailText;

  /**
   * Backing field for getViewModel; it is null until a subclass assigns it.
   */
  protected ItemScoreDetailViewModel mViewModel;

  protected ItemScoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatTextView labelText, AppCompatTextView valueText,
      AppCompatTextView pointsText, AppCompatTextView detailText) {
    // Passes the binding component, the root view and the number of observable fields the subclass
    // tracks to the base class before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.labelText = labelText;
    this.valueText = valueText;
    this.pointsText = pointsText;
    this.detailText = detailText;
  }

  public abstract void setViewModel(ItemScoreDetailViewModel viewModel);

  public ItemScoreDetailViewModel getViewModel() {
      return mViewModel;
  }

  public static ItemScoreDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemScoreDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_score_detail, root, attachToRoot, component);
  }
}
