/*
 * Concrete binding for the ranking panel layout: a static id-to-index table lets mapBindings find
 * the close image, title, current month date, tab layout and view pager, which are handed to the
 * parent constructor. It declares no variables, so a bind does no view work. invalidateAll sets a
 * dirty bit and requests a rebind, executeBindings clears the bits, and hasPendingBindings reports
 * whether any bit is still set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.cra.R;

public class RankingPanelBinding extends RankingActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take indices 1 to 5; index 0 is not in the table, and the constructor reads the root
     * layout from it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    /**
     * Starts with every bit set, so a binding counts as pending from creation; the constructor's
     * invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imageClose, 1);
        sViewsWithIds.put(R.id.titleRanking, 2);
        sViewsWithIds.put(R.id.dateCurrentMonth, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.viewPagerRankingPanel, 5);
    }

    public RankingPanelBinding(DataBindingComponent bindingComponent, View view) {
        // The array size of 6 is the root at index 0 plus the five mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }
    private RankingPanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each index is cast to the type its id has in the table, e.g. index 3 is dateCurrentMonth
        // and index 1 is imageClose, in the order the parent constructor expects.
        super(
                bindingComponent,
                view,
                0,
                 (ConstraintLayout) bindings[0],
                 (AppCompatTextView) bindings[3],
                 (AppCompatImageView) bindings[1],
                 (TabLayout) bindings[4],
                 (AppCompatTextView) bindings[2],
                 (ViewPager2) bindings[5]

        );
        // After mapping, the root layout's tag is cleared, and setRootTag then stores this binding
        // on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views, so a bind only clears the flags, and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
