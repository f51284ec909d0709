/*
 * Hosts the phone statistics screen: a pager whose pages come from StatisticsPagerAdapter, with
 * tabs, a loading view and an empty-state header. It hands its binding and StatisticsViewModel to
 * BaseStatisticsFragment through the overridden properties. Once the pager and tabs are wired, it
 * collects the view model's state while the view is started and sends each state to the loading
 * view, the header or the adapter.
 */
package statistics3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding2.FragmentStatisticsBinding
import app.session.hideView
import app.session.showView
import com.google.android.material.tabs.TabLayoutMediator
import es.velvitro.cra.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import statistics2.StatisticsPagerAdapter
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel

/** Statistics on a phone: the chart and the detail pages of StatisticsPagerAdapter in the layout's pager and tabs. */
class StatisticsPagerFragment : BaseStatisticsFragment() {
    private lateinit var statsBinding: FragmentStatisticsBinding

    /**
     * Reads the lateinit field, so it throws if used before onCreateView has assigned it.
     */
    override val binding get() = statsBinding

    private val statisticsViewModel by viewModel<StatisticsViewModel>()

    override val viewModel: StatisticsViewModel get() = statisticsViewModel

    private lateinit var pagerAdapter: StatisticsPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        statsBinding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle2(getString(R.string.STATISTICS))
        pagerAdapter = StatisticsPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // Position 0 gets the last-use title and every other position the total title; for
        // example, position 1 shows STATISTICS_TOTAL.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.STATISTICS_LAST_USE else R.string.STATISTICS_TOTAL)
        }.attach()
        // Tied to the view's lifecycle, so collection stops when the view is destroyed and pauses
        // below the started state.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            statisticsViewModel.getViewState().collect { state ->
                when (state) {
                    StatisticsViewModel.ViewState.Loading -> binding.loadingView.showView()
                    StatisticsViewModel.ViewState.Error -> binding.loadingView.hideView()
                    is StatisticsViewModel.ViewState.Success -> {
                        binding.loadingView.hideView()
                        // An empty list only shows the header; the adapter and the available
                        // resources are left as they were.
                        if (state.list.isEmpty()) binding.summaryHeader.root.showView()
                        else {
                            binding.summaryHeader.root.hideView()
                            pagerAdapter.setStatistics(state.list)
                            showAvailableResources(state.list)
                        }
                    }
                }
            }
        }
    }
}
