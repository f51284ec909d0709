/*
 * Connects an ImageRowViewHolder to the four views of its layout by id, and disconnects them on
 * unbind. Each lookup throws if the id is missing from the given view. The quoted text names the
 * field in the error message.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ImageRowViewHolder_ViewBinding implements Unbinder {

    private ImageRowViewHolder target;

    public ImageRowViewHolder_ViewBinding(ImageRowViewHolder target, View view) {
        this.target = target;

        target.container = Utils.findRequiredView(view, R.id.container_gallery_item, "field 'container'");
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
        target.containerMoreImages = Utils.findRequiredView(view, R.id.container_more_images, "field 'containerMoreImages'");
        target.moreImages = Utils.findRequiredViewAsType(view, R.id.more_images, "field 'moreImages'", TextView.class);
    }

    @Override
    public void unbind() {
        ImageRowViewHolder target = this.target;
        // Bindings can be cleared only once. A second call finds target already null and throws
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.image = null;
        target.containerMoreImages = null;
        target.moreImages = null;
    }
}
