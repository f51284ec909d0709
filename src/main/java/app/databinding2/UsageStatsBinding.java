/*
 * Concrete binding for a usage statistics item. A static table maps twelve ids to icons, prompt
 * labels and value text views; the usage hours value is a TimeTextView. These views, together with
 * the root spacer view, are passed to the parent constructor. It declares no variables, so binding
 * only moves a dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;
import velvitro.reader.utils.widgets.TimeTextView;

public class UsageStatsBinding extends TimeStatsItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take indices 1 to 12, grouped as icon, prompt and value per row; index 0 is not in
     * the table and holds the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    /**
     * Every bit is set at first, so the binding is pending from creation until the constructor's
     * invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iconResource, 1);
        sViewsWithIds.put(R.id.tvPrompt, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.icFirstUse, 4);
        sViewsWithIds.put(R.id.tvPromptFirstUse, 5);
        sViewsWithIds.put(R.id.tvFirstUse, 6);
        sViewsWithIds.put(R.id.icLastDate, 7);
        sViewsWithIds.put(R.id.tvPromptLastDate, 8);
        sViewsWithIds.put(R.id.tvLastDate, 9);
        sViewsWithIds.put(R.id.icUsageHours, 10);
        sViewsWithIds.put(R.id.tvPromptUsageHours, 11);
        sViewsWithIds.put(R.id.tvUsageHours, 12);
    }

    public UsageStatsBinding(DataBindingComponent bindingComponent, View view) {
        // The array size of 13 is the root at index 0 plus the twelve mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }
    private UsageStatsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the parent constructor's order, not index order. The sixth and ninth
        // parameters get null because no id in this layout is mapped to them. A slip in order
        // would cast a view to the wrong field or throw ClassCastException.
        super(
                bindingComponent,
                view,
                0,
                 (View) bindings[0],
                 (AppCompatImageView) bindings[4],
                 (AppCompatImageView) bindings[7],
                 (AppCompatImageView) bindings[10],
                 (AppCompatImageView) bindings[1],
                 null,
                 (AppCompatTextView) bindings[6],
                 (AppCompatTextView) bindings[9],
                 null,
                 (AppCompatTextView) bindings[2],
                 (AppCompatTextView) bindings[5],
                 (AppCompatTextView) bindings[8],
                 (AppCompatTextView) bindings[11],
                 (AppCompatTextView) bindings[3],
                 (TimeTextView) bindings[12]

        );
        // After mapping, the root spacer's tag is cleared, and setRootTag then stores this binding
        // on the view.
        this.rootSpacer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views need values, so executing a bind only resets the flag to 0.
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
                // A single bit is enough, because any nonzero value makes hasPendingBindings
                // return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
