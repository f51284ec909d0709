/*
 * Wraps a monthly ranking and score panel whose layout has no binding expressions. Its sixteen
 * child views are found by id and passed to the parent class as typed fields, and the root is
 * passed as layoutFirst. There are no observed fields and no variables, so a rebind only clears
 * the dirty flag, and whoever holds this binding must set the views' content.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RankingMonthBindingImpl extends ViewStatsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Ids map to slots 1 to 16 and slot 0 is the root, which is
        // why mapBindings is given 17 slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.cra.R.id.titleMonth, 1);
        sViewsWithIds.put(es.velvitro.cra.R.id.currentMonth, 2);
        sViewsWithIds.put(es.velvitro.cra.R.id.txtDescriptionMonth, 3);
        sViewsWithIds.put(es.velvitro.cra.R.id.txtMoreInformationMonth, 4);
        sViewsWithIds.put(es.velvitro.cra.R.id.rankingMonthView, 5);
        sViewsWithIds.put(es.velvitro.cra.R.id.icMonthPosition, 6);
        sViewsWithIds.put(es.velvitro.cra.R.id.txtMonthPosition, 7);
        sViewsWithIds.put(es.velvitro.cra.R.id.currentPositionMonth, 8);
        sViewsWithIds.put(es.velvitro.cra.R.id.positionMonthTotal, 9);
        sViewsWithIds.put(es.velvitro.cra.R.id.buttonRankingMonth, 10);
        sViewsWithIds.put(es.velvitro.cra.R.id.viewSeparateMonth, 11);
        sViewsWithIds.put(es.velvitro.cra.R.id.scoreMonthView, 12);
        sViewsWithIds.put(es.velvitro.cra.R.id.icMonthPoint, 13);
        sViewsWithIds.put(es.velvitro.cra.R.id.txtMonthPoint, 14);
        sViewsWithIds.put(es.velvitro.cra.R.id.currentPointMonth, 15);
        sViewsWithIds.put(es.velvitro.cra.R.id.buttonPointMonth, 16);
    }
    /**
     * -1L keeps hasPendingBindings true until executeBindings first runs; invalidateAll sets bit
     * 0x1 only to force that one pass.
     */
    private long mDirtyFlags = -1L;

    public RankingMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RankingMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The slot order in this call must
        // follow the parent constructor's parameters, not the id numbering: slot 16 comes first,
        // for example.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[11]
            );
        // Only the root carried a binding tag, so it is the only view whose tag is cleared.
        this.layoutFirst.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with zero local fields no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind, after which hasPendingBindings reports false.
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
