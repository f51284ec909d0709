/*
 * Shows the latest-use statistics through a data-bound layout whose view model is
 * StatisticsLatestUseViewModel. The host pushes figures with setStatistics, which only forwards
 * them to loadLatestUse; the layout then updates itself because the binding has a lifecycle owner.
 * A tap on the optional icon goes to whatever StatisticsCallbacks was last passed to setCallbacks,
 * calling its onRefresh.
 */
package statistics3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentStatisticsLatestUseBinding
import app.reader.panel.BaseToolbarFragment
import model.usage.ResourceUseStatistics
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel

/**
 * Latest-use page of the statistics screen: one row per resource type with the last title used.
 * Its share icon (tablet layout only) asks the parent to share the latest-use figures.
 */
class StatisticsChartFragment : BaseToolbarFragment(false) {

    private lateinit var binding: FragmentStatisticsLatestUseBinding

    /**
     * Stays null until setCallbacks is called, and can be reset to null; icon taps are then
     * ignored.
     */
    private var callbacks: StatisticsCallbacks? = null

    private val viewModel by viewModel<StatisticsLatestUseViewModel>()

    companion object {
        fun newInstance(): StatisticsChartFragment {
            return StatisticsChartFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatisticsLatestUseBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The icon view is nullable in the binding, so layouts without it get no listener.
        binding.icon?.setOnClickListener { callbacks?.onRefresh() }
    }

    fun setStatistics(statistics: List<ResourceUseStatistics>) {
        viewModel.loadLatestUse(statistics)
    }

    fun setCallbacks(callbacks: StatisticsCallbacks?) {
        this.callbacks = callbacks
    }
}
