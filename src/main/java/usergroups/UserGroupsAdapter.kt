/*
 * Lists user groups, each row bound through a view model. setGroups sets the admin flag and the
 * list together, then redraws all rows. In admin mode a row gets a flexbox layout for its list
 * view, and automatic groups have a localized indicator added to their names before binding.
 */
package usergroups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.UserGroupItemBinding as ItemUserGroupBinding
import es.velvitro.cra.R
import com.google.android.flexbox.FlexboxLayoutManager
import app.groups.UserGroup
import velvitro.reader_kotlin.ui.usergroups.viewmodels.ItemUserGroupViewModel

class UserGroupsAdapter : RecyclerView.Adapter<UserGroupsAdapter.UserGroupViewHolder>() {

    private var groups: List<UserGroup> = ArrayList()
    private var adminMode: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserGroupViewHolder {
        val binding = ItemUserGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The holder copies adminMode when it is created. A holder that RecyclerView later reuses
        // keeps the flag that was in force at its creation, not the one from the latest setGroups.
        return UserGroupViewHolder(binding, adminMode)
    }

    override fun onBindViewHolder(holder: UserGroupViewHolder, position: Int) {
        holder.bind(groups[position])
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    fun setGroups(items: List<UserGroup>, adminMode: Boolean) {
        this.adminMode = adminMode
        // Stores a copy, so later changes to the caller's list are not seen.
        this.groups = items.toMutableList()
        notifyDataSetChanged()
    }

    class UserGroupViewHolder(
        private val binding: ItemUserGroupBinding,
        private val adminMode: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        private val viewModel = ItemUserGroupViewModel()

        /**
         * The view model is attached before bind so the binding observes the same instance for
         * every item.
         */
        fun bind(item: UserGroup) {
            binding.setViewModel(viewModel)

            if (adminMode) {
                // A fresh FlexboxLayoutManager is set on every admin bind.
                setupLayoutManager()

                // Only admin rows for automatic groups take this branch. The return ends bind so
                // the plain bind below does not overwrite the changed names.
                item.takeIf { it.isAutomatic }?.also {
                    viewModel.bind(addAutomaticUpdate(it), true)
                    return
                }
            }

            // Reached by non-admin rows and by admin rows for groups that are not automatic.
            viewModel.bind(item, adminMode)
        }

        private fun setupLayoutManager() {
            val layoutManager = FlexboxLayoutManager(binding.root.context, 0)
            layoutManager.justifyContent = 0
            binding.listView.layoutManager = layoutManager
        }

        /**
         * Example: names ["A","B"] are bound as ["A","B",indicator]. The group passed in keeps its
         * own names list, because the copy gets a new mutable list.
         */
        private fun addAutomaticUpdate(group: UserGroup): UserGroup {
            val automaticIndicator = itemView.context.getString(R.string.GROUPS_AUTOMATIC_UPDATE)

            return group.copy(
                names = group.names
                    .toMutableList()
                    .apply { add(automaticIndicator) }
            )
        }
    }
}
