/*
 * Lists plain strings, one label per row. setNames replaces the whole list and redraws every row.
 */
package usergroups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemUserGroupFilterBinding

class StringItemAdapter : RecyclerView.Adapter<StringItemAdapter.StringItemViewHolder>() {

    private var names: List<String> = ArrayList()
    private var adminMode: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringItemViewHolder {
        val binding = ItemUserGroupFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return StringItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StringItemViewHolder, position: Int) {
        holder.bind(names[position])
    }

    override fun getItemCount(): Int {
        return names.size
    }

    fun setNames(items: List<String>) {
        // Copies the incoming list. Later changes to the caller's list only show after the next
        // setNames call.
        this.names = items.toMutableList()
        notifyDataSetChanged()
    }

    fun setAdminMode(adminMode: Boolean) {
        this.adminMode = adminMode
    }

    class StringItemViewHolder(
        private val binding: ItemUserGroupFilterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Rows keep no per-item state, so a recycled holder only needs its label text replaced.
         */
        fun bind(item: String) {
            binding.label.text = item
        }
    }
}
