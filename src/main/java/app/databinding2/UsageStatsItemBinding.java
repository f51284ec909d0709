/*
 * Binds a usage statistics item layout that has no binding expressions, so it only maps views and
 * fills the TimeStatsItemBinding base. The constructor places the layout's nine views into the
 * base, passes null where the base expects views this layout lacks, and then invalidates.
 * executeBindings only clears the flags, since nothing is observed and no variable is accepted.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.TimeTextView;

public class UsageStatsItemBinding extends TimeStatsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All eight views that have only an id go to slots 1 to 8, which leaves slot 0 for the tagged
     * root spacer.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyType, 1);
        sViewsWithIds.put(R.id.iconResource, 2);
        sViewsWithIds.put(R.id.tvPrompt, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvFirstUse, 5);
        sViewsWithIds.put(R.id.tvLastDate, 6);
        sViewsWithIds.put(R.id.tvUsageHours, 7);
        sViewsWithIds.put(R.id.tvPagesPerHour, 8);
    }

    public UsageStatsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UsageStatsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. The six null arguments leave those base-class views null for this
        // layout, so shared code that reads them must handle null.
        super(bindingComponent, root, 0
            , (View) bindings[0]
            , null
            , null
            , null
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[3]
            , null
            , null
            , null
            , (AppCompatTextView) bindings[4]
            , (TimeTextView) bindings[7]
            );
        this.rootSpacer.setTag(null);
        setRootTag(root);
        // invalidate flags
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 only keeps hasPendingBindings true until the next executeBindings clears it.
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing is registered, so no change is ever handled here.
        return false;
    }
    @Override
    protected void executeBindings() {
        // There are no views to update; clearing the flags lets hasPendingBindings report false
        // afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
