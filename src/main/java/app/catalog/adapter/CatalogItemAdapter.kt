/*
 * Shows catalog entries as carousel rows, each filled by its own CatalogItemViewModel. The owner
 * pushes data through setItems and receives taps through two callbacks: itemListener for a row's
 * title or image, and resourceListener for entries inside the row's records view. Holders read the
 * shared items list by adapter position, so setItems ends with a full refresh to keep those
 * positions in step with the list.
 */
package app.catalog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CatalogCarouselItemBinding
import app.records.model.RecordAdapterModel
import app.ui.model.CatalogUi
import util.AppUtils
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogItemViewModel

class CatalogItemAdapter : RecyclerView.Adapter<CatalogItemAdapter.CatalogItemViewHolder>() {

    /**
     * Replaced wholesale by setItems; holders index into it with adapterPosition.
     */
    private val items = arrayListOf<CatalogUi>()
    var resourceListener: ((RecordAdapterModel) -> Unit)? = null
    var itemListener: ((CatalogUi) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogItemViewHolder {
        val binding = CatalogCarouselItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CatalogItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogItemViewHolder, position: Int) {
        holder.bind(items[position])
    }


    fun setItems(items: List<CatalogUi>) {
        this.items.clear()
        this.items.addAll(items)
        // Rebinds every row, since no per-item change information is kept.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    inner class CatalogItemViewHolder(private val binding: CatalogCarouselItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Only items without nested lists are opened directly
            val click = { view: View ->
                val item = items.getOrNull(adapterPosition)
                if (item != null && item.userLists.isEmpty()) itemListener?.invoke(item)
            }
            binding.titleView.setOnClickListener(click)
            binding.imageView.setOnClickListener(click)

            binding.recordsView.onItemClickResource = { resource ->
                resourceListener?.invoke(resource)
            }
        }

        /**
         * One view model per holder, reused each time the holder is rebound to another item.
         */
        private val viewModel = CatalogItemViewModel()

        fun bind(item: CatalogUi) {
            // Extra bottom space after the last row
            if (adapterPosition == itemCount - 1) {
                val params = itemView.layoutParams as RecyclerView.LayoutParams
                params.setMargins(0, 0, 0, AppUtils.dpToPxSystem(16))
            }
            viewModel.bind(
                itemView,
                item,
                String.format(
                    itemView.context.getString(R.string.STRING_NAVIGATE_TO_LABEL),
                    item.name
                )
            )
            binding.viewModel = viewModel
        }
    }

}
