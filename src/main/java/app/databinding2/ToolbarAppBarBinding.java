/*
 * Binding for a layout whose root is an AppBarLayout holding a Toolbar. It binds no data, so its
 * dirty flag only records that a rebind was requested, and executeBindings just clears that flag.
 * The toolbar is found by id and passed to ToolbarBinding, while the app bar root is kept
 * privately.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.cra.R;

public class ToolbarAppBarBinding extends ToolbarBinding {

    private final AppBarLayout appBarLayout;
    private long dirtyFlags;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // The toolbar has no binding tag, so it is found by id and stored at index 1.
        viewIds.put(R.id.toolbar, 1);
    }

    public ToolbarAppBarBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the toolbar at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private ToolbarAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed.
        super(bindingComponent, root, 0, (Toolbar) bindings[1]);
        // All bits set for the moment; invalidateAll narrows the flag to 1.
        this.dirtyFlags = -1L;
        this.appBarLayout = (AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every id falls to the default case and reports no
        // change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply. Clearing the flag only makes hasPendingBindings return false
        // after the pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding uses; it marks that a rebind is due.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
