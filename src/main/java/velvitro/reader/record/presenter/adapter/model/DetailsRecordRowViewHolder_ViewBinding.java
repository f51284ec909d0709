/*
 * Attaches the title and description text views of a detail row holder by id, and detaches them on
 * unbind. Each lookup must find a TextView under its id, or construction fails. A second unbind
 * throws because the first call clears the target.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class DetailsRecordRowViewHolder_ViewBinding implements Unbinder {
    private DetailsRecordRowViewHolder target;

    public DetailsRecordRowViewHolder_ViewBinding(DetailsRecordRowViewHolder target, View source) {
        this.target = target;
        target.recordTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'recordTitle'", TextView.class);
        target.recordDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'recordDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailsRecordRowViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordTitle = null;
        target.recordDescription = null;
    }
}
