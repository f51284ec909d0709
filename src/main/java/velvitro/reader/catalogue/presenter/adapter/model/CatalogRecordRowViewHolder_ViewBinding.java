/*
 * Butter Knife binding for a record row. It finds the required txtTitle view in the source view as
 * an AppCompatTextView, and a missing or wrongly typed view raises an error naming the recordTitle
 * field.
 */
package velvitro.reader.catalogue.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class CatalogRecordRowViewHolder_ViewBinding implements Unbinder {
    public CatalogRecordRowViewHolder_ViewBinding(CatalogRecordRowViewHolder target, View source) {
        AppCompatTextView recordTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'recordTitle'", AppCompatTextView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
