/*
 * Adapts a list of UiNotification items for a paging RecyclerView, binding each row through a view
 * model and reporting clicks, page loads and deletions through optional callbacks set by the host.
 * Two flags drive the rows: selectionMode switches rows between multi-select and plain display,
 * and exitPending records that a selection session was entered so that onExitSelection fires once
 * when it ends. On tablets, clicking a row records its id so that row is tinted while no selection
 * session is pending. Any change to these flags is followed by notifyDataSetChanged, which rebinds
 * every row to show the new state.
 */
package notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.BaseHoldsAdapter
import app.session.*
import app.databinding2.ItemNotificationBinding
import es.velvitro.cra.R
import app.reader.holder.ReaderViewHolder
import notification.UiNotification
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.OnLoadMoreListener
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemViewModel
import util.AppUtils

class NotificationListAdapter :
    BaseHoldsAdapter<NotificationListAdapter.NotificationViewHolder>(),
    OnLoadMoreListener {
    var onItemClick: ((UiNotification) -> Unit)? = null
    var onScrolled: ((Int, Int) -> Unit)? = null
    var onItemsChanged: ((List<UiNotification>) -> Unit)? = null
    var onExitSelection: (() -> Unit)? = null
    var onSelectionStateChanged: ((Boolean) -> Unit)? = null
    /**
     * Set by setVisibility and handed to each holder's bind call during binding.
     */
    private var displayMode = 0
    private var selectionMode = false
    /**
     * Set by enterSelectionMode and cleared by updateSelectionMode(false); while true,
     * updateBackgroundColor shows no highlighted row.
     */
    private var exitPending = false
    private var selectedNotificationId: String = ""

    val isSelectionMode: Boolean
        get() = selectionMode

    val selectionStateListener: ((Boolean) -> Unit)?
        get() = onSelectionStateChanged

    fun setAllSelected(selected: Boolean) {
        // Marks every item, then routes through enterSelectionMode so rows are rebound with the
        // new checked state.
        for (uiNotification in items as List<UiNotification>) {
            uiNotification.isSelected = selected
        }
        enterSelectionMode(selected)
        if (selected) {
            showSelectedCount(R.plurals.NOTIFICATION_SELECTED)
        } else {
            clearSelection()
        }
    }

    /**
     * Locks on the adapter instance, so it cannot run at the same time as another synchronized
     * call on this adapter.
     */
    @Synchronized
    fun insertNotifications(position: Int, notificationList: List<UiNotification>) {
        replaceItems(position, notificationList)
    }

    fun setSelectedNotification(notificationId: String) {
        // Only tablets track a highlighted notification; on phones the call does nothing.
        if (!AppUtils.isTablet()) return
        selectedNotificationId = notificationId
        highlightNotification(notificationId)
    }

    fun scrollToNotification(idNotification: String) {
        // indexOfFirst yields -1 when no item has this id, and that value is passed on unchanged.
        val index = items.map { it as UiNotification }.indexOfFirst { it.notificationId == idNotification }
        scrollToItem(index)
    }

    fun highlightNotification(idNotification: String) {
        val index = items.map { it as UiNotification }.indexOfFirst { it.notificationId == idNotification }
        notifyItemChanged(index)
    }

    /**
     * onExitSelection fires only when the mode turns off after enterSelectionMode has run.
     * Example: enterSelectionMode(true) sets exitPending, then updateSelectionMode(false) fires
     * the callback once and clears the flag, so a second call fires nothing.
     */
    fun updateSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        if (!selectionMode && exitPending) {
            onExitSelection?.invoke()
            exitPending = false
        }
    }

    fun enterSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        setHoldEnabled(false)
        exitPending = true
        notifyDataSetChanged()
    }

    /**
     * The property onScrolled already generates a JVM setter named setOnScrolled with the same
     * signature, so this function needs a different JVM name to avoid a clash. The same holds for
     * the setters below.
     */
    @JvmName("setOnScrolledListener")
    fun setOnScrolled(listener: ((Int, Int) -> Unit)?) {
        this.onScrolled = listener
    }

    @JvmName("setOnItemsChangedListener")
    fun setOnItemsChanged(listener: ((List<UiNotification>) -> Unit)?) {
        this.onItemsChanged = listener
    }

    @JvmName("setOnItemClickListener")
    fun setOnItemClick(listener: ((UiNotification) -> Unit)?) {
        this.onItemClick = listener
    }

    @JvmName("setOnSelectionStateChangedListener")
    fun setOnSelectionStateChanged(listener: ((Boolean) -> Unit)?) {
        this.onSelectionStateChanged = listener
    }

    @JvmName("setOnExitSelectionListener")
    fun setOnExitSelection(listener: (() -> Unit)?) {
        this.onExitSelection = listener
    }

    override fun setVisibility(mode: Int) {
        displayMode = mode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        if (getItem(position) != null) {
            val uiNotification = getItem(position) as UiNotification
            holder.bindItem(uiNotification)
            // Outside selection mode the flag is reset, so selections do not carry over into the
            // next selection session.
            if (selectionMode) {
                holder.itemView.setSelected(uiNotification.isSelected)
            } else {
                uiNotification.isSelected = false
            }
            holder.bind(displayMode)
        }
    }

    override fun onLoadMore(page: Int, total: Int) {
        // Arguments are passed in the order (total, page), the reverse of how this method receives
        // them.
        onScrolled?.invoke(total, page)
    }

    override fun notifyItemsDeleted(list: List<*>) {
        list?.let { onItemsChanged?.invoke(it.map { it as UiNotification }) }
    }

    override fun onListChanged(list: List<Int>) {}

    override fun onItemClicked(view: View?) {
        // The tag is the item stored by bindItem.
        val item = view?.tag as UiNotification
        setSelectedNotification(item.notificationId)
        onItemClick?.invoke(item)
        // Rebinds all rows so the highlight moves to the clicked notification.
        notifyDataSetChanged()
    }

    inner class NotificationViewHolder(private val binding: ItemNotificationBinding) : ReaderViewHolder(binding.root) {

        private val viewModel = NotificationItemViewModel()

        init {
            itemView.setOnClickListener { view ->
                this@NotificationListAdapter.showDetails(view, R.plurals.NOTIFICATION_SELECTED)
            }
        }

        override fun bind(mode: Int) {}

        override fun isExpanded(): Boolean = binding.selectableNotification.isSelected

        override fun expand() {
            with(binding) {
                // Turning selection mode off here can fire onExitSelection when a session is
                // pending.
                updateSelectionMode(false)
                selectableNotification.setUnselected()
                selectableNotification.hideView()
                layoutLeft.hideView()
            }
        }

        override fun collapse() {
            binding.selectableNotification.showPreSelectable()
        }

        override fun onClick2() {
            binding.selectableNotification.showSelected()
        }

        override fun onRecycle() {
            binding.selectableNotification.showPreSelectable()
            // Reports that the recycled row is no longer selected.
            selectionStateListener?.invoke(false)
        }

        fun bindItem(item: UiNotification) {
            // onItemClicked reads the item back from this tag.
            itemView.tag = item
            binding.setViewModel(viewModel)
            with(binding) {

                // In selection mode, the left column and selector are shown and the icon is
                // hidden; otherwise the reverse.
                if (isSelectionMode) layoutLeft.showView() else layoutLeft.hideView()
                if (isSelectionMode) selectableNotification.showView() else selectableNotification.hideView()
                if (isSelectionMode) imageIcon.hideView() else imageIcon.showView()

                // Unread notifications use the Subtitle1 style and read ones use Body1.
                textTop.setTextAppearanceCompat(if (item.unread) R.style.StyleText_Subtitle1 else R.style.StyleText_Body1, )

                updateBackgroundColor(item)
            }

            viewModel.bind(item)
        }

        private fun updateBackgroundColor(item: UiNotification) {
            with(binding) {
                val colorRes =
                    if (item.notificationId == selectedNotificationId && !exitPending) {
                        R.color.color_12
                    } else {
                        R.color.color_02
                    }
                root.setBackgroundColor(root.resources.getColor(colorRes))
            }
        }
    }
}
