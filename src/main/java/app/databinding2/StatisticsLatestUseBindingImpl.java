/*
 * Binds a latest-use statistics layout to a StatisticsLatestUseViewModel, whose only bound value
 * is the RecyclerView adapter. Nothing is observed: setViewModel sets bit 0x1, invalidateAll sets
 * bit 0x2, and executeBindings re-reads getAdapter when either bit is set and passes the result to
 * ViewBindingsKt.setAdapter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.records.binding.ViewBindingsKt;
import statistics2.ReaderStatisticsAdapter;

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel;

public class StatisticsLatestUseBindingImpl extends FragmentStatisticsLatestUseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No view is looked up by id, so mapBindings fills only slots 0 and 1 of the two-slot array.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public StatisticsLatestUseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private StatisticsLatestUseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no LiveData slots; only the fourth and fifth view arguments
        // receive views, and all other view arguments are passed as null.
        super(bindingComponent, root, 0
                , null
                , null
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[1]
                , null
                , null
                , null
                , null
                , null
                , null
                , null
        );
        this.dataLayout.setTag(null);
        this.recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields there is never anything to react to, so rebinds come only from
        // setViewModel and invalidateAll.
        return false;
    }

    @Override
    public void setViewModel(StatisticsLatestUseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 5 matches the variable id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared in one locked step, so a setViewModel during this pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderStatisticsAdapter adapterVal = null;
        StatisticsLatestUseViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x3L) != 0) {


            if (((dirtyFlags & 0x3L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getAdapter()
                    adapterVal = viewModel.getAdapter();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // When no view model is set, adapterVal keeps its initial null and that null is what
            // gets passed.
            ViewBindingsKt.setAdapter(this.recyclerView, adapterVal);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((StatisticsLatestUseViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
