/*
 * ViewPager2 adapter for two pages, a chart at position 0 and totals at 1, that keeps the latest
 * statistics list and delivers it to whichever page instances exist. setStatistics pushes to
 * started pages, an ON_START observer added in createFragment feeds pages once they start, and a
 * child-fragment lifecycle callback adopts started page instances it did not create itself and
 * feeds them too.
 */
package statistics2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import model.usage.ResourceUseStatistics
import statistics3.StatisticsChartFragment
import statistics3.StatisticsTotalFragment

/*
 Adaptador para cargar dos pantallas dentro de statistics2:
 * StatisticsChartFragment
 * StatisticsTotalFragment
 */
class StatisticsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Cached so setStatistics can reach the pages; a page made later takes the last statistics
     * once it starts.
     */
    private var summaryFragment: StatisticsChartFragment? = null
    private var detailFragment: StatisticsTotalFragment? = null
    /**
     * Latest list; while null, none of the delivery paths sends anything.
     */
    private var statistics: List<ResourceUseStatistics>? = null

    init {
        // Non-recursive, so only the pager's direct child fragments are seen.
        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                // The identity check skips cached pages, whose own ON_START observer already
                // delivers the list.
                if (f is StatisticsChartFragment && f !== summaryFragment) {
                    summaryFragment = f
                    statistics?.let { f.setStatistics(it) }
                } else if (f is StatisticsTotalFragment && f !== detailFragment) {
                    detailFragment = f
                    statistics?.let { f.setTotalUse(it) }
                }
            }
        }, false)
    }

    /**
     * Fires on every ON_START, not only the first, so a page restarted after being stopped gets
     * the current list again.
     */
    private fun <F : Fragment> F.takesStatistics(take: F.(List<ResourceUseStatistics>) -> Unit): F = apply {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) statistics?.let { take(it) }
        })
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                // Later calls for the same position return the cached instance.
                if (summaryFragment == null)
                    summaryFragment = StatisticsChartFragment.newInstance().takesStatistics { this.setStatistics(it) }
                summaryFragment!!
            }

            1 -> {
                if (detailFragment == null)
                    detailFragment = StatisticsTotalFragment.newInstance().takesStatistics { this.setTotalUse(it) }
                detailFragment!!
            }

            else -> throw IllegalArgumentException("Invalid position")
        }
    }

    override fun getItemCount(): Int = 2

    /**
     * Pages already started take the data now; the others when they start.
     */
    fun setStatistics(statistics: List<ResourceUseStatistics>) {
        this.statistics = statistics
        // Pages not yet started are skipped here and receive the list through their ON_START hook.
        summaryFragment?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }?.setStatistics(statistics)
        detailFragment?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }?.setTotalUse(statistics)
    }



}
