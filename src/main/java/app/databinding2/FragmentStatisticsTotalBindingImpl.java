/*
 * Concrete binding for the total statistics screen. It locates the layout's views once and passes
 * them to the parent constructor; its only live binding is the RecyclerView adapter taken from a
 * StatisticsTotalViewModel. setViewModel stores the model, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears those bits under the instance lock and pushes the adapter
 * into the list.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.records.binding.ViewBindingsKt;
import es.velvitro.cra.R;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel;
import statistics2.TotalStatisticsAdapter;

public class FragmentStatisticsTotalBindingImpl extends FragmentStatisticsTotalBinding {

    /**
     * null because this layout includes no other binding layouts, so mapBindings has no nested
     * bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices start at 2. Slots 0 and 1, the root NestedScrollView and the RecyclerView, are
        // read by the constructor but have no entry in this id map.
        sViewsWithIds.put(R.id.clMain, 2);
        sViewsWithIds.put(R.id.clHeader, 3);
        sViewsWithIds.put(R.id.tvPromptCompletedTitle, 4);
        sViewsWithIds.put(R.id.tvPromptUsageHours, 5);
        sViewsWithIds.put(R.id.clTotals, 6);
        sViewsWithIds.put(R.id.guideline_horizontal, 7);
        sViewsWithIds.put(R.id.tvPromptTotal, 8);
        sViewsWithIds.put(R.id.tvTotal, 9);
        sViewsWithIds.put(R.id.tvTotalHours, 10);
        sViewsWithIds.put(R.id.clChart, 11);
        sViewsWithIds.put(R.id.tvChartTitle, 12);
        sViewsWithIds.put(R.id.tvChartSubtitle, 13);
        sViewsWithIds.put(R.id.tvChartInfo, 14);
        sViewsWithIds.put(R.id.svHorizontal, 15);
        sViewsWithIds.put(R.id.lyOptions, 16);
        sViewsWithIds.put(R.id.tvOptionAll, 17);
        sViewsWithIds.put(R.id.tvOptionEBook, 18);
        sViewsWithIds.put(R.id.tvOptionAudio, 19);
        sViewsWithIds.put(R.id.tvOptionVideo, 20);
        sViewsWithIds.put(R.id.tvOptionSCorm, 21);
        sViewsWithIds.put(R.id.dataChart, 22);
    }

    public FragmentStatisticsTotalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 is the array length, giving one slot for each index from 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentStatisticsTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order. A null is passed wherever the
        // parent declares a view that has no slot here, so that field stays null, and the 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[6]
            , (com.github.mikephil.charting.charts.BarChart) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , null
            , null
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[15]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , null
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (velvitro.reader.utils.widgets.TimeTextView) bindings[10]
            , null
            );
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass runs the adapter step even if no view model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of flag 1 (0x2); because executeBindings tests the mask 0x3,
                // this alone triggers the adapter step.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(StatisticsTotalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in flag 0 without clearing other pending bits, so a still-pending invalidateAll
            // keeps its flag 1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with a local field count of 0 there are no observed fields whose
        // change could need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step, so a setViewModel arriving during
            // this pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TotalStatisticsAdapter viewModelAdapter = null;
        StatisticsTotalViewModel viewModel = this.mViewModel;

        // After setViewModel alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the adapter is
        // read; after invalidateAll it is 0x2, which is also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs even when viewModelAdapter is null, so a null model hands null to setAdapter.
            ViewBindingsKt.setAdapter(this.recyclerView, viewModelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is handled. Any other id returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (5 == variableId) {
            setViewModel((StatisticsTotalViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
