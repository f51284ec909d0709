/*
 * Holds the views of the book club screen layout, including nested bindings for its header and
 * empty-state panel, and the BookClubViewModel slot. The static inflate pair loads
 * R.layout.fragment_book_club through inflateInternal, and the three-argument form only supplies
 * DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

public abstract class BookClubFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ViewBookClubBinding includedHeader;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton goToLearningExperiences;

  @NonNull
  public final View goToLearningExperiencesBackground;

  @NonNull
  public final View gradient;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final ButtonPanelBinding includedEmptyState;

  protected BookClubViewModel mViewModel;

  protected BookClubFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBookClubBinding includedHeader, ConstraintLayout rootLayout, AppCompatButton joinButton,
      View topDivider, View bottomDivider, NotTouchableLoadingView loadingView,
      ButtonPanelBinding includedEmptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedHeader = includedHeader;
    this.rootLayout = rootLayout;
    // Arguments are stored by position, not by name: joinButton fills goToLearningExperiences,
    // topDivider fills its background view and bottomDivider fills gradient, so callers must pass
    // the views in exactly this order.
    this.goToLearningExperiences = joinButton;
    this.goToLearningExperiencesBackground = topDivider;
    this.gradient = bottomDivider;
    this.loadingView = loadingView;
    this.includedEmptyState = includedEmptyState;
  }

  public abstract void setViewModel(@Nullable BookClubViewModel viewModel);

  /**
   * Returns whatever mViewModel holds, which is null until a setViewModel implementation assigns
   * it.
   */
  @Nullable
  public BookClubViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookClubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookClubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; it is passed through unchanged to inflateInternal.
    return inflateInternal(inflater, R.layout.fragment_book_club, root, attachToRoot, component);
  }
}
