/*
 * Connects ValidateRUTDialogFragment's fields to its inflated view by looking up the confirm
 * button, title and text field by id. Clicks from both the confirm and the cancel button go to the
 * single onClickListener method, which tells them apart by view id. unbind clears the fields and
 * both listeners, and throws if called again.
 */
package velvitro.reader.signUp.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ValidateRUTDialogFragment_ViewBinding implements Unbinder {
  private ValidateRUTDialogFragment target;

  private View validButtonView;
  /**
   * The cancel button has no field in the fragment, so this reference is the only way unbind can
   * clear its listener.
   */
  private View cancelButtonView;

  public ValidateRUTDialogFragment_ViewBinding(ValidateRUTDialogFragment target, View view) {
    this.target = target;

    // The confirm button is looked up once and serves as both the btnValid field and a click
    // source.
    View view2 = Utils.findRequiredView(view, es.velvitro.cra.R.id.btn_valid, "field 'btnValid' and method 'onClickListener'");
    target.btnValid = Utils.castView(view2, es.velvitro.cra.R.id.btn_valid, "field 'btnValid'", AppCompatButton.class);
    validButtonView = view2;
    validButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    target.title = Utils.findRequiredViewAsType(view, es.velvitro.cra.R.id.title, "field 'title'", AppCompatTextView.class);
    target.editText = Utils.findRequiredViewAsType(view, es.velvitro.cra.R.id.editText_rut, "field 'editText'", AppCompatEditText.class);
    view2 = Utils.findRequiredView(view, es.velvitro.cra.R.id.btn_cancel, "method 'onClickListener'");
    cancelButtonView = view2;
    // Debounced like the confirm button, so only one tap in a quick burst reaches onClickListener.
    cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateRUTDialogFragment target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnValid = null;
    target.title = null;
    target.editText = null;

    validButtonView.setOnClickListener(null);
    validButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
