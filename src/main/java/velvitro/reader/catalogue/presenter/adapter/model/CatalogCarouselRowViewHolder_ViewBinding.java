/*
 * Butter Knife binding for a carousel row. It finds the required txtTitle view in the source view
 * and casts it to AppCompatTextView. If the id is missing or the view has another type, the error
 * message names the recordTitle field and the navigateToOnClick method.
 */
package velvitro.reader.catalogue.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class CatalogCarouselRowViewHolder_ViewBinding implements Unbinder {
    public CatalogCarouselRowViewHolder_ViewBinding(CatalogCarouselRowViewHolder target, View source) {
        AppCompatTextView recordTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtTitle, "field 'recordTitle' and method 'navigateToOnClick'"), R.id.txtTitle, "field 'recordTitle'", AppCompatTextView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
