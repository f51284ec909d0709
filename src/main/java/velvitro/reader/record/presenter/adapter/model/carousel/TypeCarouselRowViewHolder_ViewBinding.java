/*
 * Binds a TypeCarouselRowViewHolder to its title, nested RecyclerView and header views by id. It
 * also reads the navigate-to label from the resources of the given view's context. A second unbind
 * throws IllegalStateException.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class TypeCarouselRowViewHolder_ViewBinding implements Unbinder {

    private TypeCarouselRowViewHolder target;

    public TypeCarouselRowViewHolder_ViewBinding(TypeCarouselRowViewHolder target, View view) {
        this.target = target;
        target.recordTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'recordTitle'", AppCompatTextView.class);
        target.rvCarousel = Utils.findRequiredViewAsType(view, R.id.rvCarousel, "field 'rvCarousel'", RecyclerView.class);
        target.navigateToView = Utils.findRequiredView(view, R.id.navigate_to_header, "field 'navigateToView'");

        // The string is resolved once, when the binding is created, using the resources that are
        // current at that moment.
        target.strNavigateTo = view.getContext().getResources().getString(R.string.STRING_NAVIGATE_TO_LABEL);
    }

    @Override
    public void unbind() {
        TypeCarouselRowViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordTitle = null;
        target.rvCarousel = null;
        // Only the view references are cleared here; the string field keeps its value.
        target.navigateToView = null;
    }
}
