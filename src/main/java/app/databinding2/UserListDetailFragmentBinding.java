/*
 * Holds the views of the user list detail screen, plus the UserListDetailViewModel slot. The views
 * are an action button, a loading overlay, a record list, five text views and a nested empty-state
 * panel binding. Subclasses supply setViewModel, and getViewModel reads mViewModel back. The
 * static inflate pair loads R.layout.fragment_user_list_detail through inflateInternal, and the
 * three-argument form passes DataBindingUtil's default component.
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
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel;

public abstract class UserListDetailFragmentBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerRecordsView recordsView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView ownerText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * A nested binding for the included empty-state layout; its views are reached through it.
   */
  @NonNull
  public final ButtonPanelBinding includedEmptyState;

  /**
   * Null until a setViewModel implementation assigns it.
   */
  protected UserListDetailViewModel mViewModel;

  protected UserListDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton actionButton, ConstraintLayout rootLayout,
      NotTouchableLoadingView loadingView, RecyclerRecordsView recordsView,
      AppCompatTextView nameText, AppCompatTextView descriptionText, AppCompatTextView ownerText,
      AppCompatTextView countText, AppCompatTextView dateText, ButtonPanelBinding includedEmptyState) {
    // Views are stored by constructor position, so the argument order must match the field order
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.recordsView = recordsView;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.ownerText = ownerText;
    this.countText = countText;
    this.dateText = dateText;
    this.includedEmptyState = includedEmptyState;
  }

  /**
   * Abstract here; the concrete binding decides how the model is stored and when the views
   * refresh.
   */
  public abstract void setViewModel(@Nullable UserListDetailViewModel viewModel);

  public UserListDetailViewModel getViewModel() {
      // Returns null before any model has been assigned.
      return mViewModel;
  }

  @NonNull
  public static UserListDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserListDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is passed through unchanged.
    return inflateInternal(inflater, R.layout.fragment_user_list_detail, root, attachToRoot, component);
  }
}
