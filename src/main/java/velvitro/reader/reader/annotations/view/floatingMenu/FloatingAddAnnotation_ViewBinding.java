/*
 * Connects the views of the add-annotation layout to the fields of a FloatingAddAnnotation and
 * routes clicks on its cancel, accept and close views to the popup's onClick. ButterKnife.bind
 * builds it from setupPopup, and unbind reverses each step and may be called only once.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;

public class FloatingAddAnnotation_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null target marks the bindings as already cleared.
   */
  private FloatingAddAnnotation target;

  /**
   * The three click views are kept only so that unbind can detach their listeners.
   */
  private View cancelEditNoteView;

  private View acceptEditNoteView;

  private View ivCloseView;

  public FloatingAddAnnotation_ViewBinding(final FloatingAddAnnotation target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field, when the id is missing from the
    // layout or the view has another type. A layout edit that drops or retypes one of these views
    // therefore fails when the popup is built, not later.
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_edit_note, "field 'btCancel' and method 'onClick'");
    target.btCancel = Utils.castView(view, R.id.cancel_edit_note, "field 'btCancel'", ButtonView.class);
    cancelEditNoteView = view;
    // The debouncing listener drops a repeated tap that arrives before the first one is handled,
    // so a single accept does not notify the receiver twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_edit_note, "field 'btAccept' and method 'onClick'");
    target.btAccept = Utils.castView(view, R.id.accept_edit_note, "field 'btAccept'", ButtonView.class);
    acceptEditNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FloatingAddAnnotation target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMain = null;
    target.mEditText = null;
    target.mTvTitle = null;
    target.btCancel = null;
    target.btAccept = null;
    target.tvText = null;
    target.ivClose = null;

    // Removing the listeners stops taps on these views from reaching the popup once it is unbound.
    cancelEditNoteView.setOnClickListener(null);
    cancelEditNoteView = null;
    acceptEditNoteView.setOnClickListener(null);
    acceptEditNoteView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
