package gamification.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BadgesGroupBinding
import decoration.GridItemDecoration
import app.session.isTablet
import gamification.model.BadgeCategoryUi
import layout.BookshelfLayoutManager
import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeGroupViewModel

/**
 * Adapter for badge groups; each row holds its own nested list of badges, laid out as a two-column
 * grid on tablets and with BookshelfLayoutManager otherwise.
 */
class ItemBadgeGroupAdapter :
    RecyclerView.Adapter<ItemBadgeGroupAdapter.ItemBadgeGroupViewHolder>() {

    inner class ItemBadgeGroupViewHolder(private val binding: BadgesGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * One view model per holder, reused across rebinds; bind overwrites its state for the new
         * item.
         */
        private val viewModel =
            ItemBadgeGroupViewModel()

        fun bind(item:BadgeCategoryUi) {
            binding.badgesList.apply {
                isNestedScrollingEnabled = false
                // bind runs again each time a holder is recycled, so the GridItemDecoration is
                // added only once per list.
                if(binding.root.context.isTablet()){
                    if (itemDecorationCount == 0) addItemDecoration(
                        GridItemDecoration()
                    )
                    layoutManager =
                        GridLayoutManager(context, 2)
                }else{

                    layoutManager =
                        BookshelfLayoutManager(context)
                }


            }

            viewModel.bind(item)
            binding.setViewModel(viewModel)
        }
    }

    private var items:ArrayList<BadgeCategoryUi> = arrayListOf()


    /**
     * Create an instance of ItemBadgeGroupViewHolder every time recycler view asks for it;
     * It does not set any property to the inner views
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemBadgeGroupViewHolder {
        val binding = BadgesGroupBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemBadgeGroupViewHolder(binding)
    }

    /**
     * The list is copied into the adapter's own storage, so later changes to the caller's list are
     * not seen.
     */
    fun updateItems(list: List<BadgeCategoryUi>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Binds the right data to the inner views
     */
    override fun onBindViewHolder(holder: ItemBadgeGroupViewHolder, position: Int) {
        holder.bind(items[position])
    }


    override fun getItemCount(): Int {
        return items.size
    }


}
