/*
 * Binds Reminder objects into recycler rows and relays user actions (clicks, switch toggles,
 * moves, deletions) to optional listener lambdas set by the owner. onBindViewHolder fills each row
 * through the holder's Reminder bind, then calls the position-based bind with the stored
 * itemState. The adapter-wide selectionMode flag controls whether the selection circle is shown
 * and whether each reminder's vibrate flag becomes the row's selected state or is cleared.
 */
package reminder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.BaseHoldsAdapter
import app.databinding2.SettingsReminderRowBinding
import reminder.model.Reminder
import es.velvitro.cra.R
import app.reader.holder.ReaderViewHolder
import velvitro.reader.settings.view.widget.DayOfWeekWidget
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.reminder.viewmodels.ItemReminderViewModel
import app.session.*

class ReminderAdapter : BaseHoldsAdapter<ReminderAdapter.ReminderViewHolder>(),
    PaginationRecyclerView.OnLoadMoreListener {

    // Last value passed to setItemState, handed to each holder's bind(Int) on every bind.
    private var itemState: Int = 0

    var onItemClickListener: ((Reminder) -> Unit)? = null
    var selectionListener: ((Reminder) -> Unit)? = null
    var onItemMovedListener: ((Int, Int) -> Unit)? = null
    var onItemsDeletedListener: ((List<Reminder>) -> Unit)? = null

    var selectionMode: Boolean = false
        set(value) {
            field = value
            // Turning selection mode off also drops any pending selection reset.
            if (!selectionMode && pendingSelectionReset) {
                pendingSelectionReset = false
            }
        }

    private var pendingSelectionReset = false

    // One view model instance serves all rows; each bind call rebinds this same instance to that
    // row's reminder.
    private val reminderViewModel = ItemReminderViewModel()

    inner class ReminderViewHolder(
        private val binding: SettingsReminderRowBinding
    ) : ReaderViewHolder(binding.root) {

        init {
            // Returning true consumes the long press, so the click handler does not also run.
            itemView.setOnLongClickListener {
                this@ReminderAdapter.showActionMenu(itemView, R.plurals.STRING_PLURAL_TITLE)
                true
            }
            itemView.setOnClickListener { view ->
                this@ReminderAdapter.showDetails(view, R.plurals.STRING_PLURAL_TITLE)
            }
        }

        // Clears selectionMode for the whole adapter, not just this row, because the flag belongs
        // to the outer class.
        override fun expand() {
            selectionMode = false
            binding.motionLayout.transitionToStart()
            binding.colorCircle.showSelected()
            binding.colorCircle.setVisibility(View.GONE)
        }

        override fun collapse() {
            binding.motionLayout.transitionToEnd()
            binding.colorCircle.showPreSelectable()
        }

        override fun onClick2() {
            binding.motionLayout.transitionToEnd()
            binding.colorCircle.setUnselected()
        }

        fun bind(item: Reminder) {
            itemView.tag = item
            binding.setViewModel(reminderViewModel)
            binding.colorCircle.visibility = if (selectionMode) View.VISIBLE else View.GONE
            binding.timeText.text = formatTime(item.time)
            binding.dayText.text = item.title
            // With repeat days, dayText shows the joined day names, prefixed by the title and " -
            // " when a title exists; for example, the title "Gym" gives "Gym - " followed by the
            // day names.
            if (item.repeat.isNotEmpty()) {
                binding.dayText.text = if (item.title.isEmpty()) {
                    DayOfWeekWidget.joinDayNames(
                        item.repeat
                    )
                } else {
                    "${item.title} - ${
                        DayOfWeekWidget.joinDayNames(
                            item.repeat
                        )
                    }"
                }
            }
            // The old listener is removed first, so setting isChecked on a recycled row doesn't
            // fire the callback of the item it showed before.
            binding.reminderSwitch.setOnCheckedChangeListener(null)
            binding.reminderSwitch.isChecked = item.enabled

            binding.reminderSwitch.contentDescription = item.title
            binding.reminderSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                item.enabled = binding.reminderSwitch.isChecked
                selectionListener?.invoke(item)
            }
            reminderViewModel.bind(
                item
            )
        }

        override fun bind(position: Int) {}

        // The expanded state is read from the selection circle's selected flag rather than stored
        // separately.
        override fun isExpanded() = binding.colorCircle.isSelected

        override fun onRecycle() {
            binding.colorCircle.showPreSelectable()
        }
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        // A null item at this position skips binding, so the row keeps whatever it showed before.
        if (getItem(position) != null) {
            val item = getItem(position) as Reminder
            holder.bind(item)

            // In selection mode the reminder's vibrate flag drives the row's selected state;
            // outside it, the flag is reset to false on every bind.
            if (selectionMode) {
                holder.itemView.setSelected(item.vibrate)
            } else {
                item.vibrate = false
            }
            holder.bind(itemState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        return ReminderViewHolder(
            SettingsReminderRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    // Synchronized on the adapter instance so concurrent replaceItems calls cannot interleave
    // their setItemsAt updates.
    @Synchronized
    fun replaceItems(position: Int, items: List<Reminder>) {
        setItemsAt(position, items)
    }

    override fun onLoadMore(fromPosition: Int, toPosition: Int) {
        // The listener receives the positions reversed, as (toPosition, fromPosition).
        onItemMovedListener?.invoke(toPosition, fromPosition)
    }

    override fun onItemsInserted(list: List<Any?>) {
    }

    override fun onItemClicked(view: View?) {
        // Relies on the Reminder stored in the view's tag by bind.
        onItemClickListener?.invoke(view?.tag as Reminder)
    }

    override fun notifyItemsDeleted(deleted: List<Any?>) {
        // Each deleted entry is cast to Reminder before the list is passed on.
        onItemsDeletedListener?.invoke(
            deleted.map {
                (it as Reminder)
            }
        )
    }

    override fun setItemState(state: Int) {
        itemState = state
    }

    fun reloadData() {
        // Rebinds all rows, which is how changes to selectionMode or itemState reach rows already
        // on screen, since both are read only while binding.
        notifyDataSetChanged()
    }
}
