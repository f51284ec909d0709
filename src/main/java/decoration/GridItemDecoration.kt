/*
 * Sets per-item offsets so a grid's columns share one spacing evenly, reading the column count
 * from the list's layout manager.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even 8dp gaps for a grid list, columns taken from its GridLayoutManager (the badges grid on tablets). */
class GridItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val spacing = (8 * view.resources.displayMetrics.density).toInt()
        val column = position % spanCount
        // With 24px spacing and 3 columns, left/right are 24/8, 16/16 and 8/24, so every inner gap
        // sums to 24; any other layout manager counts as one column.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        if (position < spanCount) outRect.top = spacing
        outRect.bottom = spacing
    }
}
