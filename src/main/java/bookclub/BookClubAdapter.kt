/*
 * Shows book-club carousel entries in a RecyclerView, one view model per row holder. setItems
 * swaps in a new list and redraws every row. Each holder passes clicks from its records view to
 * the adapter's onItemClick.
 */
package bookclub

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cyvotor.BookClubCarouselUi
import app.databinding2.ItemBookClubBinding
import app.records.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.bookclub.viewmodels.ItemBookClubViewModel

class BookClubAdapter : RecyclerView.Adapter<BookClubAdapter.BookClubViewHolder>() {

    private var items: List<BookClubCarouselUi> = emptyList()

    /**
     * When null, clicks on records are dropped. The holders read this field at click time, so a
     * callback set after rows exist still takes effect.
     */
    var onItemClick: ((RecordAdapterModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookClubViewHolder {
        val binding = ItemBookClubBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BookClubViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BookClubViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<BookClubCarouselUi>) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class BookClubViewHolder(
        private val binding: ItemBookClubBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and rebound on every recycle, so it must not keep state from a
         * previous item.
         */
        private val viewModel = ItemBookClubViewModel()

        init {
            // Only works as an inner class, since it reaches the outer adapter's onItemClick.
            binding.recordsView.onItemClickResource = { onItemClick?.invoke(it) }
        }

        fun bind(item: BookClubCarouselUi) {
            viewModel.bind(item)
            // The binding gets the view model again after the view model has been given the new
            // item.
            binding.setViewModel(viewModel)
        }
    }
}
