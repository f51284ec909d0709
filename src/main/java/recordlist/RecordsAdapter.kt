/*
 * Shows record models in a RecyclerView as one of three row layouts (list, record or followed
 * author), picked by each item's type and sized for carousel or grid mode, with a long-press
 * selection mode backed by a support action mode. Lists arrive through submitList as copies and
 * are diffed by RecordDiffCallback. onBindViewHolder binds each row and stores its holder by
 * position in boundViewHolders, so selection changes can rebind visible rows directly. Selection
 * state is shared between each model's selected flag and the adapter fields inSelectionMode,
 * selectedCount and selectedPosition, and ActionModeCallback reads selectedCount for its title and
 * delete item. onAttachedToRecyclerView must run before selection starts, because resetSelection
 * force-unwraps the callback created there.
 */
package recordlist

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding2.FollowedAuthorResultBinding
import app.databinding2.ItemListAdapterBinding
import app.databinding2.ItemRecordBinding
import app.records.model.RecordAdapterModel
import app.records.model.RecordAdapterType
import util.AppUtils
import es.velvitro.cra.R
import java.util.ConcurrentModificationException
import mapper.toRecordSummary
import velvitro.reader.base.view.App
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel

/**
 * Mode controls margins and carousel widening; wideItems and extraLargeItems are read only in
 * init.
 */
