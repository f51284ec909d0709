/*
 * Shows search matches in a RecyclerView list that grows as addItems appends batches and empties
 * through clear. Each row binds a TextFound to its own item view model, along with the latest
 * search text. A click on a row passes the item's location and text to listener. When theme is
 * set, bind recolours the row's texts, background and divider with Color.parseColor, which throws
 * on a malformed colour string.
 */
package search.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.format.Theme
import app.databinding2.SearchWordItemBinding

import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordItemViewModel

import search.TextFound

class SearchWordAdapter : RecyclerView.Adapter<SearchWordAdapter.SearchWordViewHolder>() {
    private val items = ArrayList<TextFound>()
    var listener: ((Pair<String, String>) -> Unit)? = null
    var theme: Theme? = null
    /**
     * All rows share this value, and addItems replaces it. Rows bound afterwards use the newest
     * text, while rows already bound keep the old one until they are rebound.
     */
    private var searchText = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchWordViewHolder {
        val binding = SearchWordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchWordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchWordViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    /**
     * Appends and notifies only the new range. For example, with 10 items and 5 new ones,
     * positions 10 to 14 are reported as inserted.
     */
    fun addItems(newItems: List<TextFound>, textFounded: String) {
        val positionStart = items.size
        searchText = textFounded
        items.addAll(newItems)
        notifyItemRangeInserted(positionStart, newItems.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    inner class SearchWordViewHolder(private val binding: SearchWordItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val viewModel = SearchWordItemViewModel()

        init {
            binding.wordLayout.setOnClickListener {
                // The position is read at click time because it can change after binding.
                // NO_POSITION means the row has no current adapter position, so the click is
                // ignored.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = items[position]
                this@SearchWordAdapter.listener?.invoke(Pair(item.location, item.text))
            }
        }

        fun bind(item: TextFound) {
            viewModel.bind(item, searchText, itemView.context)
            binding.setViewModel(viewModel)
            this@SearchWordAdapter.theme?.let { theme ->
                binding.wordCount.setTextColor(Color.parseColor(theme.body1Color))
                binding.wordText.setTextColor(Color.parseColor(theme.caption1Color))
                binding.wordLayout.setBackgroundColor(Color.parseColor(theme.backgroundHex))
                binding.wordDivider.setBackgroundColor(Color.parseColor(theme.dividerColor))
            }
        }
    }
}
