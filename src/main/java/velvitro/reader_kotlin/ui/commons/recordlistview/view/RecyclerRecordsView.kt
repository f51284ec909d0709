/*
 * Wraps a RecyclerView in a ConstraintLayout and shows RecordAdapterModel items either as a grid
 * or as a horizontal carousel. Construction inflates the binding and reads the styled attributes
 * into the private flags and the layout type. It then builds a RecordsAdapter from those values,
 * wires the adapter's callbacks to the public lambdas and attaches the adapter with a matching
 * layout manager. Callers then supply data through setRecordItems and control selection through
 * the selection methods.
 */
package velvitro.reader_kotlin.ui.commons.recordlistview.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.RecyclerRecordsViewBinding
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import recordlist.RecordsAdapter
import app.records.model.RecordAdapterModel
import app.databinding.ResourceIds
import app.session.*
import app.session.*
import util.AppUtils

class RecyclerRecordsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    enum class LayoutType {
        GRID, HORIZONTAL;
        companion object {
            /**
             * Only the exact string "2" picks HORIZONTAL; any other value, including the "GRID"
             * fallback used when the attribute is absent, yields GRID.
             */
            fun parse(type: String): LayoutType = when(type) {
                "2" -> HORIZONTAL
                else -> GRID
            }
        }
    }

    companion object

    /**
     * Records whose resourceIdInList is null are dropped, so the result can be shorter than the
     * input.
     */
    private fun recordIds(recordAdapterModelList: List<RecordAdapterModel>) = recordAdapterModelList.mapNotNull { it.resourceIdInList }

    /**
     * Hosts assign these lambdas; each stays null until set, and calls forwarded from the adapter
     * are skipped while it is null.
     */
    var onItemClickResource: ((record: RecordAdapterModel) -> Unit)? = null
    var onClickRemoveSelected: ((resources: List<String>) -> Unit)? = null
    var onClickRemoveResources: ((resources: List<Int>) -> Unit)? = null
    var loadNextPage: ((page: Int, size: Int) -> Unit)? = null

    private var isTypeSelectable: Boolean = false
    var hideSpecialFormat: Boolean = false
    private var highlightSelected: Boolean = false
    private var showDivider: Boolean = false
    private var binding: RecyclerRecordsViewBinding? = null
    private lateinit var adapterModel: RecordsAdapter

    private val layoutInflaterService: String = "layout_inflater"
    private var type = LayoutType.GRID
    /**
     * Starting column count; updateSpanCount, run during init, replaces it with 6 in landscape or
     * on a tablet and with 3 otherwise.
     */
    private var spanCount: Int = if (AppUtils.isTablet()) 6 else 3

    init {
        initView(attrs, context)
    }

    /**
     * Crea y configura el adaptador interno.
     */
    private fun createAdapterModel() {
        // Both branches pass the same screen-size and orientation flags; only the mode differs,
        // chosen from the type read in initView.
        adapterModel = if (type == LayoutType.HORIZONTAL){
            RecordsAdapter(
                RecordsAdapter.Mode.CAROUSEL,
                context.isSevenInch(),
                resources.isLandscape()
            )
        } else {
            RecordsAdapter(
                RecordsAdapter.Mode.GRID,
                context.isSevenInch(),
                resources.isLandscape()
            )
        }
        // These copies run after the attributes are read, so the XML values, not the field
        // defaults, reach the adapter.
        adapterModel.selectionEnabled = isTypeSelectable
        adapterModel.showBadges = highlightSelected
        adapterModel.multiSelect = showDivider
        adapterModel.showProgress = hideSpecialFormat
    }

    /**
     * Enlaza los callbacks del adaptador con los lambdas de esta vista.
     */
    private fun bindAdapterCallbacks() {
        adapterModel.onItemClick = { record ->
            onItemClickResource?.invoke(record)
        }
        // On each list change both removal lambdas get the new list: one as resource ids with
        // nulls dropped, the other as item ids.
        adapterModel.onListChanged = { records ->
            onClickRemoveResources?.invoke(recordIds(records))
            onClickRemoveSelected?.invoke(records.map { it.id })
        }
        // The adapter's selected and total counts are forwarded as the page and size arguments of
        // loadNextPage.
        adapterModel.onSelectionChanged = { selected, total ->
            loadNextPage?.invoke(selected, total)
        }
    }

    private fun configureRecyclerView() {
        if (type == LayoutType.HORIZONTAL) {
            // The carousel uses a single horizontal row, so spanCount has no effect in this
            // branch.
            binding?.recordsList?.isNestedScrollingEnabled = false
            binding?.recordsList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            binding?.recordsList?.layoutManager = GridLayoutManager(context, spanCount)
        }
        binding?.recordsList?.adapter = adapterModel
    }

    private fun initView(attrs: AttributeSet?, context: Context) {
        val inflater = context.getSystemService(layoutInflaterService) as LayoutInflater
        // Runs before binding exists, so at this point it only sets spanCount and skips the layout
        // manager rebuild.
        updateSpanCount()
        binding = RecyclerRecordsViewBinding.inflate(inflater, this, true)
        attrs?.let {
            // Index 3 is the type, 4 selectable, 0 highlight, 1 special format and 2 divider; each
            // boolean falls back to its field's current value of false. recycle in finally
            // releases the array even if a read throws.
            context.obtainStyledAttributes(it, ResourceIds.RecyclerRecordsView).apply {
                try {
                    setType(this.getString(3) ?: "GRID")
                    isTypeSelectable = this.getBoolean(4, isTypeSelectable)
                    highlightSelected = this.getBoolean(0, highlightSelected)
                    hideSpecialFormat = this.getBoolean(1, hideSpecialFormat)
                    showDivider = this.getBoolean(2, showDivider)
                } finally {
                    recycle()
                }
            }
        }
        // The adapter must exist before callbacks are bound and before configureRecyclerView
        // attaches it; adapterModel is lateinit, so earlier access would throw.
        createAdapterModel()
        bindAdapterCallbacks()
        configureRecyclerView()
    }

    fun resetState() {
        clearSelection()
        adapterModel.resetSelection()
    }

    fun clearSelection() {
        // -1 means no position selected and pairs with a count of 0, while setPreSelectableIndex
        // pairs an index with a count of 1.
        adapterModel.selectedPosition = -1
        adapterModel.selectedCount = 0
    }


    fun updateSpanCount() {
        // Example: a phone in portrait gets 3 columns; the same phone rotated to landscape gets 6.
        spanCount = if (resources.isLandscape() || isTabletDevice()) {
            6
        } else {
            3
        }
        binding?.recordsList?.let {
            // Rebuilds only once a layout manager is attached, which is after init, so a rotation
            // swaps in a new manager with the new column count.
            if (it.layoutManager != null) {
                configureRecyclerView()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateSpanCount()
    }

    fun setIsTypeSelectable(isTypeSelectable: Boolean) {
        this.isTypeSelectable = isTypeSelectable
        adapterModel.selectionEnabled = isTypeSelectable
    }

    fun setPreSelectableIndex(selectableIndex: Int) {
        adapterModel.selectedPosition = selectableIndex
        adapterModel.selectedCount = 1
    }

    fun setType(type: LayoutType) {
        // Only stores the type; the layout manager follows it on the next configureRecyclerView
        // call, such as one triggered by updateSpanCount.
        this.type = type
    }

    private fun setType(type: String) {
        this.type = LayoutType.parse(type)
    }

    fun clearRecords(){
        adapterModel.clearSelection()
    }

    fun resetPaging(pageSize: Int = PaginationRecyclerView.pageSize){
        // Falls back to PaginationRecyclerView.pageSize when no size is given.
        binding?.recordsList?.setLoadedItemCount(pageSize)
    }

    fun isAnySelected(): Boolean = adapterModel.inSelectionMode
    fun getSelectedRecords(): List<Int> = adapterModel.getSelectedPositions()

    /**
     * Sets the list up as a one-choice picker (the cover picker): selectable, a click moves the
     * single selection, and it is in selection mode from the start, with no action bar.
     */
    fun setupList() {
        setIsTypeSelectable(true)
        adapterModel.multiSelect = true
        adapterModel.inSelectionMode = true
    }

    /** Hides the title under each cover; only the covers show. */
    fun setHeaderHidden() {
        highlightSelected = true
        adapterModel.showBadges = true
    }

    fun setRecordItems(items: List<RecordAdapterModel>) {
        // A mutable copy is handed over, so later changes to the caller's list do not reach the
        // adapter.
        adapterModel.submitList(items.toMutableList())
    }
}
