/*
 * RecyclerView adapter over a copy of the patron's lists. It wires binds and taps the same way as
 * the options sheet adapter and adds single-row updates of the checked mark.
 */
package items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCustomBottomListsDialogBinding
import ui.options.UserListsDialogUi as UserListItem
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel

/**
 * Rows of the add-to-list sheet: one per list of the patron, checked when the record is in it; a
 * tap reports the list, and checkItem/uncheckItem update its mark.
 */
class ItemBindingAdapter : RecyclerView.Adapter<ItemBindingAdapter.ListViewHolder>() {

    private var items: List<UserListItem> = ArrayList()
    private var onItemClick: ((UserListItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder =
        ListViewHolder(ItemCustomBottomListsDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener gets the bound object itself, the same object that mark changes.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<UserListItem>) {
        // toList copies the list but shares its elements, so mark also changes the caller's
        // objects.
        items = list.toList()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (UserListItem) -> Unit) {
        onItemClick = listener
    }

    fun checkItem(item: UserListItem) = mark(item, true)

    fun uncheckItem(item: UserListItem) = mark(item, false)

    private fun mark(item: UserListItem, selected: Boolean) {
        // The row is found by id, not by object identity, and the first row with that id is used.
        val position = items.indexOfFirst { it.id == item.id }
        // An id that is not in the list is ignored, with no refresh.
        if (position >= 0) {
            items[position].selected = selected
            // Only that row is rebound to show the new mark.
            notifyItemChanged(position)
        }
    }

    class ListViewHolder(private val binding: ItemCustomBottomListsDialogBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UserListItem) {
            val viewModel = ItemCustomBottomListsDialogViewModel()
            viewModel.bind(item)
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
        }
    }
}
