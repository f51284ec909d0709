package statistics2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import model.usage.ResourceUseStatistics
import statistics3.StatisticsChartFragment
import statistics3.StatisticsFragment2

/*
 Adaptador para cargar dos pantallas dentro de statistics2:
 * StatisticsChartFragment
 * StatisticsFragment2
 */
class StatisticsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Cached so setStatistics can reach the pages; a page not yet created stays null and misses
     * the update.
     */
    private var summaryFragment: StatisticsChartFragment? = null
    private var detailFragment: StatisticsFragment2? = null

    /**
     * Position 0 is the chart page and 1 the detail page; any other position throws, matching
     * getItemCount of 2.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                if (summaryFragment == null)
                    summaryFragment = StatisticsChartFragment.newInstance()
                summaryFragment!!
            }

            1 -> {
                if (detailFragment == null)
                    detailFragment = StatisticsFragment2.newInstance()
                detailFragment!!
            }

            else -> throw IllegalArgumentException("Invalid position")
        }
    }

    override fun getItemCount(): Int = 2

    /**
     * Only pages already created receive the data, so the caller must call this again after they
     * are created.
     */
    fun setStatistics(statistics: List<ResourceUseStatistics>) {
        summaryFragment?.setStatistics(statistics)
        detailFragment?.setTotalUse(statistics)
    }



}
