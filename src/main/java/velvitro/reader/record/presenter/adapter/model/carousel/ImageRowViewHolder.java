/*
 * Holds one image cell of a carousel: it shows a bitmap fetched through GlideHelper's
 * authenticated loader and an overlay with a "+N" count of further images. The size given to
 * setImageSize is written to the container only when a bitmap arrives, so it has to be set before
 * the load returns. If the load fails, the cell keeps whatever bitmap and size it had before.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import velvitro.reader.utils.glide.GlideHelper;
import es.velvitro.cra.R;

public class ImageRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container_gallery_item)
    View container;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.container_more_images)
    View containerMoreImages;
    @BindView(R.id.more_images)
    TextView moreImages;

    /**
     * Edge length in pixels used for both the width and the height of the container; it is 0 until
     * setImageSize is called.
     */
    private int imageSize;

    public ImageRowViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * A count of 3 shows the overlay with "+3". Zero or a negative count hides the overlay and
     * clears the text, so a recycled cell does not keep an old count.
     */
    public void setMoreImagesCount(int moreImagesCount) {
        containerMoreImages.setVisibility(moreImagesCount > 0 ? View.VISIBLE : View.GONE);
        moreImages.setText(moreImagesCount > 0 ? "+".concat(String.valueOf(moreImagesCount)) : "");
    }

    public void loadImage(String imageUrl) {
        GlideHelper.getInstance().loadBitmapWithAuth(imageUrl, new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean
                    isFirstResource) {
                // The bitmap and size are applied through the image view's message queue rather
                // than directly inside the callback.
                image.post(() -> applyBitmap(resource));
                // Returning false tells Glide that this listener has not consumed the event, so
                // Glide's own handling still runs.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            private void applyBitmap(Bitmap resource) {
                // Width and height both take imageSize, which makes the cell square.
                container.getLayoutParams().width = imageSize;
                container.getLayoutParams().height = imageSize;
                image.setImageBitmap(resource);
            }
        });
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }
}
