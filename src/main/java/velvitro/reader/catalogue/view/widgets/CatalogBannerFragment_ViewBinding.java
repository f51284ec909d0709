/*
 * Butter Knife binding that finds the required banner_viewpager view in the source view as a
 * ViewPager. A missing or wrongly typed view fails with a message naming the bannerViewpager
 * field.
 */
package velvitro.reader.catalogue.view.widgets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class CatalogBannerFragment_ViewBinding implements Unbinder {
    public CatalogBannerFragment_ViewBinding(CatalogBannerFragment target, View source) {
        ViewPager bannerViewpager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewpager'", ViewPager.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
