/*
 * Shows a ranking list of at most twelve rows. updateItems copies each RankingItemUi into items,
 * getItemCount decides how many rows exist, and onBindViewHolder maps each row position to an
 * entry or to a filler row. Each RankingViewHolder keeps one RankingItemViewModel that is refilled
 * on every bind.
 */
package gamification.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RankingItemBinding
import gamification.model.RankingItemUI as RankingItemUi
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingItemViewModel

class RankingAdapter :
    RecyclerView.Adapter<RankingAdapter.RankingViewHolder>() {

    private var items: ArrayList<RankingItemUi> = arrayListOf()


    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        // With more than ten entries, row 10 is a filler row of zeros and dashes. For example,
        // with 15 entries rows 0–9 show items[0..9], row 10 shows the filler and row 11 shows
        // items[11].
        if (position == 10 && items.size > 10) {
            val model = RankingItemUi(0, "--", "--", 0, "--", "--")
            holder.bind(model)
        } else if (position == items.size) {
            holder.bind(items[position - 1])
        } else {
            holder.bind(items[position])
        }
    }

    /**
     * Create an instance of RankingViewHolder every time recycler view asks for it;
     * It does not set any property to the inner views
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RankingViewHolder {
        val binding = RankingItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RankingViewHolder(binding)
    }

    /**
     * Copies the given list and tells the list that all its rows changed.
     */
    fun updateItems(list: List<RankingItemUi>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (items.size > 10) 12 else items.size
    }

    class RankingViewHolder(private val binding: RankingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val viewModel = RankingItemViewModel()

        fun bind(item: RankingItemUi) {
            viewModel.bind(item)
            binding.setViewModel(viewModel)
        }
    }


}
