/*
 * Reads a global/monthly flag and two rankings from intent extras, using an empty ranking when one
 * is missing. It then sets the visibility of the tab bar and month label and builds a two- or
 * one-page ViewPager2. These extras must be read before setupViewPager, because the adapter's
 * createFragment reads the lateinit ranking fields. Tab titles come from setTabTitle through a
 * TabLayoutMediator. Each page selection sends an analytics event chosen by position and the
 * global flag.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.gamification.ranking.RankingFragment
import app.databinding2.RankingActivityBinding
import app.reader.panel.BaseActivity
import app.analytics2.AnalyticsTracker
import util.AppUtils
import es.velvitro.cra.R
import gamification.model.RankingUI as RankingUi
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingsViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity that shows the gamification rankings: the platform ranking in the first tab and,
 * when the center is visible, the center ranking in a second tab.
 */
class RankingsActivity : BaseActivity() {
    private lateinit var binding: RankingActivityBinding
    private lateinit var pagerAdapter: PagerAdapter

    /**
     * A missing "ranking_type_global" extra leaves this false, so the screen behaves as the
     * monthly ranking.
     */
    private var globalRanking: Boolean = false
    private lateinit var rankingCenter: RankingUi
    private lateinit var rankingPlatform: RankingUi

    private val viewModel: RankingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RankingActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        hideActionBarIfShown()
        globalRanking = intent.getBooleanExtra("ranking_type_global", false)
        // A missing extra becomes an empty ranking, which in turn hides the tab bar.
        rankingCenter = intent.getParcelableExtra<RankingUi>("ranking_center") ?: RankingUi(emptyList())
        rankingPlatform = intent.getParcelableExtra<RankingUi>("ranking_platform") ?: RankingUi(
            emptyList()
        )

        // The tab bar needs both a non-empty center list and a visible center. getItemCount only
        // checks visibility, so an empty but visible center still gives two pages with the tabs
        // hidden.
        if (rankingCenter.list.isNotEmpty() && viewModel.isCenterVisible()) {
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.GONE
        }
        if (globalRanking) {
            binding.monthText.visibility = View.GONE
        } else {
            binding.monthText.visibility = View.VISIBLE
            // Without the global flag the ranking is monthly, so monthText shows the current month
            // and year.
            binding.monthText.text = AppUtils.getCurrentMonthYear()
        }
        setupViewPager()
        setupBackButton()
    }

    override fun onDestroy() {
        // Releases the binding's references to views and the lifecycle owner before the activity
        // is destroyed.
        binding.unbind()
        super.onDestroy()
    }

    private fun setupBackButton() {
        binding.backIcon.setOnClickListener(this::onBackClicked)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
    }

    private fun setupViewPager() {
        // There are never more than two pages, so a limit of 2 keeps every page alive instead of
        // recreating it on swipe.
        binding.viewPager.offscreenPageLimit = 2
        val fragmentManager = supportFragmentManager
        pagerAdapter = PagerAdapter(fragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        // attach must follow setting the adapter, because TabLayoutMediator needs an adapter to
        // create one tab per item.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTitle(tab, position)
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The tracker is fetched from Koin on each selection rather than held in a field.
                val tracker = getKoin().get<AnalyticsTracker>()
                super.onPageSelected(position)
                // Page 0 is the platform ranking and any other page the centre. For example, with
                // globalRanking false, selecting page 1 sends
                // EVENT_ACCESS_MONTHLY_TOP_TEN_BY_CENTRE.
                if (position == 0) {
                    if (globalRanking) {
                        tracker.trackEvent("EVENT_ACCESS_GLOBAL_TOP_TEN_BY_PLATFORM")
                    } else {
                        tracker.trackEvent("EVENT_ACCESS_MONTHLY_TOP_TEN_BY_PLATFORM")
                    }
                } else {
                    if (globalRanking) {
                        tracker.trackEvent("EVENT_ACCESS_GLOBAL_TOP_TEN_BY_CENTRE")
                    } else {
                        tracker.trackEvent("EVENT_ACCESS_MONTHLY_TOP_TEN_BY_CENTRE")
                    }
                }
            }
        })
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Positions past 1 would get an empty title, but getItemCount never exceeds 2.
        tab.text = when (position) {
            0 -> getString(R.string.GAMIFICATION_RANKING_BY_PLATFORM)
            1 -> getString(R.string.GAMIFICATION_RANKING_BY_CENTRE)
            else -> ""
        }
    }

    /**
     * Declared inner so createFragment can read the activity's ranking fields and view model.
     */
    inner class PagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                RankingFragment.newInstance(rankingPlatform)
            } else {
                RankingFragment.newInstance(rankingCenter)
            }
        }

        override fun getItemCount(): Int {
            // Two pages only when the center is visible; otherwise only the platform page exists.
            return if (viewModel.isCenterVisible()) 2 else 1
        }
    }
}
