/*
 * Shows up to four image thumbnails from LibraryItem URLs and opens a gallery over the full list
 * when one is tapped. Cell width is unknown until the RecyclerView is laid out:
 * onAttachedToRecyclerView waits for a nonzero size, sets the width to a quarter of the
 * RecyclerView width and rebinds everything, while onCreateViewHolder and onBindViewHolder apply
 * whatever width is known at that moment.
 */
package recordadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import app.model3.LibraryItem;

import gallery.GalleryIntent;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.record.presenter.adapter.model.carousel.ImageRowViewHolder;

public class ImageCarouselAdapter extends RecyclerView.Adapter<ImageRowViewHolder> {
    private final int maxItems = 4;
    private RecyclerView recyclerView;
    private int imageWidth = 0;
    private List<LibraryItem> items = new ArrayList<>();

    /**
     * The gallery gets every item's URL, not only the four shown, and opens at the tapped
     * position.
     */
    private void onItemClick(final ImageRowViewHolder holder, int position, View view) {
        List<String> currentItems = new ArrayList<>();
        for (LibraryItem libraryItem : items) {
            currentItems.add(libraryItem.getImageUrl());
        }
        final GalleryIntent intent = new GalleryIntent(holder.itemView.getContext(), currentItems, position);
        intent.startGallery();
    }

    /**
     * Keeps the caller's list itself rather than a copy, and rebinds at once.
     */
    public void setItems(List<LibraryItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageRowViewHolder holder, int position) {
        if (items.size() > position) {
            holder.itemView.setTag(items);
            holder.setImageSize(imageWidth);
            holder.loadImage(items.get(position).getImageUrl());
            // Only the last visible cell carries the count of hidden images: seven items give four
            // cells and the fourth shows 7 - 4 = 3; the others get -1.
            holder.setMoreImagesCount(position == (getItemCount() - 1) ? items.size() - 4 : -1);
            holder.itemView.setOnClickListener(v -> {
                onItemClick(holder, position, v);
            });
        }
    }

    @Override
    public ImageRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_details_image_item_layout, parent, false);
        final ImageRowViewHolder holder = new ImageRowViewHolder(v);
        if (imageWidth > 0) {
            holder.setImageSize(imageWidth);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return Math.min(items.size(), maxItems);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.setEnabled(false);
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on each layout pass until the RecyclerView has a size, then removes itself;
                // at 1080 px wide, imageWidth becomes 270.
                if (ImageCarouselAdapter.this.recyclerView.getHeight() > 0 || ImageCarouselAdapter.this.recyclerView.getWidth() > 0) {
                    ImageCarouselAdapter.this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    imageWidth = recyclerView.getWidth() / maxItems;
                    notifyDataSetChanged();
                }
            }
        });
    }
}
