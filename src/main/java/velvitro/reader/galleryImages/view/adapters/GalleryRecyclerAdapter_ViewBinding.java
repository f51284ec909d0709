/*
 * Reads the thumbnail width dimension into the adapter's gallerySize as a pixel size; no views are
 * bound, so unbind has nothing to release.
 */
package velvitro.reader.galleryImages.view.adapters;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.cra.R;

public class GalleryRecyclerAdapter_ViewBinding implements Unbinder {
    @Deprecated
    public GalleryRecyclerAdapter_ViewBinding(GalleryRecyclerAdapter target, View source) {
        // Delegates using the source view's context.
        this(target, source.getContext());
    }

    public GalleryRecyclerAdapter_ViewBinding(GalleryRecyclerAdapter target, Context context) {
        target.gallerySize = context.getResources().getDimensionPixelSize(R.dimen.gallery_image_item_width);
    }

    @Override
    public void unbind() {
    }
}
