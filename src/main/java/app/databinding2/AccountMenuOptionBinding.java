/*
 * Gives typed access to the views of the account menu option row. The constructor fixes each view
 * once, and the static inflate methods create the row from R.layout.item_account_menu. A subclass
 * implements setViewModel to push a UserAccountMenuOptionViewModel into those views.
 */
package app.databinding2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountMenuOptionViewModel;

@SuppressLint("RestrictedApi")
public abstract class AccountMenuOptionBinding extends ViewDataBinding {

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Holds the last view model passed to setViewModel. It is protected so the concrete subclass can
   * read it when it rebinds, and it starts as null.
   */
  protected UserAccountMenuOptionViewModel viewModel;

  protected AccountMenuOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView iconView, AppCompatImageView arrowView,
      View dividerView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.arrowView = arrowView;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable UserAccountMenuOptionViewModel viewModel);

  @NonNull
  public static AccountMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, so callers need not pass one. root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates item_account_menu and casts the result to this type, so the layout must be the one
    // that maps to this binding class.
    return (AccountMenuOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_account_menu, root, attachToRoot, bindingComponent);
  }
}
