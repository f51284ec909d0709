/*
 * Declares the view handles and the view-model slot for the invitations screen layout, and
 * subclasses fill them through the constructor. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.fragment_invitations, and the result is cast to
 * this type. The three-argument inflate supplies the default binding component from
 * DataBindingUtil. setViewModel is left to subclasses, and getViewModel returns whatever they
 * stored in the protected field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel;

public abstract class InvitationsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView primaryButton;

  @NonNull
  public final ButtonView secondaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerView invitationsList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  @Bindable
  protected InvitationsViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. Each
   * view argument is stored as given.
   */
  protected InvitationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView primaryButton, ButtonView secondaryButton, ConstraintLayout contentLayout,
      ConstraintLayout emptyLayout, NotTouchableLoadingView loadingView,
      RecyclerView invitationsList, AppCompatTextView titleText, AppCompatTextView subtitleText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.loadingView = loadingView;
    this.invitationsList = invitationsList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  /**
   * The concrete binding stores the model and decides what, if anything, to rebind.
   */
  public abstract void setViewModel(@Nullable InvitationsViewModel viewModel);

  public InvitationsViewModel getViewModel() {
      return viewModel;
  }

  @NonNull
  public static InvitationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation with an explicit component, which is handed to inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static InvitationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (InvitationsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_invitations, root, attachToRoot, component);
  }
}
