/*
 * Ties an inflated single-message layout to SingleTextBinding. The public constructor has
 * mapBindings collect the root LinearLayout and the message view into a two-slot array, and the
 * private one casts the slots, clears the root's binding tag and marks a rebind pending. A single
 * dirty flag is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

/**
 * Empty-message layout with a single text view and no bound expressions.
 */
public class SingleTextBindingImpl extends SingleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Kept here because the parent only takes the text view; its tag is cleared in the
     * constructor.
     */
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, but invalidateAll at the end of the constructor replaces it with
     * 1 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // The message text is an id-only view at slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.text_empty_message, 1);
    }

    public SingleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 2 covers the root and the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; only clears the pending flag.
            mDirtyFlags = 0B0000;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until the next rebind.
            mDirtyFlags = 0b0001L;
        }
        requestRebind();
    }

    /**
     * The casts throw ClassCastException if the root is not a LinearLayout or the id-mapped view
     * is not an AppCompatTextView. Local field count 0 means nothing is observed.
     */
    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is ever registered, so no change can arrive here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
