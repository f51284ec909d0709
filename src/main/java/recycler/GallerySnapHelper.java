/*
 * Snaps a list with LinearSnapHelper and keeps its own reference to the attached RecyclerView.
 * That reference lets it later report the adapter position of the centred child.
 */
package recycler;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the gallery's thumbnail strip so one thumbnail sits in the centre, and tells which one.
 */
public class GallerySnapHelper extends LinearSnapHelper {

    @Nullable
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The view is stored here because the base class does not expose the attached view.
        // Passing null detaches.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * The adapter position of the thumbnail the strip is snapped to, or RecyclerView.NO_POSITION
     * when nothing is attached or shown.
     */
    public int getSnappedPosition() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return RecyclerView.NO_POSITION;
        }
        // findSnapView picks the child nearest the centre, and gives null when no child is laid
        // out.
        View snapView = findSnapView(recyclerView.getLayoutManager());
        return snapView == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(snapView);
    }
}
