/*
 * Shows the total-use statistics: counts of titles, time read, pages per hour, a bar chart of
 * usage by hour and a row of filter chips per resource type. The host calls setTotalUse once the
 * view exists; it loads the list into StatisticsTotalViewModel and selects the All chip. Every
 * chip selection, tapped or forced, runs onClick, which resets all chips and then, via
 * applyOptionSelection and selectOption, highlights one chip and asks the view model for that
 * type's chart data. The view model's LiveData then reaches the bind methods, and graphicData
 * redraws the chart through updateChart.
 */
package statistics3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.panel.BaseToolbarFragment
import app.session.*
import util.AppUtils
import app.databinding2.FragmentStatisticsTotalBinding
import es.velvitro.cra.R
import model.usage.ResourceType
import model.usage.ResourceUseStatistics
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

class StatisticsTotalFragment : BaseToolbarFragment() {

    private lateinit var binding: FragmentStatisticsTotalBinding

    /**
     * Null until setListener is called; the help icon's tap is then a no-op.
     */
    private var listener: StatisticsCallbacks? = null

    /**
     * Koin supplies the view model scoped to this fragment, and the layout binding reads the same
     * instance.
     */
    private val viewModel by viewModel<StatisticsTotalViewModel>()
    companion object {
        fun newInstance(): StatisticsTotalFragment {
            return StatisticsTotalFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inside apply, viewModel names the binding's own variable, so the fragment's property is
        // reached through the qualified this.
        binding = FragmentStatisticsTotalBinding.inflate(inflater, container, false).apply {
            viewModel = this@StatisticsTotalFragment.viewModel
            lifecycleOwner = this@StatisticsTotalFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle2(getString(R.string.STATISTICS))

        // The chart is configured before the observers are registered, so data delivered as soon
        // as observing starts is drawn on an already styled chart.
        setupRecyclerView()
        configureChart()
        setupCloseButton()
        observeViewModel()

        // These are the same five chips that onClick resets; each tap passes the tapped view on.
        listOf(
            binding.tvOptionAll, binding.tvOptionSCorm, binding.tvOptionAudio,
            binding.tvOptionVideo, binding.tvOptionEBook
        ).forEach { it.setOnClickListener { onClick(it) } }
    }

    private fun setupCloseButton() {
        // helpIcon is nullable in the binding, so it may not exist in every layout variant.
        binding.helpIcon?.setOnClickListener { onCloseClicked(it) }
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner so they are removed when the view is destroyed
        // and are not duplicated when it is recreated.
        viewModel.totalTitles.observe(viewLifecycleOwner) { bindTotalTitles(it) }
        viewModel.totalTime.observe(viewLifecycleOwner) { bindTotalTime(it) }
        viewModel.totalPagesPerHour.observe(viewLifecycleOwner) { bindPagesPerHour(it) }
        viewModel.graphicData.observe(viewLifecycleOwner) { bindGraphicData(it) }
        viewModel.availableTypes.observe(viewLifecycleOwner) { bindAvailableTypes(it) }
    }

    /**
     * The list becomes an array only for updateChart, which spreads it back into a list.
     */
    private fun bindGraphicData(data : List<Int>){
        updateChart(data.toTypedArray())
    }

    private fun bindAvailableTypes(data: List<ResourceType>){
        // Options are only ever hidden here, never shown again. If the available types later grow,
        // a previously hidden chip stays gone while this view lives.
        if (data.isEmpty()) {
            binding.tvOptionAll.hideView()
        }

        // For example, [EBOOK, AUDIO] hides the SCORM and video chips and keeps All, eBook and
        // audio; an empty list hides all five.
        if (!data.contains(ResourceType.EBOOK)) {
            binding.tvOptionEBook.hideView()
        }

        if (!data.contains(ResourceType.SCORM)) {
            binding.tvOptionSCorm.hideView()
        }

        if (!data.contains(ResourceType.VIDEO)) {
            binding.tvOptionVideo.hideView()
        }

        if (!data.contains(ResourceType.AUDIO)) {
            binding.tvOptionAudio.hideView()
        }

    }

    private fun updateChart(codeFakeCharData: Array<Int>) {
        // The values are read by index twice, once for the bar entries and once for the spoken
        // description.
        val func = listOf(*codeFakeCharData)
        // Index i becomes the x value, so the list is expected in hour order with one entry per
        // hour; an empty list leaves a set with no bars.
        val values: ArrayList<BarEntry> = func
            .mapIndexed{i, data -> BarEntry(i.toFloat(), data.toFloat())}
            .toCollection(ArrayList())

        // Reuse path: once a data set exists, only its entries are swapped so the styling from the
        // first pass (no drawn values, bar width 0.9) stays in place. The first call takes the
        // else branch, so the content description below is only set from the second update on.
        if (binding.dataChart.data != null && binding.dataChart.data.dataSetCount > 0) {
            // The only set this chart is ever given is the BarDataSet built in the else branch
            // below, so the cast matches.
            val set1 = binding.dataChart.data.getDataSetByIndex(0) as BarDataSet
            set1.clear()
            set1.values = values
            set1.setColor(ContextCompat.getColor(requireContext(), R.color.app_color))
            // Both notifications are needed: the data object recomputes its min/max from the new
            // entries, and the chart then recomputes its axes before invalidate() redraws.
            binding.dataChart.data.notifyDataChanged()
            binding.dataChart.notifyDataSetChanged()
            binding.dataChart.invalidate()

            // Each hour adds a leading space and a trailing comma, so two values give " <hour 0
            // text>, <hour 1 text>,"; an empty list leaves the description empty.
            var descriptionGraphic = ""
            func.indices.forEach {
                // Each value is scaled by 60 for the spoken description. For example, a value of 2
                // at index 9 is read with 120 and hour 9 in the STATS_GRAPHIC_READING_HABIT
                // string.
                val minuts = func[it] * 60
                descriptionGraphic += " ${getString(R.string.STATS_GRAPHIC_READING_HABIT, minuts, it)},"
            }

            binding.dataChart.contentDescription = descriptionGraphic

        } else {
            // setDrawValues(false) keeps numbers off the bars, so the value text size set below
            // has nothing to draw.
            val set = BarDataSet(values, "")
            set.setDrawValues(false)
            set.setColor(ContextCompat.getColor(requireContext(), R.color.app_color))
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)

            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            // Bar width is in x units: with bars at whole indices, 0.9 leaves a gap of 0.1 between
            // neighbours.
            data.barWidth = 0.9f
            binding.dataChart.let {
                it.data = data
                // Recomputes the data's min and max from the new entries before invalidate()
                // schedules the redraw.
                it.data.notifyDataChanged()
                it.invalidate()
            }
        }
    }

    /**
     * A null type is passed for the All chip; the view model receives it unchanged through
     * getCharData.
     */
    private fun selectOption(view: AppCompatTextView, type: ResourceType? = null) {
        view.setBackgroundResource(R.drawable.background_onboarding_tag_selected)
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_04))
        AppUtils.tintCompoundDrawables(view, R.color.color_04)
        viewModel.getCharData(type)
    }

    private fun configureChart() {
        binding.chartSubtitleText.text =
                getString(R.string.STATS_MINUTES_OF_USAGE) + " / " + getString(R.string.STATS_HOURS_OF_THE_DAY)
        // This text is what the chart shows until updateChart gives it its first data.
        binding.dataChart.setNoDataText(getString(R.string.STATS_NO_DATA))
        binding.dataChart.setDrawBarShadow(false)
        binding.dataChart.setDrawValueAboveBar(true)
        // The chart's own description label is turned off; the accessibility description is set
        // separately in updateChart.
        binding.dataChart.description.isEnabled = false
        binding.dataChart.setGridBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_13))
        // Allows 24 bars, presumably one per hour of the day.
        binding.dataChart.setMaxVisibleValueCount(24)
        binding.dataChart.setPinchZoom(false)
        binding.dataChart.setDrawGridBackground(false)
        val xAxis = binding.dataChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // A granularity of 1 keeps x labels on whole indices, so no fractional hours are labelled.
        xAxis.granularity = 1f
        // Asks for about twelve x labels, so with 24 bars roughly every second index is labelled.
        xAxis.labelCount = 12
        xAxis.valueFormatter = DefaultValueFormatter(2)
        xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.text_color_54)
        xAxis.textSize = 12f
        val yLeftAxis = binding.dataChart.axisLeft
        // About eight labels on 0..60; false lets the chart adjust the count rather than forcing
        // exactly eight.
        yLeftAxis.setLabelCount(8, false)
        yLeftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        yLeftAxis.spaceTop = 20f
        // Both y axes are fixed to 0..60 so they match the "minutes of usage" label. Values above
        // 60 fall outside the fixed range.
        yLeftAxis.axisMinimum = 0f
        yLeftAxis.axisMaximum = 60f
        yLeftAxis.textColor = ContextCompat.getColor(requireContext(), R.color.text_color_54)
        yLeftAxis.textSize = 12f
        // The right axis is given the same label count, position, spacing, range and colours as
        // the left, so both sides read alike.
        val yRightAxis = binding.dataChart.axisRight
        yRightAxis.setLabelCount(8, false)
        yRightAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        yRightAxis.spaceTop = 20f
        yRightAxis.axisMinimum = 0f
        yRightAxis.axisMaximum = 60f
        yRightAxis.textColor = ContextCompat.getColor(requireContext(), R.color.text_color_54)
        yRightAxis.textSize = 12f
        val l = binding.dataChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        // With LegendForm.NONE the legend draws no colour key, and the data set label is empty, so
        // the legend shows nothing visible.
        l.form = Legend.LegendForm.NONE
        l.formSize = 9f
        l.xEntrySpace = 4f
        l.textSize = 11f
        l.textColor = ContextCompat.getColor(requireContext(), R.color.color_13)
    }

    /**
     * Must be called after onCreateView, since it touches binding. It loads the data and then
     * forces the "All" filter so the chart starts unfiltered.
     */
    fun setTotalUse(totalUse: List<ResourceUseStatistics>) {
        viewModel.loadTotalUse(totalUse)
        // The All chip's chart request is issued only after loadTotalUse has been called.
        onClick(binding.tvOptionAll)
    }

    /**
     * Every chip is first reset to the unselected look, then only the tapped one is highlighted.
     * applyOptionSelection falls back to "All" for any view it doesn't match.
     */
    fun onClick(view: View) {
        // Chips that bindAvailableTypes hid are restyled too; styling does not change their
        // visibility.
        listOf(
            binding.tvOptionAll, binding.tvOptionSCorm, binding.tvOptionAudio,
            binding.tvOptionVideo, binding.tvOptionEBook
        ).forEach {
            it.setBackgroundResource(R.drawable.background_onboarding_tag_not_selected)
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_default))
            AppUtils.tintCompoundDrawables(it, R.color.color_06)
        }
        // Posted to the UI thread because setTotalUse may be called from outside the fragment.
        // Selecting an option also triggers viewModel.getCharData, which refreshes the chart.
        requireActivity().runOnUiThread { applyOptionSelection(view, binding) }
    }

    /**
     * The tapped view is not used; only the listener is told.
     */
    private fun onCloseClicked(view: View?) {
        listener?.onClose()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun bindTotalTitles(totalTitles: Int?) {
        // A null count is displayed as the text "null".
        binding.totalTitlesText.text = totalTitles.toString()
    }

    /**
     * The raw total goes unchanged to setTimeRead on totalTimeView.
     */
    private fun bindTotalTime(totalTime: Long) {
        binding.totalTimeView.setTimeRead(totalTime)
    }

    private fun bindPagesPerHour(pagesPerHour: String?) {
        // pagesPerHourText is nullable in the binding; where the layout lacks it, the value is
        // dropped.
        binding.pagesPerHourText?.text = pagesPerHour
    }

    /**
     * Matches by identity (===) against this binding's chip instances, so any other view,
     * including tvOptionAll, reaches the else branch and selects All.
     */
    private fun applyOptionSelection(view: View, binding: FragmentStatisticsTotalBinding) {
        when {
            view === binding.tvOptionAudio -> selectOption(binding.tvOptionAudio, ResourceType.AUDIO)
            view === binding.tvOptionEBook -> selectOption(binding.tvOptionEBook, ResourceType.EBOOK)
            view === binding.tvOptionSCorm -> selectOption(binding.tvOptionSCorm, ResourceType.SCORM)
            view === binding.tvOptionVideo -> selectOption(binding.tvOptionVideo, ResourceType.VIDEO)
            else -> selectOption(binding.tvOptionAll)
        }
    }

    /**
     * Can be called before or after the view exists, since only the close tap reads listener.
     */
    fun setListener(listener: StatisticsCallbacks?) {
        this.listener = listener
    }
}
