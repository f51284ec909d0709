/*
 * Binds the fascicle fragment's list field to the recyclePhysical view, the same id the descendant
 * screen uses, and clears the field on unbind.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class PhysicalFascicleFragment_ViewBinding implements Unbinder {
  private PhysicalFascicleFragment target;

  public PhysicalFascicleFragment_ViewBinding(PhysicalFascicleFragment target, View source) {
    this.target = target;

    target.recycleFascicle = Utils.findRequiredViewAsType(source, R.id.recyclePhysical, "field 'recycleFascicle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhysicalFascicleFragment target = this.target;
    // A repeated unbind throws instead of ignoring the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleFascicle = null;
  }
}
