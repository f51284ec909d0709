/*
 * Finds the descendant fragment's list view by id and assigns it to the field, then clears the
 * field on unbind, which may run only once.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class PhysicalDescendantFragment_ViewBinding implements Unbinder {
  private PhysicalDescendantFragment target;

  public PhysicalDescendantFragment_ViewBinding(PhysicalDescendantFragment target, View source) {
    this.target = target;

    target.recyclePhysical = Utils.findRequiredViewAsType(source, R.id.recyclePhysical, "field 'recyclePhysical'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhysicalDescendantFragment target = this.target;
    // A repeated unbind throws instead of ignoring the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclePhysical = null;
  }
}
