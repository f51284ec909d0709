/*
 * Hosts a two-tab pager of challenges inside a secondary panel screen, with active challenges at
 * position 0 and history at position 1, and lets the user filter the history tab. onCreateView
 * inflates the view and hands it to the base class through createContentView, and onViewCreated
 * then wires the pager, tabs, page analytics and view-model state collection. The filter menu item
 * opens a dialog seeded with the view model's saved history type. A choice is written back to the
 * view model and pushed to the history page through the pager adapter. Active pages get their add
 * action from the attach listener set in onAttach, and a finished add reloads them through the
 * same adapter.
 */
package it

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.analytics2.AnalyticsTracker
import es.velvitro.cra.R
import velvitro.reader.suggestPurchase.view.widgets.FloatingMenuFilterSuggestPurchase
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.panel.SecondaryPanelFragment
import app.databinding2.FragmentChallengesMainBinding

/**
 * Fragment que hará de contenedor de tabs para
 * permitir la gestión de los diferentes challenges.
 */
class ChallengesMainFragment : SecondaryPanelFragment() {

    /**
     * The last filter dialog shown; each press of the filter item replaces it with a new one.
     */
    private var historyFilterSheet: HistoryChallengesFilterDialog? = null

    /**
     * Page positions are fixed, with 0 as the active list and 1 as the history, matching the tab
     * titles in setupTabs. Created pages are cached so that the refresh and filter calls can reach
     * them directly.
     */
    inner class ChallengesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        private var activeFragment: ActiveChallengesFragment? = null
        private var historyFragment: HistoryChallengesFragment? = null

        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment =
            when (position) {
                0 -> {
                    // A page already made for this position is reused rather than building
                    // another.
                    if (activeFragment == null) {
                        activeFragment = ActiveChallengesFragment.createInstance()
                    }
                    activeFragment!!
                }
                1 -> {
                    if (historyFragment == null) {
                        historyFragment = HistoryChallengesFragment.newInstance()
                    }
                    historyFragment!!
                }
                else -> {
                    throw IllegalArgumentException("Invalid position")
                }
            }

        /**
         * When the pager restored the history page itself, the cached field is still null, so the
         * page is looked up among this fragment's child fragments, where FragmentStateAdapter
         * keeps its pages. If no such page exists yet, the reload is skipped.
         */
        fun setHistoryType(
            historyType: HistoryChallengesViewModel.HistoryType
        ) {
            (historyFragment ?: childFragmentManager.fragments.filterIsInstance<HistoryChallengesFragment>().firstOrNull())?.reloadChallenges(
                historyType
            )
        }

        /**
         * Uses the same lookup as setHistoryType, for the active page; it is called once a
         * challenge has been added.
         */
        fun refreshActive() {
            (activeFragment ?: childFragmentManager.fragments.filterIsInstance<ActiveChallengesFragment>().firstOrNull())?.reload()
        }
    }

    private val viewModel by viewModel<ChallengesMainViewModel>()

    private var pagerAdapter: ChallengesPagerAdapter? = null

    private var rootView: View? = null

    private lateinit var binding: FragmentChallengesMainBinding

    private var optionsMenu: Menu? = null

    companion object {
        @JvmStatic
        fun newInstance() =
            ChallengesMainFragment()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The active page gets its add action when it attaches, so a page the pager restores
        // without calling createFragment (the screen made again) opens the add form too.
        childFragmentManager.addFragmentOnAttachListener { _, child ->
            (child as? ActiveChallengesFragment)?.setOnDismissAction {
                val fragment = AddChallengeFragment.newInstance()
                // Once the add form reports it is done, the active page reloads to show the new
                // challenge; if pagerAdapter is still null, nothing reloads.
                fragment.setOnDone {
                    pagerAdapter?.refreshActive()
                }
                replaceSecondaryFragment(fragment, "javaClass")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        optionsMenu = menu
        inflater.inflate(R.menu.filter_menu, menu)
    }

    override fun createContentView(): View = rootView!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding and root view are built again on each view creation (onDestroyView drops them);
        // createContentView returns rootView, so it must be set before super.onCreateView runs.
        if (rootView == null) {
            binding = FragmentChallengesMainBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.challengesMainViewModel = viewModel
            rootView = binding.root
        }

        val title = getString(R.string.CHALLENGES_SECTION_TITLE)
        setTitle2(title)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The binding is released here, and the view is inflated again if it is created again,
        // so its new pager's adapter restores the tabs from the saved state.
        binding.unbind()
        rootView = null
        super.onDestroyView()
    }

    /**
     * Only the filter item is handled and consumed; any other item returns false without calling
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                // The tracker is resolved from Koin lazily here, on each filter press.
                val analytics: AnalyticsTracker by inject()
                analytics.trackEvent("EVENT_FILTER_CHALLENGES_BUTTON")
                showHistoryFilter()

                return true
            }
        }

        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The filter is shown only away from the active tab: currentItem 0 hides it and 1 shows
        // it. If the binding has no pager, null differs from 0 and the item stays visible.
        menu.findItem(R.id.action_filter)?.let { buttonFilter ->
            buttonFilter.isVisible = binding.viewPager?.currentItem != 0
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Position 1 is the history tab, and the event is sent each time it becomes
                // selected.
                if (position == 1) {
                    val analytics: AnalyticsTracker by inject()
                    analytics.trackEvent("EVENT_CHALLENGES_HISTORY")
                }
            }
        })

        // Collection pauses whenever the fragment drops below the started state and resumes when
        // it is started again.
        lifecycleScope.launchWhenStarted {
            viewModel.stateView.collect(::updateUi)
        }

        setupTabs()
    }

    fun updateUi(state: ChallengesMainViewModel.ViewState) {
        // No state changes the UI yet
        when (state) {
            ChallengesMainViewModel.ViewState.Idle -> {
            }
            ChallengesMainViewModel.ViewState.Loading -> {
            }
            ChallengesMainViewModel.ViewState.NoConnection -> {
            }
        }
    }

    private fun setupTabs() {
        val tabsTitle = listOf(
            R.string.CHALLENGES_ACTIVES_SECTION_TITLE,
            R.string.CHALLENGES_HISTORY_SECTION_TITLE,
        )
        // A new adapter is built for each view, since onDestroyView drops the old binding along
        // with its pager.
        pagerAdapter = ChallengesPagerAdapter(this)
        binding.viewPager?.adapter = pagerAdapter
        // The mediator names each tab from tabsTitle by position, so the list must keep the same
        // order and size as the adapter's two pages.
        TabLayoutMediator(binding.tabLayout!!, binding.viewPager!!) { tab, position ->
            tab.text = getString(tabsTitle[position])
        }.attach()
    }


    private fun showHistoryFilter() {
        val supportFragmentManager = requireActivity().supportFragmentManager
        // The dialog opens with the view model's current selection, so it reflects the last filter
        // chosen.
        historyFilterSheet =
            HistoryChallengesFilterDialog(viewModel.historyTypeViewSelected)

        historyFilterSheet?.apply {
            setOnFilterSelectedListener { historyType ->
                viewModel.historyTypeViewSelected = historyType
                pagerAdapter?.setHistoryType(historyType)
            }
            // The dialog goes on the activity's fragment manager, not this fragment's child
            // manager, under a tag taken from FloatingMenuFilterSuggestPurchase's class name.
            show(
                supportFragmentManager,
                FloatingMenuFilterSuggestPurchase::class.java.name
            )
        }
    }

    fun onFilterDismissed() {

    }
}
