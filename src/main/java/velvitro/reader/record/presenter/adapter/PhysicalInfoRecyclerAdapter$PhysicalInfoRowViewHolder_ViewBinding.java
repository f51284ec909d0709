/*
 * Attaches the label and value text views of an info row holder by id, and detaches them on
 * unbind. A second unbind throws because the first call clears the target.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class PhysicalInfoRecyclerAdapter$PhysicalInfoRowViewHolder_ViewBinding implements Unbinder {
    private PhysicalInfoRecyclerAdapter.PhysicalInfoRowViewHolder target;

    public PhysicalInfoRecyclerAdapter$PhysicalInfoRowViewHolder_ViewBinding(PhysicalInfoRecyclerAdapter.PhysicalInfoRowViewHolder target, View source) {
        this.target = target;
        // Both views must be AppCompatTextView, or the lookup fails and the message names the
        // field.
        target.labelPhysical = Utils.findRequiredViewAsType(source, R.id.labelPhysical, "field 'labelPhysical'", AppCompatTextView.class);
        target.valuePhysical = Utils.findRequiredViewAsType(source, R.id.valuePhysical, "field 'valuePhysical'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PhysicalInfoRecyclerAdapter.PhysicalInfoRowViewHolder target = this.target;
        // Clearing the target before the fields means any later call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelPhysical = null;
        target.valuePhysical = null;
    }
}
