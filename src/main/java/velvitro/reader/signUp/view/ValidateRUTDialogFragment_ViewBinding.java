package velvitro.reader.signUp.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import d2.b_2;
import d2.c_2;

/**
 * Binds the RUT dialog's fields and sends clicks on both the valid and cancel buttons to
 * onClickListener.
 */
public class ValidateRUTDialogFragment_ViewBinding implements Unbinder {
  private ValidateRUTDialogFragment target;

  private View validButtonView;
  private View cancelButtonView;

  public ValidateRUTDialogFragment_ViewBinding(ValidateRUTDialogFragment target, View view) {
    this.target = target;

    // The same view object serves as the btnValid field and the click source.
    View view2 = c_2.d(view, es.velvitro.cra.R.ResourceIds.btn_valid, "field 'btnValid' and method 'onClickListener'");
    target.btnValid = c_2.b(view2, es.velvitro.cra.R.ResourceIds.btn_valid, "field 'btnValid'", AppCompatButton.class);
    validButtonView = view2;
    validButtonView.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onClickListener(view);
      }
    });
    target.title = c_2.e(view, es.velvitro.cra.R.ResourceIds.title, "field 'title'", AppCompatTextView.class);
    target.editText = c_2.e(view, es.velvitro.cra.R.ResourceIds.editText_rut, "field 'editText'", AppCompatEditText.class);
    // The cancel button has no field; it is bound only for its click, which onClickListener treats
    // as a failure.
    view2 = c_2.d(view, es.velvitro.cra.R.ResourceIds.btn_cancel, "method 'onClickListener'");
    cancelButtonView = view2;
    cancelButtonView.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onClickListener(view);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateRUTDialogFragment target = this.target;
    // Unbinding twice is an error, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnValid = null;
    target.title = null;
    target.editText = null;

    // Both listeners are cleared so they no longer hold the fragment.
    validButtonView.setOnClickListener(null);
    validButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
