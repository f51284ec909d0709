/*
 * Binds the physical fragment's frame view field by id and clears it on unbind. A missing or
 * wrongly typed view fails in the constructor.
 */
package velvitro.reader.record.view;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.record.view.widget.PhysicalFrameView;

public class PhysicalFragment_ViewBinding implements Unbinder {
  private PhysicalFragment target;

  public PhysicalFragment_ViewBinding(PhysicalFragment target, View source) {
    this.target = target;

    target.physicalFragment = Utils.findRequiredViewAsType(source, R.id.physicalFragment, "field 'physicalFragment'", PhysicalFrameView.class);
  }

  @Override
  public void unbind() {
    PhysicalFragment target = this.target;
    // A repeated unbind throws instead of ignoring the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.physicalFragment = null;
  }
}
