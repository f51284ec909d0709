/*
 * Represents one pager page. It receives its position and image URL as arguments from newInstance,
 * loads the image into a zoomable PhotoView, and reports taps on it to the host. The host is cast
 * in onAttach, which the fragment lifecycle runs before onCreateView, so the host is already in
 * hand by the time the tap listener can fire.
 */
package velvitro.reader.galleryImages.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;

import es.velvitro.cra.R;

import velvitro.reader.utils.glide.GlideHelper;

public class GalleryImageItemFragment extends Fragment {

    @BindView(R.id.photo_view)
    PhotoView photoView;

    private OnImageClickListener imageClickListener;

    /**
     * Values go in the arguments bundle rather than fields, so a fragment the framework recreates
     * still has its position and URL.
     */
    public static GalleryImageItemFragment newInstance(int position, String url) {

        GalleryImageItemFragment f = new GalleryImageItemFragment();
        Bundle args = new Bundle();
        args.putInt("bundle_image_position", position);
        args.putString("bundle_image_url", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gallery_item, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {

            // An empty URL skips loading and leaves the PhotoView blank, but the tap listener
            // below is still set.
            if (getArguments().containsKey("bundle_image_url") && !getArguments().getString("bundle_image_url").isEmpty()) {
                GlideHelper.getInstance().loadImageWithHeaders(getArguments().getString("bundle_image_url"), photoView, -1, true);
            }

            // Taps are forwarded only when arguments exist; a fragment created without them
            // ignores taps.
            photoView.getAttacher().setOnClickListener(tapped -> onPhotoTapped(tapped));
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement OnImageClickListener, or this cast throws
        // ClassCastException when the fragment attaches.
        imageClickListener = (OnImageClickListener) context;
    }

    private void onPhotoTapped(View view) {
        imageClickListener.onImageClicked();
    }

    public interface OnImageClickListener {
        void onImageClicked();
    }
}
