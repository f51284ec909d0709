/*
 * Binds the empty-browse layout by handing its root and four identified views to the
 * ButtonPanelBinding fields through the parent constructor. It declares no variables or
 * observables, so a bind pass only clears the dirty state. The public constructor gathers the
 * views with mapBindings into a five-slot array, and the private one casts the slots into the
 * parent's fields and marks the binding invalid once. mDirtyFlags is read and written only under
 * the instance lock.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class EmptyBrowseBinding extends ButtonPanelBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot in the array built by mapBindings; slot 0 is left for the root
        // LinearLayout, so the table fills slots 1 to 4 and the array size is 5.
        sViewsWithIds.put(R.id.text_empty_message, 1);
        sViewsWithIds.put(R.id.constraintBrowse, 2);
        sViewsWithIds.put(R.id.txtAccess, 3);
        sViewsWithIds.put(R.id.btnBrowse, 4);
    }

    /**
     * Starting at -1, with every bit set, makes hasPendingBindings report true until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public EmptyBrowseBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing is bound from variables here, so a pass only resets the flags.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting any non-zero value is enough, because hasPendingBindings only tests for
                // zero; requestRebind then schedules the pass that clears it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can need a rebind.
        return false;
    }

    private EmptyBrowseBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The casts must match the
        // parent's parameter order: slot 4 is the button, 2 the constraint layout, 0 the root, 1
        // the message text and 3 the access text.
        super(bindingComponent, root, 0
            ,(androidx.appcompat.widget.AppCompatButton)bindings[4]
            ,(androidx.constraintlayout.widget.ConstraintLayout)bindings[2]
            ,(android.widget.LinearLayout)bindings[0]
            ,(androidx.appcompat.widget.AppCompatTextView)bindings[1]
            ,(androidx.appcompat.widget.AppCompatTextView)bindings[3]
        );
        this.footerLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
