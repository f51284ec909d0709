/*
 * Attaches the year label and nested list of a fascicle row holder to their views by id, and
 * detaches them again on unbind. The holder's fields are usable only after the constructor has
 * run.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class PhysicalFascicleRecyclerAdapter$PhysicalFascicleRowViewHolder_ViewBinding implements Unbinder {
    private PhysicalFascicleRecyclerAdapter.PhysicalFascicleRowViewHolder target;

    public PhysicalFascicleRecyclerAdapter$PhysicalFascicleRowViewHolder_ViewBinding(PhysicalFascicleRecyclerAdapter.PhysicalFascicleRowViewHolder target, View source) {
        this.target = target;
        // Fails if the layout has no view with this id or the view has another type; the quoted
        // text names the field in that error.
        target.txtYear = Utils.findRequiredViewAsType(source, R.id.txtYear, "field 'txtYear'", TextView.class);
        target.listFascicle = Utils.findRequiredViewAsType(source, R.id.listFascicle, "field 'listFascicle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PhysicalFascicleRecyclerAdapter.PhysicalFascicleRowViewHolder target = this.target;
        // The target is cleared on the first call, so a second unbind always ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtYear = null;
        target.listFascicle = null;
    }
}
