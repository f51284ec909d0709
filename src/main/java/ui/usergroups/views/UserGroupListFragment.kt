/*
 * Shows one list of user groups, switching between a loading view, an empty message and the list
 * according to the states its view model emits. The host builds it with newInstance, whose flag
 * picks the admin or member empty text and whether the admin info is shown. Groups come in from
 * outside through postGroups, which after a 100 ms delay hands them to the view model without null
 * entries. The view model's states reach updateUi through the flow collected in onCreateView.
 */
package ui.usergroups.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentUserGroupListBinding
import app.reader.panel.BaseToolbarFragment
import app.session.*
import util.AppUtils
import decoration.SpacingItemDecoration as Question
import es.velvitro.cra.R
import app.groups.UserGroup
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel.ViewState as UiState
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserGroupListFragment : BaseToolbarFragment() {
    private val viewModel: UserGroupsListViewModel by viewModel()
    private lateinit var binding: FragmentUserGroupListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserGroupListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        // Tablets get a two-column grid, and the spacing decoration is given the tablet spacing
        // dimension and the same span count of 2 as the grid. Phones get a plain vertical list
        // with no decoration.
        if (AppUtils.isTablet()) {
            binding.groupsRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            binding.groupsRecyclerView.addItemDecoration(
                Question(resources.getDimensionPixelSize(R.dimen.tablet_list_spacing_groups), 2)
            )
        } else
            binding.groupsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Collection runs only while the view lifecycle is at least STARTED and stops when the
        // view is destroyed, so updateUi does not touch the binding of a destroyed view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUi)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call and == true treat absent arguments or a missing key as false, which
        // selects the member text and hides the admin info.
        if (arguments?.getBoolean(IS_MANAGED_LIST, false) == true) {
            binding.groupsEmpty.label.text = resources.getString(R.string.GROUPS_ADMIN_SECTION_EMPTY)
            binding.adminInfo.showView()
        } else {
            binding.groupsEmpty.label.text = resources.getString(R.string.GROUPS_MEMBER_SECTION_EMPTY)
            binding.adminInfo.hideView()
        }
    }

    private fun updateUi(state: UiState) {
        when (state) {
            // Initial only shows the loading view. The empty view and the list keep whatever
            // visibility they already had.
            UiState.Initial -> binding.loadingView.showView()
            is UiState.Content -> {
                binding.loadingView.hideView()
                // In the empty case the list is hidden; otherwise the empty view is hidden and the
                // list is shown.
                if (state.emptyData) {
                    binding.groupsEmpty.root.showView()
                    binding.groupsRecyclerView.hideView()
                } else {
                    binding.groupsEmpty.root.hideView()
                    binding.groupsRecyclerView.showView()
                }
            }
        }
    }

    // Hands the groups to the view model shortly afterwards, on the UI thread
    fun postGroups(groupList: List<UserGroup?>?, show: Boolean = false) {
        Handler(Looper.getMainLooper()).postDelayed({
            postGroupsOnMain(groupList, show)
        }, 100)
    }

    private fun postGroupsOnMain(groupList: List<UserGroup?>?, show: Boolean) {
        runOnUi {
            applyGroups(groupList, show)
        }
    }

    private fun applyGroups(groupList: List<UserGroup?>?, show: Boolean) {
        // filterNotNull drops null entries, so [a, null, b] reaches the view model as [a, b]. A
        // null list is passed on as null rather than as an empty list.
        viewModel.setGroups(groupList?.filterNotNull(), show)
    }

    companion object {
        private const val IS_MANAGED_LIST = "is_managed_list"

        /**
         * The flag is stored in the arguments Bundle so it survives fragment re-creation, and
         * onViewCreated reads it back under the same key.
         */
        fun newInstance(isMyGroupList: Boolean = false) =
            UserGroupListFragment().apply {
                arguments = Bundle().apply { putBoolean(IS_MANAGED_LIST, isMyGroupList) }
            }
    }
}
