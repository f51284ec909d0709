/*
 * Binds PhysicalFrameView's fields to the title, status and list views inside the given source
 * view. Each lookup is required, so a missing or wrongly typed view fails the constructor. unbind
 * nulls the three fields and the stored target, and a second call throws IllegalStateException.
 */
package velvitro.reader.record.view.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class PhysicalFrameView_ViewBinding implements Unbinder {
  private PhysicalFrameView target;

  public PhysicalFrameView_ViewBinding(PhysicalFrameView target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtPhysicalTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtPhysicalStatus, "field 'txtStatus'", AppCompatTextView.class);
    target.rvPhysical = Utils.findRequiredViewAsType(source, R.id.rvPhysical, "field 'rvPhysical'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhysicalFrameView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtStatus = null;
    target.rvPhysical = null;
  }
}
