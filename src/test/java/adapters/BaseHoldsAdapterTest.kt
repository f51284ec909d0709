/*
 * Checks BaseHoldsAdapter's paging writes through a minimal subclass whose rows are bare views,
 * reading the items back by position after each step.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseHoldsAdapterTest {

    private class Rows : BaseHoldsAdapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun aPageIsWrittenAtItsStartSoAReloadReplacesRowsAndALaterPageAppendsAndAShorterReloadDropsTheRest() {
        val rows = Rows()
        rows.replaceItems(0, listOf("a", "b"))
        rows.replaceItems(0, listOf("a2", "b2"))
        // Offset 2 equals the current size, so c is appended and the list becomes a2, b2, c.
        rows.replaceItems(2, listOf("c"))
        assertEquals(listOf("a2", "b2", "c"), (0 until rows.itemCount).map { rows.getItem(it) })

        rows.removeItemAt(1)
        // An index past the end changes nothing, so the list stays a2, c.
        rows.removeItemAt(7)
        assertEquals(listOf("a2", "c"), (0 until rows.itemCount).map { rows.getItem(it) })

        // a reload after a delete comes back shorter: the deleted row goes
        rows.replaceItems(0, listOf("c"))
        assertEquals(listOf("c"), (0 until rows.itemCount).map { rows.getItem(it) })
    }
}
