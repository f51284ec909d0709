/*
 * Keeps the rows in itemsList and the selection in selected, a linked set compared by equality.
 * actionMode doubles as the selecting flag: showActionMenu and showSelectedCount open it, and
 * showDetails reads it. Whenever the bar closes, whether by delete, by the last unselect or by
 * clearSelection, onDestroyActionMode empties the selection and rebinds. The RecyclerView captured
 * on attach supplies the context and resources the bar needs.
 */
package adapters

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import app.reader.holder.ReaderViewHolder
import es.velvitro.cra.R

/**
 * Base of the selectable, paged lists (holds, reminders, notifications, annotations): keeps the
 * items, writes pages at a position, and runs the selection mode. A long press or the row's select
 * control selects a row and opens an action bar titled with the selected count; its delete action
 * hands the selected items to notifyItemsDeleted. While selecting, a tap toggles the row instead of
 * opening it.
 */
abstract class BaseHoldsAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected val itemsList: MutableList<Any?> = mutableListOf()
    /**
     * Keeps insertion order, so notifyItemsDeleted gets items in the order they were picked; equal
     * items count once.
     */
    private val selected = linkedSetOf<Any?>()
    private var actionMode: ActionMode? = null
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = itemsList.size

    /**
     * An out-of-range position, including RecyclerView.NO_POSITION (-1), gives null instead of
     * throwing.
     */
    fun getItem(position: Int): Any? = itemsList.getOrNull(position)

    /**
     * Writes the page at firstIndex onwards, replacing rows already there and appending the rest;
     * rows past its end go (a reload that comes back shorter drops the deleted rows).
     * (JVM name apart, so a subclass may keep its own typed replaceItems.)
     */
    @JvmName("replaceItemsAt")
    fun replaceItems(firstIndex: Int, items: List<Any?>) {
        // Example: 5 rows, firstIndex 2, 2 items: indices 2 and 3 are overwritten, then the loop
        // below drops index 4, leaving 4 rows. If firstIndex lies past the end, the items are
        // appended at the current end.
        items.forEachIndexed { i, item ->
            val index = firstIndex + i
            if (index < itemsList.size) itemsList[index] = item else itemsList.add(item)
        }
        // Trims from the end down to firstIndex + items.size, and trimmed items leave the
        // selection too.
        while (itemsList.size > firstIndex + items.size) selected.remove(itemsList.removeAt(itemsList.size - 1))
        // Refreshes the whole list, since one page may overwrite, append and remove rows at once.
        notifyDataSetChanged()
        onItemsInserted(items)
    }

    /** Same as replaceItems (the name subclasses with their own replaceItems call). */
    fun setItemsAt(firstIndex: Int, items: List<Any?>) = replaceItems(firstIndex, items)

    /** Called after a page was written into the rows. */
    open fun onItemsInserted(list: List<Any?>) {}

    /** The display state every row is bound with (subclasses keep it for their holders). */
    open fun setItemState(state: Int) {}

    /**
     * An index out of range is ignored; otherwise the removed item also leaves the selection.
     */
    fun removeItemAt(index: Int) {
        if (index !in itemsList.indices) return
        selected.remove(itemsList.removeAt(index))
        notifyItemRemoved(index)
    }

    /** Selects or unselects the row of the view and shows the count in the action bar. */
    fun showActionMenu(view: View, pluralRes: Int) {
        // Starting a selection needs holdEnabled, but once the bar is open, toggling goes on
        // regardless.
        if (actionMode == null && !holdEnabled) return
        // The view may be any view inside a row; a view outside the attached list is ignored.
        val holder = recyclerView?.findContainingViewHolder(view) ?: return
        // adapterPosition can be -1 during layout changes, and getItem turns that into null.
        val item = getItem(holder.adapterPosition) ?: return
        if (!selected.remove(item)) selected.add(item)
        (holder as? ReaderViewHolder)?.let { if (selected.contains(item)) it.expand() else it.collapse() }
        // The last unselect closes the bar, and onDestroyActionMode then clears and rebinds.
        if (selected.isEmpty()) {
            actionMode?.finish()
            return
        }
        // Starts only from an AppCompatActivity context; otherwise actionMode stays null and taps
        // keep opening rows.
        if (actionMode == null) {
            actionMode = (view.context as? AppCompatActivity)?.startSupportActionMode(SelectionCallback())
        }
        // Example: with 3 selected, getQuantityString(pluralRes, 3, 3) picks the plural form for 3
        // and formats 3 into it.
        actionMode?.title = view.resources.getQuantityString(pluralRes, selected.size, selected.size)
    }

    /** A tap: toggles the row while selecting, otherwise opens it. */
    fun showDetails(view: View, pluralRes: Int) {
        if (actionMode != null) showActionMenu(view, pluralRes) else onItemClicked(view)
    }

    /** Leaving the screen ends the selection. */
    fun onHiddenChanged(hidden: Boolean) {
        if (hidden) actionMode?.finish()
    }

    /**
     * Does nothing here, so rows stay until a subclass removes them.
     */
    open fun notifyItemsDeleted(deletedItems: List<*>) {}

    open fun setVisibility(visibility: Int) {}

    open fun onListChanged(exportAnnotation: List<Int>) {}

    open fun onItemClicked(view: View?) {}

    /** A snapshot of the rows. */
    val items: List<Any?> get() = itemsList.toList()

    /** While false, a row does not start the action-bar selection (the list runs its own selection mode). */
    private var holdEnabled = true

    fun setHoldEnabled(enabled: Boolean) {
        holdEnabled = enabled
    }

    /** Select all: every row joins the selection and the action bar shows the count. */
    fun showSelectedCount(pluralRes: Int) {
        // Rows join the selection even when no list is attached, though then no bar opens.
        selected.addAll(itemsList)
        val view = recyclerView ?: return
        if (actionMode == null) {
            actionMode = (view.context as? AppCompatActivity)?.startSupportActionMode(SelectionCallback())
        }
        actionMode?.title = view.resources.getQuantityString(pluralRes, selected.size, selected.size)
    }

    /** Empties the selection and closes the action bar. */
    open fun clearSelection() {
        // With a bar open, finish rebinds the rows through onDestroyActionMode; with none, only
        // the set is emptied.
        selected.clear()
        actionMode?.finish()
    }

    /** Theme colours of the rows (set by a themed list; its holders read them on bind). */
    var iconColor: Int = 0
    var backgroundColor: Int = 0
    var accentColor: Int = 0

    /** Rebinds every row, so the holders take the current theme colours. */
    fun refreshTheme() = notifyDataSetChanged()

    fun scrollToItem(position: Int) {
        if (position in itemsList.indices) recyclerView?.scrollToPosition(position)
    }

    private inner class SelectionCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // A single delete action, always shown as an icon.
            menu.add(Menu.NONE, R.id.action_delete, Menu.NONE, R.string.STRING_DELETE_BUTTON)
                .setIcon(R.drawable.i_delete_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId != R.id.action_delete) return false
            // Passes a copy, because finishing the mode next clears selected.
            notifyItemsDeleted(selected.toList())
            mode.finish()
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            selected.clear()
            // Resetting the flag lets the next long press open a new bar; the rebind removes the
            // selected look from the rows.
            actionMode = null
            notifyDataSetChanged()
        }
    }
}
