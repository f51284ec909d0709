/*
 * RecyclerView adapter for the totals list: setItems replaces the entries and redraws every row,
 * and each holder fills one card with the type's icon and label, the total item count through its
 * own view model, the total time used and, where the layout has a title view, total pages per
 * hour.
 */
package statistics2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TotalStatisticsItemBinding
import es.velvitro.cra.R
import model.usage.ResourceType
import model.usage.ResourceUseStatistics
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalItemViewModel

class TotalStatisticsAdapter : RecyclerView.Adapter<TotalStatisticsAdapter.TotalStatisticsViewHolder>() {

    /**
     * The adapter's own copy; later changes to the list passed to setItems do not show here.
     */
    private val items = mutableListOf<ResourceUseStatistics>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<ResourceUseStatistics>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class TotalStatisticsViewHolder(private val binding: TotalStatisticsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One view model per holder, rebound with each entry as the holder is recycled.
         */
        private val viewModel: StatisticsTotalItemViewModel = StatisticsTotalItemViewModel()

        fun bind(item: ResourceUseStatistics) {
            binding.iconView.setImageResource(getFormatIcon(item.type))
            binding.valueView.setText(getFormatLabel(item.type))

            binding.viewModel = viewModel
            viewModel.bind(item.totalItems.toString())

            binding.timeView.setTimeRead(item.totalTimeUsed)

            // titleView may be null in the binding; then the pages-per-hour figure is not shown.
            binding.titleView?.setText(formatCount(item))
        }

        private fun formatCount(item: ResourceUseStatistics): String {
            // A rate of 0 becomes an empty string, leaving the view blank; 7 becomes "7".
            val count : Long = item.totalPagesPerHour()
            return when {
                /* total pages per hour has no value */
                count == 0L -> ""
                /* total pages per hour has a value */
                else -> "$count"
            }
        }

        /* Utils */

        private fun getFormatLabel(type: ResourceType): Int {
            // Exhaustive over ResourceType without else, so a new type fails to compile until
            // mapped here and in getFormatIcon.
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

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TotalStatisticsViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = TotalStatisticsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TotalStatisticsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TotalStatisticsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
