/*
 * Shows the groups screen as a pager with one page, or two tabbed pages when admin groups exist.
 * The UserGroupList given to newInstance is read back from the arguments in onViewCreated and
 * passed to the view model. The view model's states are collected from onCreateView while the view
 * is started, and only Content states are acted on. Each one rebuilds the pager adapter, attaches
 * the tabs and hands the groups to the adapter.
 */
package ui.usergroups.views

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding2.UserGroupsBinding
import app.reader.panel.BaseToolbarFragment
import app.session.*
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import es.velvitro.cra.R
import models.UserGroupList
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel.ViewState as UiState
import org.koin.androidx.viewmodel.ext.android.viewModel
import usergroups.UserGroupsPagerAdapter

class UserGroupsFragment : BaseToolbarFragment() {
    private val viewModel: UserGroupsViewModel by viewModel()
    private lateinit var binding: UserGroupsBinding
    private lateinit var userGroupsViewPagerAdapter: UserGroupsPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserGroupsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUi)
        }

        setTitle2(resources.getString(R.string.GROUPS_SECTION_TITLE))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // The arguments must hold the list under EXTRA_GROUP_GROUPS, as newInstance ensures,
            // or !! throws. API 33 and later use the class-typed getParcelable, and older versions
            // use the untyped one.
            viewModel.setUserGroups(arguments?.getParcelable(EXTRA_GROUP_GROUPS, UserGroupList::class.java)!!)
        else
            viewModel.setUserGroups(arguments?.getParcelable(EXTRA_GROUP_GROUPS)!!)
    }

    private fun updateUi(state: UiState) {
        if (state is UiState.Content) {
            runOnUi {
                applyUserGroups(state)
            }
        }
    }

    private fun applyUserGroups(state: UiState.Content) {
       // With admin groups there are two pages. A null userGroups, null adminGroups or an empty
       // list falls through to updateTabs, which hides the tabs and yields one page.
       val tabCount =
           if (!state.userGroups?.adminGroups.isNullOrEmpty()) 2 else updateTabs()
        // Each Content state creates a new adapter. The field must be assigned before attach,
        // because the mediator calls configureTab, which reads this field, for every tab.
        userGroupsViewPagerAdapter = UserGroupsPagerAdapter(tabCount, childFragmentManager, lifecycle)

        binding.pager.adapter = userGroupsViewPagerAdapter
        // A limit of 2 keeps both pages alive while the user switches tabs.
        binding.pager.offscreenPageLimit = 2
        val top = TabLayoutMediator(binding.groupTabs, binding.pager) { tab, position -> configureTab(tab, position) }
        top.attach()

        userGroupsViewPagerAdapter.updateGroups(state.userGroups)
    }

    // Without groups only a single page is shown, so the tabs are hidden
    private fun updateTabs(): Int {
        binding.groupTabs.hideView()
        return 1
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.apply {
            // The adapter maps each position to a string resource id, which is resolved here into
            // the tab label.
            text = resources.getString(userGroupsViewPagerAdapter.getTitleRes(position))
        }
    }

    companion object {
        private const val EXTRA_GROUP_GROUPS = "extra_user_groups"
        fun newInstance(userGroups: UserGroupList): UserGroupsFragment {
            val bundle = Bundle().apply { putParcelable(EXTRA_GROUP_GROUPS, userGroups) }
            return UserGroupsFragment().apply {
                arguments = bundle
            }
        }
    }
}
