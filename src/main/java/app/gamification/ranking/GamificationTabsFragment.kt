/*
 * Hosts a tab pager for the gamification sections. onCreate reads three flags from the stored
 * configuration and sets the panel title. onCreateView inflates the layout only while no root is
 * cached and hands that root to the base class through createContentView. onViewCreated then
 * builds the tab titles and the pager adapter. The titles and the adapter are both derived from
 * the same flags, so their order and count have to change together.
 */
package app.gamification.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding2.GamificationBinding
import app.reader.panel.SecondaryPanelFragment
import com.google.android.material.tabs.TabLayoutMediator
import es.velvitro.cra.R
import util.AppUtils

class GamificationTabsFragment : SecondaryPanelFragment() {

    /**
     * Set once in onCreate; each is false when the configuration or any nested field on the path
     * is null.
     */
    private var showScore = false
    private var showBadges = false
    private var showRankings = false

    private lateinit var binding: GamificationBinding
    private var contentView: View? = null
    private lateinit var adapter: TabsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showRankings = handlePreferences.getConfigurationResponse()?.gmfConfig?.showRanking ?: false
        // Points give a score tab only when rankings are off. With showPoints and showRanking both
        // true, showScore is false and the first tab shows rankings.
        showScore = (handlePreferences.getConfigurationResponse()?.gmfConfig?.showPoints ?: false) && !showRankings
        showBadges = handlePreferences.getConfigurationResponse()?.gmfConfig?.showBadges ?: false
        // The general section title is used when badges are on; otherwise the rankings title is
        // used.
        val title = if (showBadges) AppUtils.getRankingTitle("", R.string.GAMIFICATION_SECTION_TITLE, requireContext(), true) else  AppUtils.getRankingTitle("", R.string.GAMIFICATION_RANKINGS_SECTION_TITLE, requireContext(), true)
        setTitle2(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // The layout is inflated only while no root is cached, so a later call reuses the first
        // root and binding.
        if (contentView == null) {
            binding = GamificationBinding.inflate(inflater, container, false)
            contentView = binding.root
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    /**
     * Throws IllegalStateException if called before onCreateView has cached the root.
     */
    override fun createContentView() = checkNotNull(contentView)

    private fun setupTabs() {
        // Titles follow the adapter's positions: the ranking or score title first, then badges.
        // For example, rankings off, points on and badges on give SCORE then BADGES across two
        // tabs.
        val tabTitles = mutableListOf<Int>()
        if (showRankings || showScore) {
            if (showScore){
                tabTitles.add(R.string.GAMIFICATION_SCORE_SECTION_TITLE)
            }else{
                tabTitles.add(R.string.GAMIFICATION_RANKINGS_SECTION_TITLE)
            }
        }
        if (showBadges) {
            tabTitles.add(R.string.GAMIFICATION_BADGES_SECTION_TITLE)
        }

        adapter = TabsAdapter(this)
        binding.pager.adapter = adapter

        // attach needs the pager's adapter to be set already, which is why it comes after the
        // assignment above. Each tab's label is taken from tabTitles by its position.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setText(getString(tabTitles[position]))
        }.attach()
    }

    /**
     * Being inner, it reads the outer fragment's flags at call time. Pages are created as child
     * fragments of the fragment passed in.
     */
    inner class TabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Returns 1 when only one tab is shown, and also when none is, where position 0 then
         * shows badges with no matching title in tabTitles.
         */
        override fun getItemCount() = if ((showRankings || showScore) && showBadges) 2 else 1

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Position 0 holds the ranking or score tab when either is on, otherwise badges.
                0 -> if (showRankings || showScore) ResumeRankingFragment.newInstance() else BadgesFragment.create()
                // This position exists only when getItemCount returns 2, meaning a ranking or
                // score tab and badges are both on.
                1 -> BadgesFragment.create()
                else -> throw IllegalArgumentException("Invalid position")
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): GamificationTabsFragment {
            return GamificationTabsFragment()
        }
    }
}
