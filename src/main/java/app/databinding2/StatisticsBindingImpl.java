/*
 * Binds a statistics screen made of a tab layout, a pager, a loading view and three included
 * layouts, one of them inside a MotionLayout. The screen binds no values of its own. It keeps the
 * three included bindings in step with it by passing on the lifecycle owner, pending checks,
 * invalidation and execution to each one. Dirty bits 0x1, 0x2 and 0x4 mark a change reported by
 * the stats, summary and footer includes, and 0x8 marks a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.cra.R;

public class StatisticsBindingImpl extends FragmentStatisticsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes two layouts, into slots 2 and 4, and the MotionLayout in
        // slot 1 includes one, into slot 3. Slots 5 to 8 are found by id, for 9 slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            0,
            new String[] {"layout_share_last_statistics", "view_no_reminder"},
            new int[] {2, 4},
            new int[] {R.layout.layout_share_last_statistics, R.layout.view_no_reminder});
        sIncludes.setIncludes(
            1,
            new String[] {"layout_shared_statistics"},
            new int[] {3},
            new int[] {R.layout.layout_shared_statistics});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.backgroundStatistics, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public StatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private StatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three included bindings that onFieldChange handles as
        // fields 0 to 2. The two null arguments give no view for those parameters.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[7]
            , null
            , (CardSummaryBinding) bindings[2]
            , null
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[8]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
            , (SingleTextItemBinding) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (TextViewsBinding) bindings[3]
            );
        // Each included binding is registered as contained, so its own rebind requests go through
        // this binding.
        this.setContainedBinding(statsHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.motionLayout.setTag(null);
        this.setContainedBinding(summaryHeader);
        this.setContainedBinding(footerHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The includes get the same owner explicitly; they do not otherwise receive it from this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.statsHeader.setLifecycleOwner(lifecycleOwner);
        this.footerHeader.setLifecycleOwner(lifecycleOwner);
        this.summaryHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any include has work. The checks run in order and return at
        // the first hit.
        if (statsHeader.hasPendingBindings()) {
            return true;
        }
        if (footerHeader.hasPendingBindings()) {
            return true;
        }
        if (summaryHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        // The children are invalidated before requestRebind, so the pass it schedules finds them
        // dirty and executeBindingsOn rebinds each one.
        statsHeader.invalidateAll();
        footerHeader.invalidateAll();
        summaryHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field ids map to includes as 0 stats, 1 summary and 2 footer. Only fieldId 0, a
            // change of the whole object, sets a bit and triggers a rebind.
            case 0 :
                return onChangeStatsHeader((SingleTextItemBinding) object, fieldId);
            case 1 :
                return onChangeSummaryHeader((CardSummaryBinding) object, fieldId);
            case 2 :
                return onChangeFooterHeader((TextViewsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatsHeader(SingleTextItemBinding StatsHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryHeader(CardSummaryBinding SummaryHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterHeader(TextViewsBinding FooterHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being read, so any change or invalidation leads to the same
        // work: running all three includes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(statsHeader);
        ViewDataBinding.executeBindingsOn(footerHeader);
        ViewDataBinding.executeBindingsOn(summaryHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
