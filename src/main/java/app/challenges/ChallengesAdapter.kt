/*
 * Shows a list of challenges in one of two layouts, fixed by the mode given at construction, so
 * every holder the adapter creates and binds is of the same kind. The list is replaced with
 * setItems, extended with addItems and shrunk with removeItem, and each sends the matching
 * RecyclerView notification. A tap on a row's icon reaches onItemClick with the challenge at that
 * row's current position, and move events are forwarded to onItemMoved.
 */
package app.challenges

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding2.ItemChallengeBinding
import app.databinding2.ItemChallengeCardBinding
import app.ui.challenge.ChallengeUi
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.OnLoadMoreListener
import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel
import app.session.*

class ChallengesAdapter(val typeView: ItemMode) : RecyclerView.Adapter<ViewHolder>(), OnLoadMoreListener {

    enum class ItemMode { ITEM_MODE_CARD_VIEW, ITEM_MODE_NORMAL }

    // Backing list read by position in binding and in click handling, so it must only change
    // through the methods below that notify the view.
    val items = ArrayList<ChallengeUi>()
    var onItemClick: ((challenge: ChallengeUi) -> Unit)? = null
    var onItemMoved: ((fromPos: Int, toPos: Int) -> Unit)? = null

    // There is only one view type, so the mode alone picks the holder: NORMAL gives NormalHolder
    // and any other mode gives CardHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = if (typeView == ItemMode.ITEM_MODE_NORMAL) {
        NormalHolder(ItemChallengeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    } else {
        CardHolder(ItemChallengeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder using the same mode test, so each holder here is
        // of the class the mode selects.
        if (typeView == ItemMode.ITEM_MODE_NORMAL) (viewHolder as NormalHolder).bind(items[position])
        else (viewHolder as CardHolder).bind(items[position])
    }

    fun setItems(items: List<ChallengeUi>) {
        this.items.clear()
        this.items.addAll(items)
        // Every row may change after a full replace, so the whole list is redrawn rather than a
        // range.
        notifyDataSetChanged()
    }

    fun addItems(items: List<ChallengeUi>) {
        // The size is read before adding, so with 10 items and 5 new ones the notified range
        // starts at 10 and has length 5.
        val currentSize = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(currentSize, items.size)
    }

    fun removeItem(challenge: ChallengeUi) {
        // The index is taken before removal, since afterwards the challenge can no longer be
        // found.
        val index = items.indexOf(challenge)
        items.remove(challenge)
        this.notifyItemRemoved(index)
    }

    override fun onLoadMore(fromPosition: Int, toPosition: Int) {
        // The two positions are passed on in reverse order, toPosition first.
        onItemMoved?.invoke(toPosition, fromPosition)
    }

    override fun getItemCount(): Int = items.size


    inner class NormalHolder(private val binding: ItemChallengeBinding) : ViewHolder(binding.root) {
        /**
         * One view model per holder, built once and rebound with each new challenge.
         */
        private val viewModel = ItemActiveChallengeViewModel(binding.root.context.isTablet(), typeView)

        init {
            binding.iconRight.setOnClickListener { handleClick(this@ChallengesAdapter, this@NormalHolder, it) }
        }

        fun bind(challenge: ChallengeUi) {
            viewModel.bind(challenge)
            binding.setViewModel(viewModel)
        }

        private fun handleClick(adapter: ChallengesAdapter, holder: NormalHolder, view: View) {
            // getOrNull turns a stale or missing position such as -1 into null, so no callback
            // fires for a row that has no item.
            adapter.items.getOrNull(holder.adapterPosition)?.let { adapter.onItemClick?.invoke(it) }
        }
    }

    inner class CardHolder(private val binding: ItemChallengeCardBinding) : ViewHolder(binding.root) {
        private val viewModel = ItemActiveChallengeViewModel(binding.root.context.isTablet(), typeView)

        init {
            binding.badgeImage.setOnClickListener { handleClick(this@ChallengesAdapter, this@CardHolder, it) }
        }

        fun bind(challenge: ChallengeUi) {
            viewModel.bind(challenge)
            binding.viewModel = viewModel
        }

        private fun handleClick(adapter: ChallengesAdapter, holder: CardHolder, view: View) {
            // Same lookup as NormalHolder: only a position inside the list reaches onItemClick.
            adapter.items.getOrNull(holder.adapterPosition)?.let { adapter.onItemClick?.invoke(it) }
        }
    }
}
