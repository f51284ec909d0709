/*
 * RecyclerView adapter that shows paged history records and merges each arriving page into its
 * list by offset. When the list asks for more, onLoadMore passes the page number to
 * onPageRequested. The caller loads that page and returns it through updateHistoryPage, which
 * replaces, overwrites or appends rows. Each view holder fills the title, author, thumbnail,
 * format icon and progress, plus a footer whose dates depend on the button status and
 * showLastAccess. showLastAccess is read at bind time, and the more and visualize callbacks are
 * read at click time.
 */
package historylist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.HistoryItemBinding
import app.session.*
import util.AppUtils
import format.IconFormat
import es.velvitro.cra.R
import history.UiRecordHistory
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>(),
    PaginationRecyclerView.OnLoadMoreListener {
    /**
     * Backing list; clearItems replaces it with a new list, and applyHistoryPage merges into it in
     * place.
     */
    private var items = mutableListOf<UiRecordHistory>()

    /**
     * Passed to each holder when it is created, so holders created before a change keep the old
     * listener.
     */
    var onItemClick: ((UiRecordHistory) -> Unit)? = null
    var onPageRequested: ((Int) -> Unit)? = null
    /**
     * Read through the inner holder when a click happens, so a change takes effect on existing
     * rows.
     */
    var onMoreClick: ((UiRecordHistory) -> Unit)? = null
    var onVisualizeClick: ((UiRecordHistory) -> Unit)? = null

    /**
     * When true, the footer shows last access and learning time instead of start and end dates.
     */
    var showLastAccess: Boolean = false

    /**
     * Requires a non-empty page, because page[0] is read whenever items is not empty.
     */
    private fun hasDifferentFirstItem(page: List<UiRecordHistory>): Boolean {
        return items.isNotEmpty() && items[0].recordId != page[0].recordId
    }

    /**
     * An empty list, or a page 0 whose first record differs from the current first, replaces
     * everything. Otherwise each entry goes to offset + index. Example: with 20 items, offset 20
     * and 10 entries append rows 20..29, while offset 10 overwrites rows 10..19.
     */
    private fun applyHistoryPage(page: Int, offset: Int, historyList: List<UiRecordHistory>) {
        if (items.isEmpty() || ((page == 0) && hasDifferentFirstItem(historyList))) {
            items.clear()
            items.addAll(historyList)
            notifyDataSetChanged()
            return
        }
        // Reached only when the page ends before the current list does, e.g. offset 0 with 10
        // entries against 25 items.
        if ((historyList.size + offset) < items.size) {
            // Drops any null entries before the page is merged in
            items.removeAll { it == null }
        }
        // Existing rows at the target position are overwritten and the rest are appended; rows
        // after the page are kept.
        historyList.forEachIndexed { index, uiRecordHistory ->
            val myPos = offset + index
            if (myPos < items.size) {
                items[myPos] = uiRecordHistory
                notifyItemChanged(myPos)
            } else {
                items.add(uiRecordHistory)
                notifyItemInserted(myPos)
            }
        }
    }

    /**
     * Synchronized on the adapter instance, so two concurrent page updates cannot interleave their
     * merges.
     */
    @Synchronized
    fun updateHistoryPage(page: Int, offset: Int, historyList: List<UiRecordHistory>) {
        applyHistoryPage(page, offset, historyList)
    }

    /**
     * Swaps in a new empty list instead of clearing the old one, then refreshes every row.
     */
    fun clearItems() {
        items = mutableListOf()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * bind sets the tag, so a view already showing an item equal to this one is not filled again.
     */
    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = items[position]
        if (holder.itemView.tag != item) holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding, onItemClick)
    }

    /**
     * totalItemsCount is ignored; only the page number is forwarded, and nothing happens if no
     * callback is set.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        onPageRequested?.let { it(page) }
    }

    inner class HistoryViewHolder(
        private val binding: HistoryItemBinding,
        private val itemClickListener: ((UiRecordHistory) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Traversal order depends only on view ids, so it is set once per holder rather than on
         * every bind.
         */
        init {
            setupAccessibilityOrder(binding)
        }

        /**
         * Tags the view with the item first so onBindViewHolder can skip it later, wires the three
         * click targets, then fills the views.
         */
        fun bind(item: UiRecordHistory) = with(binding.includedMeta)
        {
            itemView.tag = item
            root.setOnClickListener { itemClickListener?.let { it(item) } }
            iconImage.setOnClickListener { onMoreClick?.let { it(item) } }
            actionButton.setOnClickListener { onVisualizeClick?.let { it(item) } }
            bindItem(item)
        }

        /**
         * VISUALIZE rows show one date; any other status shows the two-slot footer chosen by
         * showLastAccess.
         */
        private fun bindActionButton(item: UiRecordHistory) {
            if (item.statusButton == ButtonView.ButtonType.VISUALIZE) bindVisualizeOnly(item)
            else bindDatesByMode(item)
        }

        private fun bindDatesByMode(item: UiRecordHistory) {
            if (showLastAccess) bindReturnDates(item) else bindStartEndDates(item)
        }

        /**
         * The first slot gets item.end formatted as a date, or the placeholder when start is not
         * positive. The second slot gets the consumption time as hours, minutes and seconds.
         * endDateLayout is shown again because bindVisualizeOnly may have hidden it on a recycled
         * view.
         */
        private fun bindReturnDates(item: UiRecordHistory) = with(binding.includedMeta.footerLayout) {
            historyLabelStart.text = root.context.getText(R.string.CHECKOUTS_HISTORY_LAST_ACCESS)
            historyStart.text = if (item.start > 0) item.end.formatDate() else "--/--/----"
            endDateLayout.showView()
            historyLabelEnd.text = root.context.getText(R.string.CHECKOUTS_HISTORY_LEARNING_TIME)
            historyEnd.text = AppUtils.formatHoursMinutesSeconds(item.consumptionTime)
        }

        /**
         * A timestamp of zero or less shows the placeholder instead of a date. endDateLayout is
         * made visible again because a recycled view may have been hidden by bindVisualizeOnly.
         */
        private fun bindStartEndDates(item: UiRecordHistory) = with(binding.includedMeta.footerLayout) {
            historyLabelStart.text = root.context.getText(R.string.CHECKOUTS_HISTORY_START)
            historyStart.text = if(item.start > 0) item.start.formatDate() else "--/--/----"
            historyEnd.text = if(item.end > 0) item.end.formatDate() else "--/--/----"
            historyLabelEnd.text = root.context.getText(R.string.CHECKOUTS_HISTORY_END)
            binding.includedMeta.footerLayout.endDateLayout.showView()
        }

        /**
         * The title gets " - " and the compact issue date only when issueDate is non-empty.
         * bindButtonStatus runs after the footer is set and handles button and status visibility
         * separately.
         */
        @SuppressLint("SetTextI18n")
        private fun bindItem(item: UiRecordHistory) = with(binding.includedMeta) {
            loadThumbnail(item.cover)
            bindProgress(item)
            bindType(item.bookInfoFormat)
            titleText.text = item.title.trimTrailingBracket() +
                    if (item.issueDate.isEmpty()) "" else " - ${AppUtils.formatCompactDate(item.issueDate)}"
            authorText.text = item.author.trimTrailingBracket()
            bindActionButton(item)
            bindButtonStatus(item.statusButton)
        }

        /**
         * INVISIBLE keeps the end slot's space in the layout, unlike GONE. The single label reads
         * last access or end, depending on showLastAccess.
         */
        private fun bindVisualizeOnly(item: UiRecordHistory) = with(binding.includedMeta.footerLayout) {
            endDateLayout.visibility = View.INVISIBLE
            historyLabelStart.text = root.context.getText(
                if (showLastAccess) R.string.CHECKOUTS_HISTORY_LAST_ACCESS else R.string.CHECKOUTS_HISTORY_END
            )
            historyStart.text = if (item.end > 0) item.end.formatDate() else "--/--/----"
        }

        /**
         * Screen-reader order runs title, author, start label, start date, end label, end date,
         * with the more icon after the start date layout. contentLayout is nullable in the
         * binding, so ?. skips it when the layout lacks it.
         */
        private fun setupAccessibilityOrder(itemBinding: HistoryItemBinding) {
            itemBinding.includedMeta.authorText.setAccessibilityTraversalAfter(R.id.history_title)
            itemBinding.includedMeta.footerLayout.historyLabelStart.setAccessibilityTraversalAfter(R.id.history_author)
            itemBinding.includedMeta.footerLayout.historyStart.setAccessibilityTraversalAfter(R.id.history_label_start)
            itemBinding.includedMeta.footerLayout.historyLabelEnd.setAccessibilityTraversalAfter(R.id.history_start)
            itemBinding.includedMeta.footerLayout.historyEnd.setAccessibilityTraversalAfter(R.id.history_label_end)
            itemBinding.includedMeta.iconImage.setAccessibilityTraversalAfter(R.id.start_date_layout)
            itemBinding.includedMeta.contentLayout?.setAccessibilityTraversalBefore(R.id.history_thumbnail)
        }

        private fun loadThumbnail(url: String) {
            GlideHelper.getInstance().loadThumbnail(url, binding.thumbnail, R.drawable.acsm_thumbnail)
        }

        /**
         * Hidden for formats that hide or skip progress, and when progress is null; otherwise the
         * value is converted with toInt and shown.
         */
        private fun bindProgress(item: UiRecordHistory) = with(binding.progressBar) {
            if (item.bookInfoFormat.hidesProgress() || item.bookInfoFormat.skipsProgress()) {
                binding.progressBar.hideView()
            } else {
                item.progress?.toInt()?.let {
                    progress = it
                    binding.progressBar.showView()
                } ?: binding.progressBar.hideView()
            }
        }

        private fun bindType(format: IconFormat) = with(binding.icon) {
            setImageResource(format.iconResource)
            contentDescription = format.description
        }

        /**
         * A non-null type sets up and shows the action button and the more icon, and hides the
         * status text.
         */
        private fun bindButtonStatus(buttonType: ButtonView.ButtonType?) = with(binding.includedMeta) {
            if (buttonType != null) {
                actionButton.setTypeButton(buttonType.value)
                actionButton.showView()
                statusText.hideView()
                iconImage.showView()
            } else {
                actionButton.hideView()
                statusText.showView()
                // With no button type, the more button is hidden too; it is shown again when a
                // button type is set.
                iconImage.hideView()
            }
        }
    }
}
