/*
 * Wraps an Intent that opens GalleryImageActivity with an array of image URLs and the clicked
 * image's index as extras. startGallery launches it through the stored context only when there is
 * at least one URL.
 */
package gallery;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import velvitro.reader.galleryImages.view.GalleryImageActivity;

public class GalleryIntent extends Intent {

    private final String[] galleryUrls;
    private final Context context;

    public GalleryIntent(Context context, List<String> urls, int clickedImage) {
        super(context, GalleryImageActivity.class);
        this.context = context;
        this.galleryUrls = urls.toArray(new String[urls.size()]);
        setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        putExtra("extras_gallery_urls", galleryUrls);
        putExtra("extras_gallery_index", clickedImage);
    }

    public void startGallery() {
        // An empty URL list starts nothing, so the gallery never opens with no image to show.
        if (galleryUrls != null && galleryUrls.length > 0) {
            context.startActivity(this);
        }
    }
}
