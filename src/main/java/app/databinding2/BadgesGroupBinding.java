/*
 * Declares the view references and the view-model slot for the badge-group item layout. The
 * concrete binding subclass supplies the guideline, list and title views through the protected
 * constructor and implements setViewModel. Callers get an instance through inflate, which inflates
 * R.layout.item_badges_group and returns it already typed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeGroupViewModel;

public abstract class BadgesGroupBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView badgesList;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected ItemBadgeGroupViewModel viewModel;

  protected BadgesGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, RecyclerView badgesList, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.badgesList = badgesList;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable ItemBadgeGroupViewModel viewModel);

  /**
   * Uses the process-wide default binding component; with attachToRoot true the inflated view is
   * added to root before this returns.
   */
  public static BadgesGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BadgesGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the concrete subclass for this layout, which is why the abstract
    // type can be returned here.
    return ViewDataBinding.<BadgesGroupBinding>inflateInternal(inflater, R.layout.item_badges_group, root, attachToRoot, component);
  }
}
