/*
 * Butter Knife binding that finds the required rvCatalog view in the source view and casts it to
 * CustomRecycleView. If the view is absent or of another type, it fails with a message naming the
 * rvCatalog field.
 */
package velvitro.reader.catalogue.view;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.CustomRecycleView;

public class CatalogFragment_ViewBinding implements Unbinder {
    public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
        CustomRecycleView rvCatalog = Utils.findRequiredViewAsType(source, R.id.rvCatalog, "field 'rvCatalog'", CustomRecycleView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
