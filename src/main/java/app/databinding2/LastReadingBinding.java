/*
 * Maps a static reading-summary card onto the fields of CardSummaryBinding without binding any
 * expressions. mapBindings fills eleven slots: the root layout at 0 and ten views found by id at 1
 * to 10. The private constructor passes these to the parent in its own order. The dirty flag only
 * tracks whether a pass is due: invalidateAll sets it, and executeBindings clears it without
 * touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class LastReadingBinding extends CardSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The keys are view ids and the values are slot indexes in the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_last_reading, 1);
        sViewsWithIds.put(R.id.cover_title, 2);
        sViewsWithIds.put(R.id.ver_guideline, 3);
        sViewsWithIds.put(R.id.top_con, 4);
        sViewsWithIds.put(R.id.icon_reading_first, 5);
        sViewsWithIds.put(R.id.label_reading_first, 6);
        sViewsWithIds.put(R.id.shared_reading_percent, 7);
        sViewsWithIds.put(R.id.icon_last_reading, 8);
        sViewsWithIds.put(R.id.label_last_reading, 9);
        sViewsWithIds.put(R.id.shared_reading_time, 10);
    }

    private long mDirtyFlags;
    private final ConstraintLayout mBoundView0;

    public LastReadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                11, sIncludes, sViewsWithIds));
    }

    private LastReadingBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. The parent takes slot 8 before 5 and 9
        // before 6, so the argument order here, not the slot number, decides which field each view
        // fills.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[10], (View) bindings[4], (Guideline) bindings[3]);
        this.mDirtyFlags = -1;
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true only between invalidateAll and the next executeBindings, since nothing else
        // changes the flag.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId
            , Object object
            , int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
