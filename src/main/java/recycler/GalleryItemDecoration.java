/*
 * Adds horizontal offsets to a RecyclerView's children: the first item gets left padding and the
 * last gets right padding, each equal to half the space left beside one item. A single item gets
 * both.
 */
package recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads the first and last thumbnails of the gallery strip by half the free width, so that every
 * thumbnail, the ends included, can be scrolled to the centre.
 */
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {

    private final int itemWidth;

    public GalleryItemDecoration(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // For a parent width of 1080 and an itemWidth of 200, edge is 440. Before layout the width
        // is 0, and the clamp keeps edge at 0.
        int edge = Math.max(0, (parent.getWidth() - itemWidth) / 2);
        outRect.left = position == 0 ? edge : 0;
        outRect.right = position == state.getItemCount() - 1 ? edge : 0;
    }
}
