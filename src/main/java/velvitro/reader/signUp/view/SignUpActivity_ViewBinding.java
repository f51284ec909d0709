/*
 * Connects SignUpActivity's bound fields to its inflated layout. The constructor looks up each
 * view by id, casts it to the field's type and assigns it, and wires the register button to
 * onClickRegister. unbind reverses this by clearing every field and the button listener, and may
 * run only once per binding.
 */
package velvitro.reader.signUp.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private SignUpActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View registerButtonView;

  public SignUpActivity_ViewBinding(SignUpActivity target, View view) {
    this.target = target;

    // A required lookup throws, naming the field, when the layout lacks the id or the view has a
    // different type.
    target.registerFieldsList = Utils.findRequiredViewAsType(view,
        es.velvitro.cra.R.id.register_fields_list, "field 'registerFieldsList'", RecyclerView.class);
    target.progressCircular = Utils.findRequiredViewAsType(view, es.velvitro.cra.R.id.loadingView, "field 'progressCircular'", NotTouchableLoadingView.class);
    target.registerLibraryList = Utils.findRequiredViewAsType(view, es.velvitro.cra.R.id.register_library_list, "field 'registerLibraryList'", SpinnerWithTitle.class);
    target.acceptTermsAndConditions = Utils.findRequiredViewAsType(view, es.velvitro.cra.R.id.accept_terms_and_conditions, "field 'acceptTermsAndConditions'", CheckBoxTermsAndConditions.class);
    // The register button is looked up once and serves as both the registerButton field and the
    // click source.
    View view2 = Utils.findRequiredView(view, es.velvitro.cra.R.id.register_button, "field 'registerButton' and method 'onClickRegister'");
    target.registerButton = Utils.castView(view2, es.velvitro.cra.R.id.register_button, "field 'registerButton'", AppCompatButton.class);
    registerButtonView = view2;
    // The debouncing listener ignores further clicks until the main thread's next pass, so a quick
    // double tap calls onClickRegister once.
    registerButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickRegister(view);
      }
    });
    target.footerLogin = Utils.findRequiredViewAsType(view, es.velvitro.cra.R.id.footerLogin, "field 'footerLogin'", AppCompatTextView.class);
    target.containerValidateCode = Utils.findRequiredViewAsType(view, es.velvitro.cra.R.id.container_validate_code, "field 'containerValidateCode'", FragmentContainerView.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.registerFieldsList = null;
    target.progressCircular = null;
    target.registerLibraryList = null;
    target.acceptTermsAndConditions = null;
    target.registerButton = null;
    target.footerLogin = null;
    target.containerValidateCode = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
