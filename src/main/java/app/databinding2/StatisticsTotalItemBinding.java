/*
 * Binds the statistics total item, where a single LiveData, totalTitles from
 * StatisticsTotalItemViewModel, sets the text of the count view. A change to that LiveData, a new
 * view model and a full invalidation each set one bit in mDirtyFlags, and executeBindings re-reads
 * and rebinds whenever any of the three is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.TimeTextView;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalItemViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class StatisticsTotalItemBinding extends TotalStatisticsItemBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to array indices so mapBindings places the icon, prompt and total hours views
     * at 2, 3 and 4; index 0 is the root and index 1 is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    /**
     * Bits: 1 totalTitles changed, 2 view model replaced, 4 full invalidation. Starts fully set
     * until invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iconResource, 2);
        sViewsWithIds.put(R.id.tvPrompt, 3);
        sViewsWithIds.put(R.id.tvTotalHours, 4);
    }

    public StatisticsTotalItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StatisticsTotalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is enough for the single LiveData; the null arguments leave those
        // parent views unset.
        super(bindingComponent, root, 1, null, (AppCompatImageView) bindings[2], null, null, (AppCompatTextView) bindings[3], (TimeTextView) bindings[4], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only views found by tag carry a binding tag to clear; the views mapped by id are left as
        // they are.
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTotalTitles((LiveData) obj, i);
    }

    private boolean onChangeTotalTitles(LiveData<String> data, int fieldId) {
        // Any field id other than 0 is ignored and returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(StatisticsTotalItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String countValue = null;
        LiveData<String> totalTitles = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StatisticsTotalItemViewModel itemViewModel = this.viewModel;
        // Mask 7 covers all three bits, so a LiveData change, a new view model or invalidateAll
        // all lead to the same re-read; with no view model countValue stays null and the view is
        // given null text.
        if ((7 & dirtyFlags) != 0) {
            if (itemViewModel != null) {
                totalTitles = itemViewModel.getTotalTitles();
            }
            // Registering a null LiveData drops the observer kept in slot 0.
            updateLiveDataRegistration(0, totalTitles);
            if (totalTitles != null) {
                countValue = (String) totalTitles.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.countView, countValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((StatisticsTotalItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
