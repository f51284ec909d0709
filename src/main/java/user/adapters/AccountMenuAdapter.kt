/*
 * Shows a list of GroupItem rows in a RecyclerView and reports taps on them. setItems replaces the
 * backing list, onBindViewHolder hands each row's item to that holder's own view model, and each
 * holder's click listener looks up the row's current position and passes that item to onItemClick
 * if one is set.
 */
package user.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AccountMenuOptionBinding
import account.GroupItem
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountMenuOptionViewModel

class AccountMenuAdapter : RecyclerView.Adapter<AccountMenuAdapter.AccountMenuViewHolder>() {
    private val items = arrayListOf<GroupItem>()
    var onItemClick: ((GroupItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountMenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AccountMenuOptionBinding.inflate(inflater, parent, false)
        return AccountMenuViewHolder(binding)
    }

    fun setItems(data: List<GroupItem>) {
        // The whole list is reported changed, so rows are added or removed when its length differs.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AccountMenuViewHolder, position: Int) {
        val invitation = items[position]
        holder.bind(invitation)
    }

    override fun getItemCount(): Int = items.size

    inner class AccountMenuViewHolder(private val binding: AccountMenuOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder keeps one view model for its whole life, and bind points it at whatever item
         * the recycled row now shows.
         */
        private val viewModel = UserAccountMenuOptionViewModel()

        init {
            binding.root.setOnClickListener {
                // getOrNull drops the tap when adapterPosition is out of range, for example -1
                // while the row is being removed.
                items.getOrNull(adapterPosition)?.let { item -> onItemClick?.let { it(item) } }
            }
        }

        fun bind(item: GroupItem) {
            binding.setViewModel(viewModel)
            viewModel.bind(item)
        }
    }
}
