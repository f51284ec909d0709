/*
 * Lists score detail rows. updateItems swaps in the list to show, and each ScoreDetailViewHolder
 * passes its entry to its own ItemScoreDetailViewModel, which the layout binding reads.
 */
package gamification.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemScoreDetailBinding
import gamification.model.ScoreDetailUi
import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel

class ScoreDetailAdapter :
    RecyclerView.Adapter<ScoreDetailAdapter.ScoreDetailViewHolder>() {

    private var items: List<ScoreDetailUi> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreDetailViewHolder {
        val binding = ItemScoreDetailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ScoreDetailViewHolder(binding)
    }

    fun updateItems(items: List<ScoreDetailUi>) {
        // Keeps the caller's list reference instead of copying it, then redraws every row; an
        // empty list shows no rows.
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ScoreDetailViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ScoreDetailViewHolder(private val binding: ItemScoreDetailBinding) :
         RecyclerView.ViewHolder(binding.root) {

        private val viewModel = ItemScoreDetailViewModel()

        /**
         * The holder reuses one view model, so each bind overwrites the previous row's data before
         * setting it on the binding again.
         */
        fun bind(item: ScoreDetailUi) {
            viewModel.bind(item)
            binding.viewModel = viewModel
        }
    }
}
