/*
 * Wires SignUpFieldRowViewHolder to its row layout. The constructor finds each input view by id,
 * fails if any is absent, and stores it in the holder. It routes clicks to onClickEvent and focus
 * changes to onFocusChange, so the holder tells the views apart by the view it receives. It also
 * reads the validateFieldSignUp boolean resource into the holder. Views that get listeners are
 * kept here so unbind can detach them, and unbind may run only once.
 */
package velvitro.reader.signUp.presenter.adapters.model;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

public class SignUpFieldRowViewHolder_ViewBinding implements Unbinder {
  private SignUpFieldRowViewHolder target;

  /**
   * The next five fields hold the views that received listeners, which are the only views unbind
   * must detach.
   */
  private View viewTextInput;

  private View viewTextInputValid;

  private View viewEditInput;

  private View viewEditInputValid;

  private View viewSpinnerEditText;

  @UiThread
  public SignUpFieldRowViewHolder_ViewBinding(final SignUpFieldRowViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_input, "field 'textInputField', method 'onClickEvent', and method 'onFocusChange'");
    // castView checks that the found view is a TextInputLayout before the holder field takes it.
    target.textInputField = Utils.castView(view, R.id.text_input, "field 'textInputField'", TextInputLayout.class);
    viewTextInput = view;
    // Clicks pass through DebouncingOnClickListener, so rapid repeats reach onClickEvent once;
    // focus changes are passed on without filtering.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // text_input_valid is wired exactly like text_input, so onClickEvent and onFocusChange must
    // handle both.
    view = Utils.findRequiredView(source, R.id.text_input_valid, "field 'textInputFieldValid', method 'onClickEvent', and method 'onFocusChange'");
    target.textInputFieldValid = Utils.castView(view, R.id.text_input_valid, "field 'textInputFieldValid'", TextInputLayout.class);
    viewTextInputValid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // The plain EditText rows follow the same pattern and use the same two handlers.
    view = Utils.findRequiredView(source, R.id.edit_input, "field 'editField', method 'onClickEvent', and method 'onFocusChange'");
    target.editField = Utils.castView(view, R.id.edit_input, "field 'editField'", EditText.class);
    viewEditInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_input_valid, "field 'editFieldValid', method 'onClickEvent', and method 'onFocusChange'");
    target.editFieldValid = Utils.castView(view, R.id.edit_input_valid, "field 'editFieldValid'", EditText.class);
    viewEditInputValid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // The spinner layout gets no listener and is only stored, so unbind just nulls it.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.text_input_spinner, "field 'spinner'", TextInputLayoutWithSpinner.class);
    // The spinner's text field reports focus changes but not clicks.
    view = Utils.findRequiredView(source, R.id.edit_text_input_spinner, "field 'spinnerEditText' and method 'onFocusChange'");
    target.spinnerEditText = Utils.castView(view, R.id.edit_text_input_spinner, "field 'spinnerEditText'", EditText.class);
    viewSpinnerEditText = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Like the plain spinner, the searchable spinner is only stored.
    target.searchableSpinner = Utils.findRequiredViewAsType(source, R.id.searchSpinner, "field 'searchableSpinner'", TextInputLayoutWithSearchSpinner.class);
    Context context = source.getContext();
    // The flag is read from the source view's context, so it follows that context's resource
    // configuration.
    target.validateFieldSignUp = context.getResources().getBoolean(R.bool.validateFieldSignUp);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFieldRowViewHolder target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Holder fields are cleared first, then listeners are removed from the kept views so they no
    // longer call back into the holder.
    target.textInputField = null;
    target.textInputFieldValid = null;
    target.editField = null;
    target.editFieldValid = null;
    target.spinner = null;
    target.spinnerEditText = null;
    target.searchableSpinner = null;

    viewTextInput.setOnClickListener(null);
    viewTextInput.setOnFocusChangeListener(null);
    viewTextInput = null;
    viewTextInputValid.setOnClickListener(null);
    viewTextInputValid.setOnFocusChangeListener(null);
    viewTextInputValid = null;
    viewEditInput.setOnClickListener(null);
    viewEditInput.setOnFocusChangeListener(null);
    viewEditInput = null;
    viewEditInputValid.setOnClickListener(null);
    viewEditInputValid.setOnFocusChangeListener(null);
    viewEditInputValid = null;
    // spinnerEditText had only a focus listener, so only that listener is cleared.
    viewSpinnerEditText.setOnFocusChangeListener(null);
    viewSpinnerEditText = null;
  }
}
