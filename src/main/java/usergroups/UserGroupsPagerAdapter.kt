package usergroups

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import es.velvitro.cra.R
import models.UserGroupList
import ui.usergroups.views.UserGroupListFragment

class UserGroupsPagerAdapter(
    private val tabCount: Int,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Each fragment is built once and then reused, so updateGroups posts to the same instances
     * createFragment returned.
     */
    private val memberFragment by lazy(MemberFragmentFactory)
    private val adminFragment by lazy(AdminFragmentFactory)

    override fun getItemCount() = tabCount

    /**
     * Only positions 0 and 1 exist; a tabCount above 2 makes this throw.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> memberFragment
            1 -> adminFragment
            else -> throw IllegalArgumentException("Unknown user group tab")
        }
    }

    fun updateGroups(groups: UserGroupList?) {
        memberFragment.postGroups(groups?.memberGroups)

        // The admin fragment is created and updated only when two tabs exist; a null list posts
        // null to both.
        if (tabCount == 2) {
            adminFragment.postGroups(groups?.adminGroups, show = true)
        }
    }

    /**
     * Titles must follow the same position order as createFragment.
     */
    fun getTitleRes(position: Int): Int {
        return when (position) {
            0 -> R.string.GROUPS_MEMBER_SECTION_TITLE
            1 -> R.string.GROUPS_ADMIN_SECTION_TITLE
            else -> throw IllegalArgumentException("Unknown user group tab")
        }
    }

    private object MemberFragmentFactory : () -> UserGroupListFragment {
        override fun invoke() = UserGroupListFragment.newInstance()
    }

    private object AdminFragmentFactory : () -> UserGroupListFragment {
        override fun invoke() = UserGroupListFragment.newInstance(true)
    }
}
