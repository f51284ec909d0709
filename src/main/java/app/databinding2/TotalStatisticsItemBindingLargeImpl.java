/*
 * Binds the total-titles LiveData of a StatisticsTotalItemViewModel to the count text in a
 * seven-view statistics item. setViewModel and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings takes and clears the flags under the lock, fetches the LiveData again,
 * re-registers it as local field 0 and writes its current value. Later emissions come back through
 * onFieldChange, which sets bit 1 so the next pass repeats the read. The icon, type row, prompt,
 * hours and pages-per-hour views are only passed to the parent.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.TimeTextView;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalItemViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds only the total-titles count text; the other views are held for code that sets them
 * directly.
 */
public class TotalStatisticsItemBindingLargeImpl extends TotalStatisticsItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Slots 2 to 6 hold unbound views; slot 1 (the count view) is tagged in the layout and
        // found by tag instead.
        viewIds.put(R.id.lyType, 2);
        viewIds.put(R.id.iconResource, 3);
        viewIds.put(R.id.tvPrompt, 4);
        viewIds.put(R.id.tvTotalHours, 5);
        viewIds.put(R.id.tvPagesPerHour, 6);
    }

    private long dirtyFlags;

    public TotalStatisticsItemBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root container, 1 is the tagged count view, and 2 to 6 come from
        // viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private TotalStatisticsItemBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot numbers above; reordering the view id map requires matching
        // changes here.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (AppCompatImageView) bindings[3], (LinearLayout) bindings[2], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (TimeTextView) bindings[5], (AppCompatTextView) bindings[1]);
        // invalidateAll overwrites this right away, leaving only bit 4 for the first pass.
        this.dirtyFlags = -1L;
        // Only the root and the count view were found by layout tag, so only their tags are
        // cleared. The id-mapped views are not touched.
        this.container.setTag(null);
        this.countView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The unchecked cast holds because local field 0 is only ever registered with the
                // LiveData from getTotalTitles.
                return onTotalTitlesChanged((LiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit 1; other ids from the LiveData are ignored.
     */
    private boolean onTotalTitlesChanged(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            // Returning true tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(StatisticsTotalItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 forces the total titles LiveData to be fetched again from the new view model.
            this.dirtyFlags |= 2L;
        }
        // 5 is the id that setVariable routes here, so observers of that variable are told it
        // changed.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String totalTitlesValue = null;
        synchronized (this) {
            // The snapshot and the reset happen together under the lock, so bits set by a change
            // arriving during this pass stay for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Flag bits: 1 total titles, 2 view model, 4 invalidate all
        boolean viewModelTotalTitles = (dirtyFlags & 7L) != 0L;
        LiveData<String> viewModelTotalTitles1 = null;
        if (viewModelTotalTitles) {
            if (this.viewModel != null) {
                viewModelTotalTitles1 = this.viewModel.getTotalTitles();
            }
            // Passing null unregisters the previous LiveData when the view model is null or
            // returns none.
            this.updateLiveDataRegistration(0, viewModelTotalTitles1);
            if (viewModelTotalTitles1 != null) {
                // getValue gives the latest value set on the LiveData, or null if none was ever
                // set.
                totalTitlesValue = viewModelTotalTitles1.getValue();
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            // A null value is handed to the adapter as is when no view model or no value is
            // present.
            TextViewBindingAdapter.setText(this.countView, totalTitlesValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so earlier bits are dropped; bit 4 alone already
            // selects every step.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is accepted. A value of another type throws ClassCastException at the cast.
        if (5 == variableId) {
            setViewModel((StatisticsTotalItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
