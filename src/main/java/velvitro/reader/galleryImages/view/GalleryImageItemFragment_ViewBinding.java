/*
 * Binds the fragment's single PhotoView from the inflated page layout and clears it in unbind,
 * which throws on a second call.
 */
package velvitro.reader.galleryImages.view;

import android.view.View;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class GalleryImageItemFragment_ViewBinding implements Unbinder {
    private GalleryImageItemFragment target;

    public GalleryImageItemFragment_ViewBinding(GalleryImageItemFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks photo_view or that view is not a PhotoView.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        GalleryImageItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
    }
}
