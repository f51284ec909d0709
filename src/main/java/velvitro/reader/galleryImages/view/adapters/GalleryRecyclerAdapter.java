/*
 * Feeds the horizontal thumbnail strip from a copy of the URL list and tracks one highlighted
 * thumbnail. Taps only notify the listener; the highlight changes only through
 * setSelectedPosition, which the activity calls back. The highlighted holder is cached so the old
 * highlight can be cleared when the selection moves.
 */
package velvitro.reader.galleryImages.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import recycler.GalleryItemDecoration;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import velvitro.reader.base.view.App;
import velvitro.reader.galleryImages.view.adapters.model.GalleryItemViewHolder;

public class GalleryRecyclerAdapter extends RecyclerView.Adapter<GalleryItemViewHolder> {

    final List<String> urls = new ArrayList<>();

    private final GalleryItemDecoration itemDecoration;
    @BindDimen(R.dimen.gallery_image_item_width)
    int gallerySize;

    Timer timer;
    private final OnThumbnailClickListener listener;
    private RecyclerView recyclerView;
    private int selectedPosition;
    GalleryItemViewHolder selectedHolder;

    /**
     * Order matters: the binding fills gallerySize from the app context before the item decoration
     * is built with it, and building the decoration first would pass 0.
     */
    public GalleryRecyclerAdapter(List<String> items, OnThumbnailClickListener listener) {
        this.timer = new Timer();
        // -1 means no thumbnail is highlighted until setSelectedPosition runs.
        this.selectedPosition = -1;
        new GalleryRecyclerAdapter_ViewBinding(this, App.getAppContext());
        this.urls.addAll(items);
        this.listener = listener;
        this.itemDecoration = new GalleryItemDecoration(gallerySize);
    }

    @Override
    public void onBindViewHolder(GalleryItemViewHolder holder, int position) {

        // A holder bound past the end of the list gets no photo and no click listener.
        if (urls.size() > position) {
            holder.loadPhoto(urls.get(position));
            // Every bind resets the background, so a recycled holder that was highlighted for
            // another position is cleared here.
            holder.setBackgroundSelected(position == selectedPosition);
            if (position == selectedPosition) {
                selectedHolder = holder;
            }
            // The lambda captures the position at bind time and reports that index when tapped.
            holder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }
    }

    @Override
    public GalleryItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_gallery_recycler_item, viewGroup, false);
        return new GalleryItemViewHolder(view);
    }

    /**
     * Reads recyclerView, so onAttachedToRecyclerView must have run first. If the new position has
     * no laid-out holder, selectedHolder becomes null and onBindViewHolder highlights the item
     * once it is bound. Example: moving from 2 to 7 clears holder 2, then highlights holder 7 if
     * it is on screen.
     */
    public void setSelectedPosition(int pos) {

        if (selectedPosition != pos && selectedHolder != null) {
            selectedHolder.setBackgroundSelected(false);
        }

        selectedPosition = pos;
        selectedHolder = (GalleryItemViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);

        if(selectedHolder != null) {
            selectedHolder.setBackgroundSelected(true);
        }
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void onItemClick(int position, View view) {
        listener.onThumbnailSelected(position);
    }

    @Override
    public int getItemCount() {
        return this.urls.size();
    }

    public interface OnThumbnailClickListener {

        void onThumbnailSelected(int position);

    }
}
