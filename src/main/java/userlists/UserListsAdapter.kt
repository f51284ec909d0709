/*
 * Backs a RecyclerView of user lists, and each row is bound through its own ItemUserListViewModel.
 * The adapter owns the items array, and each mutation method edits it and then sends the matching
 * RecyclerView notification. Upserts and record changes find the list by id. Row, record and
 * empty-state taps go out through the three public callbacks, and the paging callback is passed to
 * a move listener. The enabled flag and selectedIndex are read at bind time.
 */
package userlists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.UserListItemBinding
import es.velvitro.cra.R
import lists.UserListItem
import mapper.toRssItem
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel
import app.records.model.RecordAdapterModel
import app.userlists.UserListsUi as UserList

class UserListsAdapter : RecyclerView.Adapter<UserListsAdapter.UserListViewHolder>(),
    PaginationRecyclerView.OnLoadMoreListener {
    var onItemClickListener: ((UserList) -> Unit)? = null
    var onListClickListener: ((RecordAdapterModel) -> Unit)? = null
    var onEmptyClickListener: (() -> Unit)? = null

    /**
     * Passed to every row's view model on bind; it stays -1 until setItems supplies an index.
     */
    private var selectedIndex = -1
    private val items: ArrayList<UserList> = ArrayList()

    private var onItemMoveListener: ((from: Int, to: Int) -> Unit)? = null
    /**
     * Read only in bind, so rows already on screen keep the old value until they are bound again.
     */
    var enabled = false

    inner class UserListViewHolder(private val binding: UserListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * One view model per holder, bound again to a different list each time the holder is
         * recycled.
         */
        private val viewModel = ItemUserListViewModel()

        init {
            // The list's info block (name, privacy, count, followers) opens it: the followers
            // label alone is hidden on private lists.
            binding.layoutRoot.setOnClickListener {
                // getOrNull ignores taps while the holder has no adapter position (-1) or one past
                // the end of the current items.
                items.getOrNull(adapterPosition)?.let { onItemClickListener?.invoke(it) }
            }
            binding.recordsView.onItemClickResource = {
                onListClickListener?.invoke(it)
            }

            binding.includedItem.titleText.setOnClickListener {
                onEmptyClickListener?.invoke()
            }
        }

        fun bind(item: UserList) {
            viewModel.bind(
                item,
                String.format(
                    itemView.context.getString(R.string.STRING_NAVIGATE_TO_LABEL),
                    item.name
                ), enabled, selectedIndex
            )
            // The empty-state text is shown to owners only. Its visibility is not touched for
            // lists that have items.
            if (item.items.isNullOrEmpty()) {
                if (item.isOwner) {
                    binding.includedItem.titleText.visibility = View.VISIBLE
                } else {
                    binding.includedItem.titleText.visibility = View.GONE
                }
            }
            // Assigned last, after the view model holds this item's values.
            binding.viewModel = viewModel
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserListViewHolder {
        val binding = UserListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserListViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: UserListViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Replaces the whole list and redraws every row, since the selected index can change for all
     * of them.
     */
    fun setItems(items: List<UserList>, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItems(items: List<UserList>) {
        // The old size is where the new block starts: with 20 lists and 10 added, rows 20 to 29
        // are inserted.
        val insertCount = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(insertCount, items.size)

    }

    fun upsertUserList(userListsUi: UserList) {
        // Example: if a list with the same id sits at index 3, it is replaced and row 3 redrawn.
        // Otherwise the list is appended at the end.
        val senderList = items.firstOrNull { it.id == userListsUi.id }
        if (senderList == null) {
            items.add(userListsUi)
            notifyItemInserted(items.size - 1)
        } else {
            val pos = items.indexOf(senderList)
            items[pos] = userListsUi
            notifyItemChanged(pos)
        }
    }

    fun removeItem(item: UserList) {
        // The index is taken before removal because later entries shift down once the item is
        // gone.
        val pos = items.indexOf(item)
        this.items.remove(item)
        notifyItemRemoved(pos)
    }

    fun removeItemById(listId: Int) {
        val senderList = items.firstOrNull { it.id == listId }
        if (senderList != null) {
            removeItem(senderList)
        }
    }

    fun addListItem(listId: Int, record: UserListItem) {
        val senderList = items.firstOrNull { it.id == listId }
        if (senderList != null) {
            val pos = items.indexOf(senderList)
            // A list whose items is null stays null here; addListItemWithoutContent handles that
            // case.
            senderList.items = senderList.items?.let { it.plus(record.toRssItem()) }
            notifyItemChanged(pos)
        }
    }

    /**
     * As addListItem, for a list that may hold no items yet: a null items value becomes a list of
     * this one record.
     */
    fun addListItemWithoutContent(listId: Int, record: UserListItem) {
        val senderList = items.firstOrNull { it.id == listId } ?: return
        val pos = items.indexOf(senderList)
        senderList.items = senderList.items.orEmpty().plus(record.toRssItem())
        notifyItemChanged(pos)
    }

    fun removeListItem(listId: Int, record: UserListItem) {
        val senderList = items.firstOrNull { it.id == listId }
        if (senderList != null) {
            val pos = items.indexOf(senderList)
            // minus drops the first element equal to the converted record, so matching relies on
            // that type's equals.
            senderList.items = senderList.items?.let { it.minus(record.toRssItem()) }
            notifyItemChanged(pos)
        }
    }

    fun setOnItemMoveListener(listener: ((from: Int, to: Int) -> Unit)?) {
        onItemMoveListener = listener
    }

    override fun onLoadMore(fromPosition: Int, toPosition: Int) {
        // Relays the paging callback to the move listener with toPosition as its first argument
        // and fromPosition as its second.
        onItemMoveListener?.invoke(toPosition, fromPosition)
    }
}
