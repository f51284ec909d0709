/*
 * Exposes the views of the sign-up screen: a scrolling form with a recycler list, a library
 * spinner, a terms checkbox, a submit button, footer text, a fragment container and a loading
 * overlay. Static inflate builds activity_sign_up without a parent. A subclass implements
 * setViewModel to connect a SignUpViewModel to these views.
 */
package app.databinding2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel;

@SuppressLint("RestrictedApi")
public abstract class SignUpBinding extends ViewDataBinding {

  @NonNull
  public final SpinnerWithTitle librarySpinner;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ButtonView submitButton;

  @NonNull
  public final CheckBoxTermsAndConditions termsCheckBox;

  @NonNull
  public final AppCompatTextView footerView;

  /**
   * Holds the last view model given to setViewModel and starts as null; it is protected for the
   * implementing subclass.
   */
  protected SignUpViewModel viewModel;

  /**
   * Views arrive in this order (terms checkbox first, library spinner last), which differs from
   * the field order; subclasses must keep it.
   */
  protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBoxTermsAndConditions termsCheckBox, NestedScrollView scrollView,
      FragmentContainerView fragmentContainer, AppCompatTextView footerView,
      NotTouchableLoadingView loadingView, ButtonView submitButton, RecyclerView recyclerView,
      SpinnerWithTitle librarySpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsCheckBox = termsCheckBox;
    this.scrollView = scrollView;
    this.fragmentContainer = fragmentContainer;
    this.footerView = footerView;
    this.loadingView = loadingView;
    this.submitButton = submitButton;
    this.recyclerView = recyclerView;
    this.librarySpinner = librarySpinner;
  }

  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, unlike the other holders' inflate methods. The root comes back unattached,
    // for example for Activity.setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, LayoutInflater ignores the layout parameters declared on the root view,
    // and nothing is attached.
    return (SignUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_up, null, false, bindingComponent);
  }
}
