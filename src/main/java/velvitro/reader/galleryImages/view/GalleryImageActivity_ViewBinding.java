/*
 * Binds GalleryImageActivity's four view fields and its back-button click when constructed, and
 * undoes both in unbind.
 */
package velvitro.reader.galleryImages.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class GalleryImageActivity_ViewBinding implements Unbinder {
    private GalleryImageActivity target;

    private View viewBackButton;

    public GalleryImageActivity_ViewBinding(final GalleryImageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // class, so the layout and the field types must agree.
        target.indexText = Utils.findRequiredViewAsType(source, R.id.index_text, "field 'indexText'", TextView.class);
        target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", ConstraintLayout.class);
        target.galleryViewpager = Utils.findRequiredViewAsType(source, R.id.gallery_viewpager, "field 'galleryViewpager'", ViewPager.class);
        target.recyclerGalleryView = Utils.findRequiredViewAsType(source, R.id.recycler_gallery_view, "field 'recyclerGalleryView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
        viewBackButton = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a rapid
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GalleryImageActivity target = this.target;
        // unbind may run only once per binding; the first call clears target, so a second call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indexText = null;
        target.toolbarContainer = null;
        target.galleryViewpager = null;
        target.recyclerGalleryView = null;

        // Removing the listener drops the button's reference to the activity held through the
        // captured target.
        viewBackButton.setOnClickListener(null);
        viewBackButton = null;
    }
}
