package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NoveltyItemBinding
import model.Novelty

/**
 * Rows of the what's-new dialog: icon, title and text of each note.
 */
class NoveltiesAdapter : RecyclerView.Adapter<NoveltiesAdapter.NoveltyViewHolder>() {

    private var items: List<Novelty> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoveltyViewHolder =
        NoveltyViewHolder(NoveltyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: NoveltyViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<Novelty>) {
        items = list.toList()
        notifyDataSetChanged()
    }

    class NoveltyViewHolder(private val binding: NoveltyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Novelty) {
            val context = binding.root.context
            binding.titleView.text = item.title
            binding.subtitleView.text = item.subtitle
            val icon = context.resources.getIdentifier(item.iconName, "drawable", context.packageName)
            if (icon != 0) binding.noveltyIcon.setImageResource(icon)
        }
    }
}
