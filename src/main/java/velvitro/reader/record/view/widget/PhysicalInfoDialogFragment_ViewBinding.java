/*
 * Binds PhysicalInfoDialogFragment's list and hold button from the source view. It wires the
 * button's clicks to onViewClicked through ButterKnife's DebouncingOnClickListener, which
 * debounces repeated clicks. The button view is kept in btnHoldView so that unbind can remove the
 * click listener after clearing both fields. unbind throws IllegalStateException if called twice.
 */
package velvitro.reader.record.view.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;

public class PhysicalInfoDialogFragment_ViewBinding implements Unbinder {
  private PhysicalInfoDialogFragment target;

  private View btnHoldView;

  public PhysicalInfoDialogFragment_ViewBinding(final PhysicalInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.listInfo = Utils.findRequiredViewAsType(source, R.id.listInfo, "field 'listInfo'", RecyclerView.class);
    // The required lookup's description names both the field and the click method, so a missing
    // view reports both.
    view = Utils.findRequiredView(source, R.id.btnHold, "field 'btnHold' and method 'onViewClicked'");
    target.btnHold = Utils.castView(view, R.id.btnHold, "field 'btnHold'", ButtonView.class);
    btnHoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhysicalInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listInfo = null;
    target.btnHold = null;

    btnHoldView.setOnClickListener(null);
    btnHoldView = null;
  }
}
