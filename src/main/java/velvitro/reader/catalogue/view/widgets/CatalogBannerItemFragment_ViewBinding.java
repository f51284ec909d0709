/*
 * Butter Knife binding that finds the required image_background view and casts it to ImageView. If
 * the id is missing or the type differs, the error message names the imageBackground field and the
 * onClick method.
 */
package velvitro.reader.catalogue.view.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class CatalogBannerItemFragment_ViewBinding implements Unbinder {
    public CatalogBannerItemFragment_ViewBinding(CatalogBannerItemFragment target, View source) {
        ImageView imageBackground = Utils.castView(Utils.findRequiredView(source, R.id.image_background, "field 'imageBackground' and method 'onClick'"), R.id.image_background, "field 'imageBackground'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
