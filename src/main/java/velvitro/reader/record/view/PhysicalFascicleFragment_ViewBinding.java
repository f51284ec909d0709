package velvitro.reader.record.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import es.velvitro.cra.R;

/**
 * The fascicle list is looked up by the same id as the descendants list, because both screens
 * inflate the same layout.
 */
public class PhysicalFascicleFragment_ViewBinding implements Unbinder {
  private PhysicalFascicleFragment target;

  public PhysicalFascicleFragment_ViewBinding(PhysicalFascicleFragment target, View source) {
    this.target = target;

    target.recycleFascicle = ViewFinder.findRequiredViewAsType(source, R.id.recyclePhysical, "field 'recycleFascicle'", RecyclerView.class);
  }
}
