/*
 * RecyclerView adapter that shows LoanUi items as bookshelf rows, each bound through a
 * BookshelfItemViewModel built with the offlineMode flag. The adapter owns the items list. Callers
 * load it whole with replaceItems and then patch it with replaceLoan, removeLoan,
 * updateDownloadState and moveToFront, each of which issues a matching notify call. Row clicks are
 * forwarded to optional callback properties that the host sets. Download progress skips rebinding:
 * updateProgress finds the visible holder through the RecyclerView captured on attach and writes
 * the percentage straight into it.
 */
package ui.bookshelf.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBookshelfBinding
import app.download4.DownloadRecordState
import app.session.*
import es.velvitro.cra.R
import loan.ui.LoanUi
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel

class BookshelfAdapter(
    private val offlineMode: Boolean
) : RecyclerView.Adapter<BookshelfAdapter.ItemViewHolder>() {

    private val items = mutableListOf<LoanUi>()
    /**
     * Null until onAttachedToRecyclerView runs; while it is null, updateProgress finds no holder
     * and does nothing.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Every callback is optional; a click whose callback is null is dropped by the safe-call
     * invoke.
     */
    var onPrimaryActionClick: ((LoanUi) -> Unit)? = null
    var onReturnClick: ((LoanUi) -> Unit)? = null
    var onItemClick: ((LoanUi) -> Unit)? = null
    var onProgressClick: ((LoanUi) -> Unit)? = null
    var onCancelClick: ((LoanUi)-> Unit)? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    fun replaceItems(newItems: List<LoanUi>) {
        items.clear()
        items.addAll(newItems)
        // Redraws every row, since no difference between the old and new lists is computed.
        notifyDataSetChanged()
    }
    private fun dispatchItemClick(loan: LoanUi) {
        onItemClick?.invoke(loan)
    }
    fun hasActiveItems(): Boolean {
        return items.any {
            // Compares with freshly built states, so it relies on DownloadRecordState equality being by
            // value; Loading must match its own loadingData.
            it.downloadStateUi == DownloadRecordState.Downloading() ||
                    it.downloadStateUi == DownloadRecordState.Loading(it.downloadKey)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemBookshelfBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(private val binding: ItemBookshelfBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One view model per holder, rebound to each new item in bind, so it follows the holder as
         * it is recycled.
         */
        private val viewModel = BookshelfItemViewModel(offlineMode)

        init {

            binding.menuButton.setOnClickListener {
                // These two listeners read the item from the root tag set in bind, while the ones
                // below look it up in items by adapterPosition.
                dispatchItemClick(itemView.tag as LoanUi)
            }

            // The row opens its title; the download image downloads it; the progress circle (read out
            // as "cancel download") cancels the download under way.
            binding.layoutCover.setOnClickListener {
                onPrimaryActionClick?.invoke(itemView.tag as LoanUi)
            }

            binding.buttonView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or the data is
                // waiting for layout; the click is ignored then.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) onReturnClick?.invoke(items[pos])
            }

            binding.coverImage.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) onProgressClick?.invoke(items[pos])
            }

            binding.circleProgress.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) onCancelClick?.invoke(items[pos])
            }

            val context = binding.circleProgress.context
            // Checked once, when the holder is created, so holders made before TalkBack was turned
            // on never get this delegate.
            if (isTalkBackEnabled(context)) {
                ViewCompat.setAccessibilityDelegate(
                    binding.circleProgress,
                    object : AccessibilityDelegateCompat() {
                        override fun onInitializeAccessibilityEvent(
                            host: View,
                            event: AccessibilityEvent
                        ) {
                            // Rebuilt on every event so it carries the current percentText, for
                            // example "40%" from setDownloadProgress, formatted into the string
                            // resource.
                            val description = host.context
                                .getString(R.string.ACCESSIBILITY_CANCEL_DOWNLOAD)
                                .format(binding.percentText.text)
                            host.contentDescription = description
                            super.onInitializeAccessibilityEvent(host, event)
                        }
                    }
                )
            }
        }

        fun bind(item: LoanUi) {
            // Lets the click listeners in init recover the current item without indexing items.
            binding.root.tag = item
            binding.item = viewModel
            viewModel.bind(item)
        }

        fun setDownloadProgress(progress: Int) {
            binding.circleProgress.setProgress(progress)
            binding.percentText.text = "$progress%"
        }
    }

    fun updateDownloadState(fullRecordId: String, stateUi: DownloadRecordState) {
        // Items are matched by downloadKey; an unknown key leaves the list unchanged.
        val item = items.firstOrNull { it.downloadKey == fullRecordId } ?: return

        // copy carries only primary-constructor properties, so these fields are set again from the
        // old item to make sure they survive the copy.
        val updated = item.copy(downloadStateUi = stateUi).apply {
            position = item.position
            dueCount = item.dueCount
            renewalCount = item.renewalCount
            nextRenewalDate = item.nextRenewalDate
            loanLicense = item.loanLicense
            returnInfo = item.returnInfo
            returnDate = item.returnDate
        }

        // replaceLoan matches by id, and the copy keeps that id, so the item is replaced in place
        // and only its row is redrawn.
        replaceLoan(item, updated)
    }

    fun removeLoan(uiLoan: LoanUi) {
        // Matched by loanId, so a changed copy still removes the stored item.
        val target = items.find { it.id == uiLoan.id }
        val position = items.indexOf(target)
        notifyItemRemoved(position)
        target?.let { items.remove(it) }
    }

    fun replaceLoan(oldLoan: LoanUi, newLoan: LoanUi) {
        // Matched by id rather than equality, so a stale copy of the loan still finds its slot.
        val target = items.find { it.id == oldLoan.id }
        val index = items.indexOf(target)

        if (index >= 0) {
            items[index] = newLoan
            notifyItemChanged(index)
        } else {
            // When no item has oldLoan's id, newLoan is appended and reported as inserted at the
            // last index.
            items.add(newLoan)
            notifyItemInserted(items.size - 1)
        }
    }

    // ACTUALIZAR SOLO EL PROGRESO
    fun updateProgress(fullRecordId: String, progress: Int) {
        val position = items.indexOfFirst { it.downloadKey == fullRecordId }

        // Only a row with a holder currently laid out is updated. The stored item is left as it
        // was, so a later bind shows whatever that item holds.
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)

        if (viewHolder != null) {

            (viewHolder as ItemViewHolder).setDownloadProgress(progress)
        }
    }

    fun isListEmpty(): Boolean = items.isEmpty()

    // For moving an item to the top of the list
    fun moveToFront(fullRecordId: String) {
        val position = items.indexOfFirst { it.downloadKey == fullRecordId }

        // Position 0 is already in front and -1 means not found, so both are skipped. Moving
        // shifts the items before it down by one.
        if (position > 0) {
            // For example, with keys [A, B, C], moving C from position 2 gives [C, A, B].
            items.add(0, items.removeAt(position))
            notifyItemMoved(position, 0)
        }
    }
}
