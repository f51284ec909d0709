/*
 * RecyclerView adapter that keeps its own copy of the options, builds a data-bound row for each
 * option and sends taps to one optional listener. setItems replaces the whole list and refreshes
 * every row.
 */
package items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCustomBottomSheetDialogBinding
import ui.options.Option as MenuOption
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel

/**
 * Rows of an options sheet: one per MenuOption, each bound to its item view model; a tap reports
 * the option.
 */
class ItemAdapter : RecyclerView.Adapter<ItemAdapter.OptionViewHolder>() {

    private var items: List<MenuOption> = ArrayList()
    private var onOptionClick: ((MenuOption) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(ItemCustomBottomSheetDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // Set at every bind and capturing this row's option; with no listener set, a tap does
        // nothing.
        holder.itemView.setOnClickListener { onOptionClick?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<MenuOption>) {
        // A copy, so later changes to the caller's list do not reach the rows until setItems runs
        // again.
        items = list.toList()
        notifyDataSetChanged()
    }

    fun setOnOptionClickListener(listener: (MenuOption) -> Unit) {
        onOptionClick = listener
    }

    class OptionViewHolder(private val binding: ItemCustomBottomSheetDialogBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuOption) {
            // A new view model is made on every bind, so no state carries over between recycled
            // rows.
            val viewModel = ItemCustomBottomSheetDialogViewModel()
            viewModel.bind(item)
            binding.setViewModel(viewModel)
            // Applies the binding at once, so a recycled row shows the new option without waiting
            // for the next frame.
            binding.executePendingBindings()
        }
    }
}
