/*
 * Attaches the library text, availability text and status icon of a physical row holder by id, and
 * clears all three on unbind. The three fields can be used only after construction. Unbind may run
 * once, and a second call throws.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class PhysicalRowViewHolder_ViewBinding implements Unbinder {
    private PhysicalRowViewHolder target;

    public PhysicalRowViewHolder_ViewBinding(PhysicalRowViewHolder target, View source) {
        this.target = target;
        target.txtLibrary = Utils.findRequiredViewAsType(source, R.id.txtLibrary, "field 'txtLibrary'", AppCompatTextView.class);
        target.txtAvailable = Utils.findRequiredViewAsType(source, R.id.txtAvailable, "field 'txtAvailable'", AppCompatTextView.class);
        // The status icon must be an AppCompatImageView, or the lookup fails and the message names
        // the field.
        target.iconStatus = Utils.findRequiredViewAsType(source, R.id.iconStatus, "field 'iconStatus'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        PhysicalRowViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLibrary = null;
        target.txtAvailable = null;
        target.iconStatus = null;
    }
}
