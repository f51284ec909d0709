/*
 * Exposes the views of the favorites screen: the record list, a loading overlay, empty-state title
 * and subtitle, an action button, and a nested ButtonPanelBinding for the footer panel. Static
 * inflate builds fragment_favorites. A subclass implements setViewModel to drive these views from
 * a FavoritesViewModel.
 */
package app.databinding2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel;

@SuppressLint("RestrictedApi")
public abstract class FavoritesBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView emptySubtitleView;

  @NonNull
  public final AppCompatTextView emptyTitleView;

  /**
   * This is the binding of an included layout, not a View. Reach the panel's views through its
   * fields; for example, footerBinding.actionButton is distinct from this class's own
   * actionButton.
   */
  @NonNull
  public final ButtonPanelBinding footerBinding;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  /**
   * Filled from the constructor parameter named recordsView.
   */
  @NonNull
  public final RecyclerRecordsView rvListRecords;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the last view model given to setViewModel and starts as null; it is protected for the
   * implementing subclass.
   */
  protected FavoritesViewModel viewModel;

  /**
   * The empty-state title comes before the subtitle; both are AppCompatTextView, so swapping them
   * still compiles.
   */
  protected FavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ConstraintLayout rootLayout, NotTouchableLoadingView loadingView,
      RecyclerRecordsView recordsView, AppCompatTextView emptyTitleView,
      AppCompatTextView emptySubtitleView, ButtonPanelBinding footerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.rvListRecords = recordsView;
    this.emptyTitleView = emptyTitleView;
    this.emptySubtitleView = emptySubtitleView;
    this.footerBinding = footerBinding;
  }

  public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; root and attachToRoot follow
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_favorites and casts the result to this type, which requires that layout to
    // map to this class.
    return (FavoritesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, bindingComponent);
  }
}