class RecordsAdapter(
    private val mode: Mode,
    wideItems: Boolean,
    extraLargeItems: Boolean
) : ListAdapter<RecordAdapterModel, ViewHolder>(RecordDiffCallback), PaginationRecyclerView.OnLoadMoreListener {

    /**
     * Called on a tap outside selection mode by every holder type.
     */
    var onItemClick: ((RecordAdapterModel) -> Unit)? = null
    /**
     * Called by record and author rows on long press when selection is disabled or already active;
     * list rows set no long-click listener.
     */
    var onItemLongClick: ((RecordAdapterModel) -> Unit)? = null
    /**
     * Receives the selected models, in list order, when the delete action is clicked.
     */
    var onListChanged: ((List<RecordAdapterModel>) -> Unit)? = null
    /**
     * Passed to the record view model on each bind, so a change shows only on rows bound
     * afterwards.
     */
    var showBadges = false
    var showProgress = false
    /**
     * When false, a long press goes to onItemLongClick instead of starting selection.
     */
    var selectionEnabled = false

    /**
     * Indexed by adapter position, with null for positions never bound; entries can point at
     * holders since recycled, so readers compare layoutPosition before trusting one.
     */
    private val boundViewHolders = ArrayList<ViewHolder?>()

    /**
     * Plural resource for the action mode title, formatted with selectedCount as both quantity and
     * argument.
     */
    val titleResId: Int = R.plurals.STRING_PLURAL_TITLE
    /**
     * Stays null unless the RecyclerView's context is an AppCompatActivity; then no action mode
     * starts and the title and close icon updates are skipped.
     */
    private var activity: AppCompatActivity? = null
    /**
     * Its only caller is onLoadMore, which forwards the pagination start and count.
     */
    var onSelectionChanged: ((Int, Int) -> Unit)? = null
    var inSelectionMode = false
    /**
     * When true, a tap in selection mode moves the selection: the tracked row is toggled off and
     * the tapped row toggled on; when false, each tap toggles only the tapped row.
     */
    var multiSelect = false
    /**
     * Raised and lowered by toggles and set to zero by resetSelection and clearSelection; it
     * drives the title and whether delete is enabled.
     */
    var selectedCount = 0
    /**
     * -1 means no row is tracked; clearSelection does not reset it.
     */
    var selectedPosition = -1
    private var actionModeCallback: ActionModeCallback? = null
    private var title = ""
    /**
     * 7 on tablets or with extraLargeItems, otherwise 4; it is used only to derive itemWidth.
     */
    private var columnCount = if (AppUtils.isTablet()) 7f else 4f
    /**
     * Stays 0 unless carousel mode or wideItems, and holders leave their layout widths alone when
     * it is 0.
     */
    private var itemWidth = 0f

    init {
        if (extraLargeItems) columnCount = 7f
        if (mode == Mode.CAROUSEL || wideItems) {
            // Column width after spacing, widened by a quarter
            val screenWidth = App.getScreenWidth() - AppUtils.dpToPx(9F) * columnCount
            val itemWidth = screenWidth / columnCount
            // Example: a 1080 px screen, 27 px from dpToPx(9F) and 4 columns gives (1080 − 108) /
            // 4 = 243, plus 60.75, so itemWidth is 303.75.
            val extraPercent = (25 * itemWidth) / 100
            this.itemWidth = itemWidth + extraPercent
        }
    }

    /**
     * A null list is ignored, so the rows already shown stay. The copy keeps later changes to the
     * caller's list out of what the differ compares. A ConcurrentModificationException while
     * copying is swallowed and the previous list stays shown.
     */
    override fun submitList(list: MutableList<RecordAdapterModel>?) {
        if (list == null) return
        try {
            super.submitList(ArrayList(list))
        } catch (_: ConcurrentModificationException) {
        }
    }

    /**
     * Returns Unit when no listener is set.
     */
    override fun onLoadMore(positionStart: Int, itemCount: Int) = onSelectionChanged?.invoke(positionStart, itemCount) ?: Unit

    /**
     * The view type is the layout id from getItemViewType, so one number picks both the layout and
     * the holder class; any other id throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            R.layout.item_list_adapter -> ListViewHolder(inflate(parent, viewType))
            R.layout.item_record_adapter -> RecordViewHolder(inflate(parent, viewType))
            R.layout.item_followed_author_result -> AuthorViewHolder(inflate(parent, viewType))
            else -> throw IllegalArgumentException("Unsupported layout")
        }
    }

    /**
     * LISTS and AUTHORS get their own layouts; every other type uses the record layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            RecordAdapterType.LISTS -> R.layout.item_list_adapter
            RecordAdapterType.AUTHORS -> R.layout.item_followed_author_result
            else -> R.layout.item_record_adapter
        }
    }

    /**
     * attachToRoot is false so RecyclerView adds the view itself, while the parent still supplies
     * the RecyclerView.LayoutParams that applyItemMargins casts.
     */
    private fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View {
        return LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }

    /**
     * List and record rows get margins and the computed width; author rows are bound without
     * either.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ListViewHolder -> {
                applyItemMargins(position, holder)
                holder.bind(getItem(position), itemWidth.toInt())
            }
            is RecordViewHolder -> {
                applyItemMargins(position, holder)
                holder.bind(getItem(position), itemWidth.toInt())
            }
            is AuthorViewHolder -> holder.bind(getItem(position))
        }
        // Positions skipped (a jump scroll) get empty slots first, so the holder lands at its own.
        while (boundViewHolders.size < position) boundViewHolders.add(null)
        // Example: with size 3 and position 5, two nulls are appended and the holder is added at
        // index 5; with position 1, index 1 is overwritten.
        if (boundViewHolders.size > position) {
            boundViewHolders[position] = holder
        } else {
            boundViewHolders.add(holder)
        }
    }

    /**
     * Carousel mode gives the first item a start margin of 4 and the last an end margin of 14;
     * grid mode gives every item a top margin of 18.
     */
    private fun applyItemMargins(position: Int, holder: ViewHolder) {
        if (mode == Mode.CAROUSEL) {
            if (position == 0) {
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginStart = AppUtils.dpToPxSystem(4)
            } else if (position == itemCount - 1) {
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginEnd = AppUtils.dpToPxSystem(14)
            }
        } else {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin = AppUtils.dpToPxSystem(18)
        }
    }

    /**
     * Shows a list entry as a cover plus three thumbnails; it handles taps only and takes no part
     * in selection.
     */
    inner class ListViewHolder(view: View) : ViewHolder(view) {

        private val binding: ItemListAdapterBinding = ItemListAdapterBinding.bind(view)

        private fun setColumnWidth(width: Float) {
            // Thumbnails keep a 98:114 ratio to the cover width; a width of 303 gives 98 × 303 /
            // 114 ≈ 260.
            val thumbnailWidth = (98 * (width / 114)).toInt()

            binding.cover.setWidth(width.toInt())
            binding.thumbnailFirst.setWidth(thumbnailWidth)
            binding.thumbnailSecond.setWidth(thumbnailWidth)
            binding.thumbnailThird.setWidth(thumbnailWidth)
        }

        fun bind(model: RecordAdapterModel, columnWidth: Int = 0) {
            binding.titleText.text = model.title
            binding.cover.contentDescription = model.title
            binding.thumbnailFirst.contentDescription = model.title

            if (columnWidth > 0) setColumnWidth(columnWidth.toFloat())

            GlideHelper.getInstance().loadThumbnail(getItem(layoutPosition).cover, binding.thumbnailFirst, R.drawable.acsm_thumbnail)
            GlideHelper.getInstance().loadThumbnail(getItem(layoutPosition).cover2, binding.thumbnailSecond, R.drawable.acsm_thumbnail)
            GlideHelper.getInstance().loadThumbnail(getItem(layoutPosition).cover3, binding.thumbnailThird, R.drawable.acsm_thumbnail)

            // The item is looked up when the click happens, so the listener reports whatever item
            // sits at that position then.
            binding.root.setOnClickListener {
                onItemClick?.invoke(getItem(layoutPosition))
            }
        }
    }

    /**
     * Shows a record with a selection circle; a long press can start selection, and a tap either
     * opens the item or toggles it.
     */
    inner class RecordViewHolder(view: View) : ViewHolder(view) {
        private val binding: ItemRecordBinding = ItemRecordBinding.bind(view)
        /**
         * One view model per holder, rebound with every model this holder shows.
         */
        private val viewModel = ItemRecordListViewModel()

        init {
            binding.selectableCircle.setUp()
            // Outside selection mode, resetSelection starts the action mode and shows the circles.
            // The pressed item is then flipped and rebound, tracked as selectedPosition, and the
            // count goes from 0 to 1. Returning true consumes the press.
            binding.root.setOnLongClickListener {
                if (!selectionEnabled || inSelectionMode) {
                    onItemLongClick?.invoke(getItem(layoutPosition))
                } else {
                    resetSelection()
                    getItem(layoutPosition).selected = !getItem(layoutPosition).selected
                    bind(getItem(layoutPosition), itemWidth.toInt())
                    selectedPosition = layoutPosition
                    selectedCount++
                    actionModeCallback?.refreshMenu()
                }
                true
            }
            binding.root.setOnClickListener {
                if (!inSelectionMode) {
                    onItemClick?.invoke(getItem(layoutPosition))
                } else {
                    // Example: with selectedPosition 2, tapping row 5 toggles row 2 through the
                    // isCurrent path, toggles row 5 here and tracks 5; tapping row 5 again does
                    // nothing.
                    if (multiSelect) {
                        if (selectedPosition != layoutPosition) {
                            if (selectedPosition >= 0) toggleSelection(selectedPosition, true)
                            toggleSelection(layoutPosition)
                            selectedPosition = layoutPosition
                        }
                    } else {
                        toggleSelection(layoutPosition)
                    }
                }
            }
        }


        /**
         * The circle is visible only in selection mode, where it is checked from model.selected;
         * outside selection mode it is unchecked and hidden.
         */
        fun bind(model: RecordAdapterModel, columnWidth: Int) {
            itemView.tag = model
            binding.model = viewModel
            viewModel.bind(
                model.toRecordSummary(),
                showBadges,
                showProgress
            )
            if (columnWidth > 0) binding.thumbnail.setWidth(columnWidth)
            GlideHelper.getInstance().loadThumbnail(model.cover, binding.thumbnail, R.drawable.acsm_thumbnail)
            binding.thumbnail.contentDescription = model.title
            if (inSelectionMode) {
                binding.selectableCircle.visibility = View.VISIBLE
                if (model.selected) {
                    binding.selectableCircle.check()
                } else {
                    binding.selectableCircle.uncheck()
                }
            } else {
                binding.selectableCircle.uncheck()
                binding.selectableCircle.visibility = View.GONE
            }
        }

        /**
         * Changes visibility only; the checked state stays as set by the last bind.
         */
        fun showCheckbox() {
            binding.selectableCircle.visibility = View.VISIBLE
        }

        /**
         * Used by clearSelection to uncheck and hide the circle without a rebind.
         */
        fun hideMenu() {
            binding.selectableCircle.uncheck()
            binding.selectableCircle.visibility = View.GONE
        }

        /**
         * Flips the selected flag of the item at position, redraws a holder, adjusts selectedCount
         * by one and refreshes the action mode.
         */
        fun toggleSelection(position: Int, isCurrent: Boolean? = false) {
            getItem(position).selected = !getItem(position).selected
            // With isCurrent, a holder that no longer shows position is not rebound: the row is
            // redrawn through notifyItemChanged instead.
            if (isCurrent == true && boundViewHolders.getOrNull(position)?.layoutPosition == position && boundViewHolders[position] is RecordViewHolder) {
                val viewHolder = boundViewHolders[position] as RecordViewHolder
                viewHolder.bind(getItem(position), itemWidth.toInt())
            } else if (isCurrent == true) {
                notifyItemChanged(position)
            } else {
                // Without isCurrent this holder is rebound, so the caller must pass the position
                // this holder shows.
                bind(getItem(position), itemWidth.toInt())
            }

            // The count follows the new flag: one more when the item became selected, one fewer
            // otherwise.
            selectedCount = if (getItem(position).selected) selectedCount + 1 else selectedCount - 1
            actionModeCallback?.refreshMenu()
        }
    }

    /**
     * Author row with the same selection flow as records, bound without width or margins.
     */
    inner class AuthorViewHolder(view: View) : ViewHolder(view) {
        private var binding: FollowedAuthorResultBinding = FollowedAuthorResultBinding.inflate(view)
        private val viewModel = ItemFollowedAuthorViewModel()

        init {
            binding.selectionCircle.setUp()

            binding.root.setOnLongClickListener {
                if (!selectionEnabled || inSelectionMode) {
                    onItemLongClick?.invoke(getItem(layoutPosition))
                } else {
                    resetSelection()
                    getItem(layoutPosition).selected = !getItem(layoutPosition).selected
                    bind(getItem(layoutPosition))
                    selectedPosition = layoutPosition
                    selectedCount++
                    actionModeCallback?.refreshMenu()
                }
                true
            }
            binding.root.setOnClickListener {
                if (!inSelectionMode) {
                    onItemClick?.invoke(getItem(layoutPosition))
                } else {
                    if (multiSelect) {
                        if (selectedPosition != layoutPosition) {
                            if (selectedPosition >= 0)
                                toggleSelection(selectedPosition, true)
                            toggleSelection(layoutPosition)
                            selectedPosition = layoutPosition
                        }
                    } else {
                        toggleSelection(layoutPosition)
                    }
                }
            }
        }

        fun bind(model: RecordAdapterModel) {
            itemView.tag = model
            binding.setViewModel(viewModel)
            // The view model also receives the holder's current layout position.
            viewModel.bind(model.toRecordSummary(), layoutPosition)
            if (inSelectionMode) {
                binding.selectionCircle.visibility = View.VISIBLE
                if (model.selected) {
                    binding.selectionCircle.check()
                } else {
                    binding.selectionCircle.uncheck()
                }
            } else {
                binding.selectionCircle.uncheck()
                binding.selectionCircle.visibility = View.GONE
            }
        }

        fun showCheckbox() {
            binding.selectionCircle.visibility = View.VISIBLE
        }

        fun hideMenu() {
            binding.selectionCircle.uncheck()
            binding.selectionCircle.visibility = View.GONE
        }

        /**
         * The first branch also catches null slots and positions past the list's end, because a
         * null layoutPosition differs from position. That keeps the direct indexing below in
         * range. Calls without isCurrent fall to the last branch and rebind this holder.
         */
        fun toggleSelection(position: Int, isCurrent: Boolean? = false) {
            getItem(position).selected = !getItem(position).selected
            when {
                isCurrent == true && boundViewHolders.getOrNull(position)?.layoutPosition != position -> notifyItemChanged(position)
                isCurrent == true && boundViewHolders[position] is RecordViewHolder -> {
                    val viewHolder = boundViewHolders[position] as RecordViewHolder
                    viewHolder.bind(getItem(position), itemWidth.toInt())
                }
                isCurrent == true && boundViewHolders[position] is AuthorViewHolder -> {
                    val viewHolder = boundViewHolders[position] as AuthorViewHolder
                    viewHolder.bind(getItem(position))
                }
                else -> bind(getItem(position))
            }

            selectedCount = if (getItem(position).selected) selectedCount + 1 else selectedCount - 1
            actionModeCallback?.refreshMenu()
        }
    }


    /**
     * Drives the contextual bar while selecting, keeping the mode and menu from onCreateActionMode
     * so refreshMenu can update them later.
     */
    inner class ActionModeCallback : ActionMode.Callback {

        private var actionMode: ActionMode? = null
        private var menu: Menu? = null
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            // Removal is left to onListChanged; returning false leaves the action mode open.
            if (item?.itemId == R.id.action_delete) collectSelectedItems()
            return false
        }

        /**
         * However the mode closes, every selection is cleared and the circles are hidden.
         */
        override fun onDestroyActionMode(mode: ActionMode?) {
            clearSelection()
            finishActionMode()
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            refreshMenu()
            postCloseIcon()
            return false
        }

        /**
         * Returning true lets the action mode be created.
         */
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.toolbar_delete_title_list_cab, menu)
            actionMode = mode
            this.menu = menu
            return true
        }

        private fun updateMenuState() {
            // The first menu item is disabled and dimmed to alpha 61 of 255 while nothing is
            // selected.
            menu?.getItem(0)?.isEnabled = selectedCount > 0
            menu?.getItem(0)?.icon?.alpha = if (selectedCount == 0) 61 else 255
        }

        private fun updateTitle() {
            // Example: with selectedCount 3, the plural form for 3 is formatted with 3.
            activity?.let { context ->
                actionMode?.title = context.resources.getQuantityString(titleResId, selectedCount, selectedCount)
            }
        }

        // Replaces the action mode close icon after a short delay
        private fun postCloseIcon() {
            // The calling thread must have a looper; the close button is looked up in the activity
            // about 100 ms after the mode is prepared.
            Handler(Looper.myLooper()!!).postDelayed({
                activity?.apply {
                    val close = ContextCompat.getDrawable(this, R.drawable.i_close_24)
                    (findViewById<View>(R.id.action_mode_close_button) as AppCompatImageView).setImageDrawable(close)
                }
            }, 100)
        }

        /**
         * Called after every selection change so the title and delete state match selectedCount.
         */
        fun refreshMenu() {
            updateTitle()
            updateMenuState()
        }

        fun finishActionMode() {
            actionMode?.finish()
        }
    }

    /**
     * A new callback is made on every attach, and the activity is kept only when the context
     * itself is an AppCompatActivity.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        actionModeCallback = ActionModeCallback()
        if (recyclerView.context is AppCompatActivity) activity = recyclerView.context as AppCompatActivity
    }

    private fun collectSelectedItems() {
        onListChanged?.invoke(currentList.filter { it.selected })
    }

    /**
     * Starts the action mode, sets the count to zero and shows the circles on every recorded
     * holder; models' selected flags are not cleared here.
     */
    fun resetSelection() {
        activity?.startSupportActionMode(actionModeCallback!!)
        selectedCount = 0
        inSelectionMode = true
        boundViewHolders.forEach { viewHolder ->
            when (viewHolder) {
                is RecordViewHolder -> viewHolder.showCheckbox()
                is AuthorViewHolder -> viewHolder.showCheckbox()
            }
        }
    }

    /**
     * Clears the flag on every current model, hides circles on recorded holders, leaves selection
     * mode and ends the action mode.
     */
    fun clearSelection() {
        currentList.forEach { record ->
            record.selected = false
        }
        boundViewHolders.forEach { viewHolder ->
            when (viewHolder) {
                is RecordViewHolder -> viewHolder.hideMenu()
                is AuthorViewHolder -> viewHolder.hideMenu()
            }
        }
        inSelectionMode = false
        selectedCount = 0
        actionModeCallback?.finishActionMode()
    }

    /**
     * Example: flags [false, true, false, true] map to [-1, 1, -1, 3] and filter to [1, 3].
     */
    fun getSelectedPositions(): List<Int> {
        return currentList
            .mapIndexed { index, record -> if (record.selected) index else -1 }
            .filter { !it.equals(-1) }
    }

    /**
     * CAROUSEL sets start and end margins and always widens items; GRID sets a top margin on every
     * item and widens only with wideItems.
     */
    enum class Mode {
        CAROUSEL, GRID
    }

}
