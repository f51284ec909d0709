/*
 * Gives a ViewPager2 a member tab and, at position 1, an admin tab, each a UserGroupListFragment.
 * updateGroups caches the latest list and posts it to the fragments held in the fields.
 * createFragment replays the cached list to any fragment built afterwards, so a tab created after
 * data arrived still shows it. getTitleRes maps the same positions to title strings.
 */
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
     * createFragment builds a new fragment each time and keeps it, so updateGroups posts to the
     * latest instances createFragment returned.
     */
    private var memberFragment = MemberFragmentFactory()
    private var adminFragment = AdminFragmentFactory()
    /**
     * Last list given to updateGroups. It may be null.
     */
    private var lastGroups: UserGroupList? = null
    /**
     * Tells "never updated" apart from "updated with null". A fragment created after
     * updateGroups(null) therefore still gets postGroups(null), while one created before any
     * update gets nothing.
     */
    private var groupsPosted = false

    /**
     * Any tabCount above 2 makes createFragment throw for position 2.
     */
    override fun getItemCount() = tabCount

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Invokes the factory object, which returns a new fragment. That fragment replaces the
            // one updateGroups posts to.
            0 -> MemberFragmentFactory().also {
                memberFragment = it
                if (groupsPosted) it.postGroups(lastGroups?.memberGroups)
            }
            1 -> AdminFragmentFactory().also {
                adminFragment = it
                if (groupsPosted) it.postGroups(lastGroups?.adminGroups, show = true)
            }
            else -> throw IllegalArgumentException("Unknown user group tab")
        }
    }

    fun updateGroups(groups: UserGroupList?) {
        lastGroups = groups
        groupsPosted = true
        memberFragment.postGroups(groups?.memberGroups)

        // With one tab, admin groups are cached but not posted.
        if (tabCount == 2) {
            adminFragment.postGroups(groups?.adminGroups, show = true)
        }
    }

    /**
     * Uses the same position rule as createFragment: 0 is the member tab, 1 the admin tab, and any
     * other position throws.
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

    /**
     * Differs from the member factory only in passing true to newInstance.
     */
    private object AdminFragmentFactory : () -> UserGroupListFragment {
        override fun invoke() = UserGroupListFragment.newInstance(true)
    }
}
