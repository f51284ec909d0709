/*
 * RecyclerView adapter showing one card per ResourceUseStatistics entry; setItems replaces the
 * list and redraws every row. Each holder picks an icon and label by resource type, formats the
 * dates and the pages-per-hour figure, and hands them with the title to its own view model set on
 * the binding. Card background and the visible pages-per-hour views depend on tablet mode, item
 * count and row position.
 */
package statistics2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ListItemResourceStatisticsBinding
import app.session.*
import app.session.*
import es.velvitro.cra.R
import model.usage.ResourceType
import model.usage.ResourceUseStatistics
import velvitro.reader.base.view.App
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsReaderViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReaderStatisticsAdapter : RecyclerView.Adapter<ReaderStatisticsAdapter.ReaderStatisticsViewHolder>() {
    
    /**
     * The adapter's own copy of the entries; setItems empties and refills it, so later changes to
     * the caller's list do not show here.
     */
    private val items = mutableListOf<ResourceUseStatistics>()
    
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<ResourceUseStatistics>) {
        items.clear()
        items.addAll(newItems)
        // The full-list refresh rebinds every row, which also recomputes card backgrounds that
        // depend on the total count.
        notifyDataSetChanged()
    }

    inner class ReaderStatisticsViewHolder(private val binding: ListItemResourceStatisticsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder owns one view model for its lifetime; recycling rebinds it with the new
         * entry instead of creating another.
         */
        private val viewModel : StatisticsReaderViewModel = StatisticsReaderViewModel()
        private val dateFormat = SimpleDateFormat(binding.root.context.getString(R.string.FORMAT_HOUR), Locale.ROOT)

        fun bind(item: ResourceUseStatistics) {
            binding.divider.setBackgroundResource(getCardBackground())
            binding.icon5.setImageResource(getFormatIcon(item.type))
            binding.valueText8.setText(getFormatLabel(item.type))

            updatePagesPerHourVisibility(item)

            binding.viewModel = viewModel

            viewModel.bind(
                item.title,
                formatCountWithTime(item.firstDate),
                formatCountWithTime(item.lastDate),
                formatPagesPerHour(item)
            )

            binding.readTime.setTimeRead(item.timeUsed)
        }

        /**
         * Returns "-" for null or 0; otherwise the app-wide date format of the value, a dash, then
         * the hour from formatDate with " h" appended, e.g. "<date> - <hour> h".
         */
        private fun formatCountWithTime(count: Long?): String {
            return if ((count != null) && (count != 0L)) {
                App.getDateFormat().format(count) + " - " + formatDate(count)
            } else {
                "-"
            }
        }

        private fun formatDate(count: Long?): String {
            return if ((count != null) && (count != 0L)) {
                dateFormat.format(Date(count)) + " h"
            } else {
                "-"
            }
        }

        private fun formatPagesPerHour(item: ResourceUseStatistics): String {
            // A rate of 0 shows as "--"; any other value, such as 42, is printed as its plain
            // digits.
            return item.pagesReadPerHour().let { count ->
                when {
                    /* pages per hour has no value */
                    count == 0L -> "--"
                    /* pages per hour has a value */
                    else -> "${count}"
                }
            }
        }

        private fun getFormatLabel(type: ResourceType): Int {
            // The when covers every ResourceType with no else, so a new type stops compilation
            // until it gets a label here and an icon below.
            return when (type) {
                ResourceType.EBOOK -> R.string.REUSABLE_KEY_EBOOK
                ResourceType.SCORM -> R.string.REUSABLE_KEY_SCORM
                ResourceType.VIDEO -> R.string.REUSABLE_KEY_VIDEO
                ResourceType.AUDIO -> R.string.REUSABLE_KEY_AUDIO
            }
        }

        private fun getFormatIcon(type: ResourceType): Int {
            return when (type) {
                ResourceType.EBOOK -> R.drawable.i_format_ebook_24
                ResourceType.SCORM -> R.drawable.i_format_education_24
                ResourceType.VIDEO -> R.drawable.i_format_video_24
                ResourceType.AUDIO -> R.drawable.i_format_audio_24
            }
        }

        private fun updatePagesPerHourVisibility(item: ResourceUseStatistics) {
            // On tablets only valueText2 is shown; on phones eBook cards show all three views and
            // other types hide them, which also undoes a previous eBook bind on a recycled holder.
            when {
                isTabletDevice() -> {
                    binding.valueText2.showView() // totalPagesPerHour is shown for all item types on tablet devices
                }
                item.type == ResourceType.EBOOK || isTabletDevice() -> {
                    binding.icon3?.let { it.showView() }
                    binding.valueText2.showView() // totalPagesPerHour is shown for eBook type or for all items on tablet devices
                    binding.valueText5?.let { it.showView() }
                }
                else -> {
                    binding.icon3?.let { it.hideView() }
                    binding.valueText2.hideView() // totalPagesPerHour is hidden for non-eBook types
                    binding.valueText5?.let { it.hideView() }
                }
            }
        }

        private fun getCardBackground(): Int {
            // itemCount is the adapter's count. Example with three rows on a phone: row 0 gets the
            // top-rounded card, row 1 the plain one, row 2 the bottom-rounded one; on a tablet row
            // 0 is plain instead.
            return when (itemCount) {
                1 ->  {
                    if (!isTabletDevice()) {
                        R.drawable.background_statistics_card_rounded // all vertices rounded
                    } else {
                        R.drawable.background_statistics_card_bottom // bottom vertices rounded
                    }
                }
                else ->  {
                    when(bindingAdapterPosition){
                        0 -> {
                            if (!isTabletDevice()) {
                                R.drawable.background_statistics_card_top // top vertices rounded
                            } else {
                                R.drawable.background_statistics_card // no vertices rounded
                            }
                        }
                        itemCount-1 -> R.drawable.background_statistics_card_bottom // bottom vertices rounded
                        else -> R.drawable.background_statistics_card // no vertices rounded
                    }
                }
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReaderStatisticsViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val binding = ListItemResourceStatisticsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReaderStatisticsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReaderStatisticsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
