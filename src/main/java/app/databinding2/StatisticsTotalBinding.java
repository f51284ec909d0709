/*
 * Binds a statistics screen's RecyclerView to the adapter of a StatisticsTotalViewModel and maps
 * the rest of the layout (chart, totals, option texts, headers) into typed fields of
 * FragmentStatisticsTotalBinding. setViewModel sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits and, if either is set, reads the adapter from the view
 * model and sets it on the RecyclerView. Nothing is observed, so the adapter changes only on a new
 * view model or a full invalidation. The root is the NestedScrollView in slot 0, held by the
 * parent as scrollView, so this class keeps no root field of its own.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel;

public class StatisticsTotalBinding extends FragmentStatisticsTotalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    // We use a bitwise operation to map each binding index to its bit in the flag.
    private long mDirtyFlags = -1L;

    public StatisticsTotalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: 0 is the scroll view root, 1 is the RecyclerView, and 2 to 26 come from the
        // ids in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, INCLUDES, VIEWS_WITH_IDS));
    }

    private StatisticsTotalBinding(DataBindingComponent bindingComponent, View root0, Object[] _bindings) {
        // No observed fields. Three parent fields receive null rather than a view; the others
        // follow the parent's order, not slot order, so the first is slot 15 (clChart) and the
        // last is slot 14 (tvTotalPageHours).
        super(bindingComponent, root0, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) _bindings[15],
                null,
                (androidx.constraintlayout.widget.ConstraintLayout) _bindings[2],
                (android.view.View) _bindings[10],
                (com.github.mikephil.charting.charts.BarChart) _bindings[26],
                null,
                (androidx.appcompat.widget.AppCompatImageView) _bindings[4],
                (android.widget.LinearLayout) _bindings[5],
                (android.widget.LinearLayout) _bindings[20],
                (androidx.core.widget.NestedScrollView) _bindings[0],
                (androidx.recyclerview.widget.RecyclerView) _bindings[1],
                (android.widget.HorizontalScrollView) _bindings[19],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[18],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[17],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[16],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[21],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[23],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[22],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[25],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[24],
                null,
                (androidx.appcompat.widget.AppCompatTextView) _bindings[9],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[11],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[8],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[3],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[12],
                (velvitro.reader.utils.widgets.TimeTextView) _bindings[13],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[14] );
        // Slots 0 and 1 are not listed in VIEWS_WITH_IDS, so mapBindings finds them by tag; the
        // tags are cleared once the views are stored.
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root0);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so the flag word alone decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidation bit, covered by the mask 3 in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can require a rebind.
        return false;
    }

    @Override
    public void setViewModel(@Nullable StatisticsTotalViewModel viewModel) {
        // Stores the view model, sets 0x1, notifies observers of property 5 and schedules a
        // rebind; the adapter itself is read in executeBindings.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during the pass leaves a
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        statistics2.TotalStatisticsAdapter viewModelAdapter = null;
        StatisticsTotalViewModel viewModel = this.mViewModel;

        // Mask 3 is 0x1 | 0x2. After setViewModel alone the flags are 0x1, and 0x1 & 3 is 1, so
        // the adapter is read; after invalidateAll they are 0x2, and 0x2 & 3 is 2, so it is read
        // too.
        if ((dirtyFlags & 3) != 0) {

                if (viewModel != null) {
                    // Without a view model, the adapter stays null.
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 3) != 0) {

            // When no view model is set, a null adapter is passed on as is.
            app.records.binding.ViewBindingsKt.setAdapter(this.recyclerView, viewModelAdapter);
        }
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 2 to 26 must match the casts in the private constructor; for example, dataChart in
        // slot 26 is cast to BarChart.
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.clMain, 2);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvTitle, 3);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.ivShareTotal, 4);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.lyHeader, 5);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvBlank, 6);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvPromptTitle, 7);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvPromptUsageHours, 8);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvPromptPagesPerHour, 9);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.clTotals, 10);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvPromptTotal, 11);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvTotal, 12);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvTotalHours, 13);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvTotalPageHours, 14);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.clChart, 15);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvChartTitle, 16);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvChartSubtitle, 17);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvChartInfo, 18);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.svHorizontal, 19);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.lyOptions, 20);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvOptionAll, 21);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvOptionEBook, 22);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvOptionAudio, 23);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvOptionVideo, 24);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.tvOptionSCorm, 25);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.dataChart, 26);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 5 is the view model, the same id setViewModel notifies; other ids return false.
        if (5 == variableId) {
            setViewModel((StatisticsTotalViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
