/*
 * Shows purchase suggestions as a RecyclerView list and reports taps on a row's cover. setItems
 * replaces the whole list and redraws it, and removeItem drops one row by id with an animated
 * removal. Each row holder keeps its own view model, which bind feeds with the row's item. A tap
 * goes through onItemClick; while that is null, taps do nothing.
 */
package mellerix

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ListItemPurchaseSuggestBinding
import velvitro.reader_kotlin.ui.melleRix.viewmodels.ItemPurchaseSuggestionViewModel
import uimodel.UiPurchaseSuggestion as PurchaseSuggestion

class PurchaseSuggestionsAdapter : RecyclerView.Adapter<PurchaseSuggestionsAdapter.PurchaseSuggestionViewHolder>() {

    /**
     * The adapter's own copy of the rows. RecyclerView positions index into it, so it must change
     * only together with a notify call.
     */
    private val items: ArrayList<PurchaseSuggestion> = ArrayList()

    /**
     * Called with the tapped row's item. It is read at tap time, so it may be set or replaced
     * after rows exist.
     */
    var onItemClick: ((PurchaseSuggestion) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseSuggestionViewHolder {
        val binding = ListItemPurchaseSuggestBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return PurchaseSuggestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PurchaseSuggestionViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<PurchaseSuggestion>) {
        // The incoming list is copied into the adapter's own list, so later changes by the caller
        // do not affect the rows.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun removeItem(itemRemoved: PurchaseSuggestion) {
        // Matching is by id, so a different instance with the same id still removes the row; an
        // unknown id does nothing.
        val item = items.firstOrNull { it.id == itemRemoved.id }
        item?.let {
            // The index is taken before removal so notifyItemRemoved reports the row's old
            // position.
            val itemIndex = items.indexOf(item)
            items.remove(item)
            notifyItemRemoved(itemIndex)
        }
    }

    inner class PurchaseSuggestionViewHolder(
        private val binding: ListItemPurchaseSuggestBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and rebound on every bind, so a recycled row reuses it with the
         * new item.
         */
        private val viewModel = ItemPurchaseSuggestionViewModel()

        init {
            // The listener is set once when the holder is made, not in bind. It looks up the row's
            // current position at tap time, so it follows rows that have moved.
            binding.coverImage.setOnClickListener { view -> handleClick(this@PurchaseSuggestionsAdapter, this@PurchaseSuggestionViewHolder, view) }
        }

        fun bind(item: PurchaseSuggestion) {
            // The tag holds the bound item so other code reading the view can reach it.
            itemView.tag = item
            binding.model = viewModel
            viewModel.bind(item)
        }

        private fun handleClick(adapter: PurchaseSuggestionsAdapter, holder: PurchaseSuggestionViewHolder, view: View) {
            adapter.onItemClick?.let {
                // adapterPosition is NO_POSITION (-1) while a removal is pending, so the click is
                // ignored then.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@let
                it(adapter.items[position])
            }
        }
    }
}
