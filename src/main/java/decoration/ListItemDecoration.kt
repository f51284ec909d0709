/*
 * Adds a bottom offset to each list row but the last, converting dp to pixels once at
 * construction.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An 8dp gap under every row of a vertical list but the last. */
class ListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // With 5 items, rows 0 to 3 get the gap and row 4 does not.
        if (position < state.itemCount - 1) outRect.bottom = spacing
    }
}
