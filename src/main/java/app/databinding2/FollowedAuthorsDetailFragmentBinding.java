/*
 * Abstract base binding for the followed-authors detail layout. It holds public final references
 * to the views and to the included empty-state binding, all handed in by a subclass constructor,
 * plus the current view model. The static inflate methods go through
 * ViewDataBinding.inflateInternal with this layout resource. The returned object is the generated
 * subclass, which fills these fields and implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/**
 * Base binding for R.layout.fragment_followed_authors_detail; the generated subclass implements
 * setViewModel.
 */
public abstract class FollowedAuthorsDetailFragmentBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerRecordsView recordsView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * The included empty-state layout is exposed as its own binding, so its views are reached
   * through it.
   */
  @NonNull
  public final ButtonPanelBinding includedEmptyState;

  /**
   * Written by the subclass's setViewModel, returned by getViewModel and read at each rebind.
   */
  protected FollowedAuthorsDetailViewModel mViewModel;

  protected FollowedAuthorsDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton retryButton, ConstraintLayout rootLayout,
      NotTouchableLoadingView loadingView, RecyclerRecordsView recordsView,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      ButtonPanelBinding includedEmptyState) {
    // _localFieldCount sets how many observable slots the base class keeps; the subclass passes 5.
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.recordsView = recordsView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.includedEmptyState = includedEmptyState;
  }

  /**
   * The view model may be null; the subclass then binds null values to the views.
   */
  public abstract void setViewModel(@Nullable FollowedAuthorsDetailViewModel viewModel);

  /**
   * Returns the last model given to setViewModel, or null before any was set.
   */
  public FollowedAuthorsDetailViewModel getViewModel() {
      return mViewModel;
  }

  @NonNull
  public static FollowedAuthorsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component set in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component in place of the default one that the three-argument
   * overload passes.
   */
  @NonNull
  @Deprecated
  public static FollowedAuthorsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource must be one that data binding generated this class for; otherwise the
    // cast of the result fails.
    return inflateInternal(inflater, R.layout.fragment_followed_authors_detail, root, attachToRoot, component);
  }
}
