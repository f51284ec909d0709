package gamification.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBadgeBinding
import app.session.isTablet
import gamification.model.BadgeUi
import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeViewModel

/**
 * Adapter for single badges; the divider is hidden under the last row of the list.
 */
class ItemBadgeAdapter :
    RecyclerView.Adapter<ItemBadgeAdapter.ItemBadgeViewHolder>() {

    inner class ItemBadgeViewHolder(private val binding: ItemBadgeBinding) :
        RecyclerView.ViewHolder(binding.root) {


        private val viewModel =
            ItemBadgeViewModel()

        fun bind(item:BadgeUi) {


            // On tablets the last two positions both lose their divider, matching a two-column
            // layout whose final row can hold two items; with a single item the divider stays
            // visible.
            if (binding.root.context.isTablet()){

                if (items.size>1 && (adapterPosition == items.size-1 || adapterPosition == items.size-2)) binding.divider.visibility = View.GONE
                else binding.divider.visibility = View.VISIBLE
            }
            else {

                // adapterPosition can be NO_POSITION (-1) while a change is pending, and with an
                // empty list size-1 is also -1, so the divider check would then match.
                if (adapterPosition == items.size-1) binding.divider.visibility = View.GONE
                else binding.divider.visibility = View.VISIBLE
            }

            viewModel.bind(item)
            binding.viewModel = viewModel
        }
    }

    private var items:ArrayList<BadgeUi> = arrayListOf()


    /**
     * Create an instance of ItemBadgeViewHolder every time recycler view asks for it;
     * It does not set any property to the inner views
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemBadgeViewHolder {
        val binding = ItemBadgeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemBadgeViewHolder(binding)
    }

    /**
     * Replaces the whole list and notifies the whole data set as changed.
     */
    fun updateItems(list: List<BadgeUi>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Binds the right data to the inner views
     */
    override fun onBindViewHolder(holder: ItemBadgeViewHolder, position: Int) {
        holder.bind(items[position])
    }


    override fun getItemCount(): Int {
        return items.size
    }


}
