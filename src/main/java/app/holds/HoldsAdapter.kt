/*
 * Shows holds in a paged list, with the item storage, selection state and menus kept by
 * BaseHoldsAdapter. Binding reads the item from the base list, stores it in the row's tag and
 * rebinds its view model only when the tagged item differs. It then applies the cover visibility
 * held by the adapter. Row gestures use that tag: a tap opens details, a long press or a tap on
 * the selectable image opens the action menu, and the cover and cancel buttons call
 * onPrimaryAction and onSecondaryAction. Deletions and moves reported by the base class are
 * forwarded to the matching callbacks.
 */
package app.holds

import adapters.BaseHoldsAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.HoldItemBinding as ItemHoldBinding
import es.velvitro.cra.R
import app.reader.holder.ReaderViewHolder
import holdmodels.UiHold
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.OnLoadMoreListener
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel

class HoldsAdapter : BaseHoldsAdapter<RecyclerView.ViewHolder>(), OnLoadMoreListener {

    /**
     * Cover visibility for every row, as an Android View visibility constant; 0 is View.VISIBLE.
     */
    private var visibility: Int = 0
    var onItemClick: ((item: UiHold) -> Unit)? = null
    var onPrimaryAction: ((item: UiHold) -> Unit)? = null
    var onSecondaryAction: ((item: UiHold) -> Unit)? = null
    var onItemsDeleted: ((items: List<UiHold>) -> Unit)? = null
    var onItemMoved: ((fromPosition: Int, toPosition: Int) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            HoldViewHolder(ItemHoldBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    fun bindHolder(holder: HoldViewHolder, position: Int) {
        // A position with no item yet binds nothing, and the row keeps whatever it showed before.
        if (getItem(position) != null) {
            val item = getItem(position) as UiHold
            // Rebind only when the holder shows a different item
            if (holder.itemView.tag != item) holder.bind(item)
            // Visibility is applied on every bind, even when the item is unchanged, so a new value
            // set through setVisibility reaches rows as they are rebound.
            holder.bind(visibility)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) =
            bindHolder(viewHolder as HoldViewHolder, position)

    override fun notifyItemsDeleted(deletedItems: List<*>) =
            onItemsDeleted?.invoke(deletedItems.map { it as UiHold }) ?: Unit

    @Synchronized
    fun replaceHistory(firstIndex: Int, historyList: List<UiHold>) = super.replaceItems(firstIndex, historyList)

    fun removeItem(item: UiHold) {
        // Items are matched by id rather than by equality, so a different UiHold instance with the
        // same id still finds the row.
        val index = itemsList.map { it as UiHold }.indexOfFirst { it.id == item.id }
        super.removeItemAt(index)
    }

    override fun setVisibility(visibility: Int) {
        // The value is only stored here, and rows pick it up the next time they are bound.
        this.visibility = visibility
    }

    override fun onListChanged(exportAnnotation: List<Int>) {}

    override fun onItemClicked(view: View?) =
            onItemClick?.invoke(view?.tag as UiHold) ?: Unit

    override fun onLoadMore(fromPosition: Int, toPosition: Int) =
            onItemMoved?.invoke(toPosition, fromPosition) ?: Unit

    inner class HoldViewHolder(private val binding: ItemHoldBinding) : ReaderViewHolder(binding.root) {

        private val viewModel = HoldItemViewModel()

        init {
            itemView.setOnLongClickListener { handleLongClick(this@HoldsAdapter, this@HoldViewHolder, it) }
            itemView.setOnClickListener { handleItemClick(this@HoldsAdapter, it) }
            binding.selectableImage.setOnClickListener { handlePrimaryAction(this@HoldsAdapter, this@HoldViewHolder, it) }
            binding.coverImage.setOnClickListener { handleSecondaryAction(this@HoldsAdapter, this@HoldViewHolder, it) }
            binding.cancelButton.setOnClickListener { handleTertiaryAction(this@HoldsAdapter, this@HoldViewHolder, it) }
        }

        fun bind(item: UiHold) {
            // The tag is the row's only link to its hold: the rebind check and the cover, cancel
            // and click handlers all read it.
            itemView.tag = item
            binding.setViewModel(viewModel)
            viewModel.bind(item)
        }

        override fun bind(visibility: Int) {
            binding.coverImage.visibility = visibility
        }

        /**
         * Expansion state lives in the selectable image's selected flag, and expand, collapse and
         * recycle switch that image between its states.
         */
        override fun isExpanded(): Boolean = binding.selectableImage.isSelected

        override fun expand() = binding.selectableImage.showSelected()

        override fun collapse() = binding.selectableImage.showPreSelected()

        override fun onRecycle() = binding.selectableImage.showPreSelected()

        override fun onClick2() = binding.selectableImage.hideSelectionIndicators()

        private fun handleLongClick(adapter: HoldsAdapter, holder: HoldViewHolder, view: View): Boolean {
            adapter.showActionMenu(holder.itemView, R.plurals.STRING_PLURAL_TITLE)
            // Returning true consumes the long press, so the click handler does not also run after
            // the menu opens.
            return true
        }

        private fun handleItemClick(adapter: HoldsAdapter, view: View) =
                adapter.showDetails(view, R.plurals.STRING_PLURAL_TITLE)

        /**
         * A tap on the selectable image opens the same action menu as a long press on the row, but
         * returns nothing to consume.
         */
        private fun handlePrimaryAction(adapter: HoldsAdapter, holder: HoldViewHolder, view: View) {
            adapter.showActionMenu(holder.itemView, R.plurals.STRING_PLURAL_TITLE)
        }

        private fun handleSecondaryAction(adapter: HoldsAdapter, holder: HoldViewHolder, view: View) =
                adapter.onPrimaryAction?.invoke(holder.itemView.tag as UiHold) ?: Unit

        private fun handleTertiaryAction(adapter: HoldsAdapter, holder: HoldViewHolder, view: View) =
                adapter.onSecondaryAction?.invoke(holder.itemView.tag as UiHold) ?: Unit
    }
}
