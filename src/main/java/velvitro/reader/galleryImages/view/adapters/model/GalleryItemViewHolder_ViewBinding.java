/*
 * Fills GalleryItemViewHolder's three bound fields by looking up each id in the given source view.
 * On unbind it drops its reference to the holder.
 */
package velvitro.reader.galleryImages.view.adapters.model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import es.velvitro.cra.R;

public class GalleryItemViewHolder_ViewBinding implements Unbinder {
  private GalleryItemViewHolder target;

  public GalleryItemViewHolder_ViewBinding(GalleryItemViewHolder target, View source) {
    this.target = target;

    // The findRequired calls throw if an id is missing from source, so a layout without one of the
    // three ids fails at bind time.
    target.container = butterknife.internal.Utils.findRequiredView(source, R.id.container_photo_view, "field 'container'");
    target.photoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", ImageView.class);
    target.backgroundSelected = butterknife.internal.Utils.findRequiredView(source, R.id.background_selected, "field 'backgroundSelected'");
  }

  @Override
  public void unbind() {
    GalleryItemViewHolder target = this.target;
    // A second unbind throws. The holder's view fields keep their views after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
