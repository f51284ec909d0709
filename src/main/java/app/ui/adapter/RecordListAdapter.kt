/*
 * Shows a list of summaries in a RecyclerView: setItems replaces the whole list, getItemCount and
 * onBindViewHolder read it by position, and each holder fills a title, a subtitle and an optional
 * drawable icon looked up by name.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NoveltyItemBinding
import model.Novelty as RecordSummary
import app.session.*

class RecordListAdapter : RecyclerView.Adapter<RecordListAdapter.RecordViewHolder>() {

    private var items: List<RecordSummary> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val binding = NoveltyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Replaces the list reference and redraws every row; no diffing is done, so even a one-item
    // change rebinds all visible holders.
    fun setItems(items:List<RecordSummary>){
        this.items = items
        notifyDataSetChanged()
    }

    class RecordViewHolder(private val binding: NoveltyItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RecordSummary) {
            binding.subtitleView.text = item.subtitle
            binding.titleView.text = item.title
            binding.root.contentDescription = item.subtitle + item.title
            // A result of -1 is treated as no icon, and then the image view keeps whatever image a
            // recycled holder last set.
            val iconRes = getResourceId(binding.root.context, item.iconName, "drawable")
            if (iconRes != -1) {
                binding.noveltyIcon.setImageResource(iconRes)
            }

        }
    }
}
