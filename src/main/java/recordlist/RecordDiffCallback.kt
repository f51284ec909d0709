/*
 * DiffUtil calls these to match the old and new lists: it pairs items first, then compares each
 * pair to decide whether to rebind it.
 */
package recordlist

import androidx.recyclerview.widget.DiffUtil
import app.records.model.RecordAdapterModel

/**
 * Diff of the records carousel: the same entry when id and type match, unchanged when every
 * field (selection included) is equal.
 */
object RecordDiffCallback : DiffUtil.ItemCallback<RecordAdapterModel>() {
    /**
     * Both id and type must match, so an item of another type with the same id counts as a
     * different entry.
     */
    override fun areItemsTheSame(oldItem: RecordAdapterModel, newItem: RecordAdapterModel): Boolean =
        oldItem.id == newItem.id && oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: RecordAdapterModel, newItem: RecordAdapterModel): Boolean =
        oldItem == newItem
}
