/*
 * Exposes the promotional-code form's views (submit button, code input and its layout, message,
 * icon and helper text) along with a @Bindable ValidateCodeViewModel. A concrete subclass fills
 * the views through the protected constructor and implements setViewModel. getViewModel reads the
 * same field that setter is expected to store into. inflate builds the subclass from
 * R.layout.fragment_promotional_code.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel;

public abstract class PromotionalCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView helperText;

  @NonNull
  public final TextInputLayout codeLayout;

  /**
   * Named mViewModel here, unlike the viewModel field in the other abstract bindings; subclasses
   * and getViewModel refer to it by this name.
   */
  @Bindable
  protected ValidateCodeViewModel mViewModel;

  /**
   * The view arguments are positional and map one-to-one onto the same-named fields.
   */
  protected PromotionalCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, AppCompatEditText codeInput, AppCompatTextView messageText,
      ImageView iconView, AppCompatTextView helperText, TextInputLayout codeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.codeInput = codeInput;
    this.messageText = messageText;
    this.iconView = iconView;
    this.helperText = helperText;
    this.codeLayout = codeLayout;
  }

  public abstract void setViewModel(@Nullable ValidateCodeViewModel viewModel);

  /**
   * Returns null until setViewModel has stored a value.
   */
  public ValidateCodeViewModel getViewModel() {
      return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with the default binding component.
   */
  public static PromotionalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromotionalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is only a parent for layout parameters unless attachToRoot is true.
    return ViewDataBinding.<PromotionalCodeBinding>inflateInternal(inflater, R.layout.fragment_promotional_code, root, attachToRoot, component);
  }
}
