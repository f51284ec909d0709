/*
 * Shows usage statistics on a tablet by placing a chart child fragment and a totals list child
 * fragment in one container, both fed from one view model. onCreateView inflates the binding;
 * onViewCreated then wires the children, collects view states and attaches footer click handlers.
 * A non-empty Success list goes to both children, and an empty one shows the summary header
 * instead. Child callbacks set currentTab, which each footer click passes to
 * onShareMenuItemSelected.
 */
package statistics3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding2.FragmentStatisticsBinding
import app.session.*
import es.velvitro.cra.R
import model.usage.ResourceUseStatistics
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatisticsTabletFragment : BaseStatisticsFragment(), StatisticsCallbacks {
    private lateinit var statsBinding: FragmentStatisticsBinding

    override val binding get() = statsBinding

    private val statisticsViewModel by viewModel<StatisticsViewModel>()

    override val viewModel: StatisticsViewModel get() = statisticsViewModel

    /**
     * Reuses a child already registered under TAG_CHART, such as one restored after recreation,
     * before building a new one, so setupChildFragments does not add a second copy.
     */
    private val chartFragment by lazy {
        childFragmentManager.findFragmentByTag(TAG_CHART) as? StatisticsChartFragment ?: StatisticsChartFragment()
    }
    private val listFragment by lazy {
        childFragmentManager.findFragmentByTag(TAG_LIST) as? StatisticsTotalFragment ?: StatisticsTotalFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        statsBinding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle2(getString(R.string.STATISTICS))

        setupChildFragments()
        // launchWhenStarted suspends collection while the view is below STARTED, so updateUI
        // touches the binding only when the view is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            statisticsViewModel.getViewState().collect {
                updateUI(it)
            }
        }

        setupTabClickListeners()
    }

    private fun setupChildFragments() {
        chartFragment.setCallbacks(this)
        listFragment.setListener(this)

        val transaction = childFragmentManager.beginTransaction()
        // The isAdded checks keep a restored child from being added twice to R.id.flMain.
        if (!chartFragment.isAdded) transaction.add(R.id.flMain, chartFragment, TAG_CHART)
        if (!listFragment.isAdded) transaction.add(R.id.flMain, listFragment, TAG_LIST)
        transaction.commit()
    }

    /**
     * Starts at 0, is set to 0 by onRefresh and to 1 by onClose, and is read at the moment of each
     * footer click.
     */
    private var currentTab = 0

    private fun setupTabClickListeners() {
        arrayOf(
            binding.footerHeader.textFirst,
            binding.footerHeader.textSecond,
            binding.footerHeader.textThird,
            binding.footerHeader.textFourth,
            binding.footerHeader.textSixth,
            binding.dividerView,
        ).forEach {
            it.setOnClickListener {
                // The inner it is the clicked view, so its id selects the share action.
                onShareMenuItemSelected(it.id, currentTab)
            }
        }
    }

    private fun updateUI(state: StatisticsViewModel.ViewState) {
        when (state) {
            StatisticsViewModel.ViewState.Error -> {
                // Error only hides the loader, so whatever the children last showed stays on
                // screen.
                binding.loadingView.hideView()
            }
            StatisticsViewModel.ViewState.Loading -> {
                binding.loadingView.showView()
            }
            is StatisticsViewModel.ViewState.Success -> {
                binding.loadingView.hideView()
                if (state.list.isEmpty()) {
                    showEmptyState()
                } else {
                    // Hides the header that showEmptyState shows, so it does not linger from an
                    // earlier empty result.
                    binding.summaryHeader.root.hideView()
                    showStatistics(state.list)
                    showAvailableResources(state.list)
                }
            }
        }
    }

    override fun onRefresh() {
        currentTab = 0
        onShareButtonClicked(0)
    }

    override fun onClose() {
        currentTab = 1
        onShareButtonClicked(1)
    }

    fun showStatistics(statistics: List<ResourceUseStatistics>) {
        chartFragment.setStatistics(statistics)
        listFragment.setTotalUse(statistics)
    }

    private fun showEmptyState() {
        binding.summaryHeader.root.showView()
    }

    companion object {
        private const val TAG_CHART = "statistics_chart"
        private const val TAG_LIST = "statistics_list"

        @JvmStatic
        fun newInstance() = StatisticsTabletFragment()
    }
}
