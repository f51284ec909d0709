/*
 * Holds the views of one gallery grid cell. The constructor binds the photo, its container and a
 * selection overlay through ButterKnife. loadPhoto hands a non-empty URL to GlideHelper, and
 * setBackgroundSelected shows or hides the overlay.
 */
package velvitro.reader.galleryImages.view.adapters.model;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velvitro.reader.utils.glide.GlideHelper;
import es.velvitro.cra.R;

public class GalleryItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.photo_view) ImageView photoView;
    @BindView(R.id.container_photo_view) View container; @BindView(R.id.background_selected) View backgroundSelected;

    public GalleryItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null or empty URL is skipped, so a recycled cell keeps the image it showed before.
     */
    public void loadPhoto(String url) {
        if (url != null && !url.isEmpty()) {
             GlideHelper.getInstance().loadImageWithHeaders(url, photoView, -1, true);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the overlay's space in the layout, so the cell does not
     * resize when its selection changes.
     */
    public void setBackgroundSelected(boolean isSelected) {
        backgroundSelected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
