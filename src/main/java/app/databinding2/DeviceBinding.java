/*
 * Binds a device list row whose six views, a root ConstraintLayout, an image, three text views and
 * a button, are located by mapBindings and passed to the parent class's constructor. No variables
 * or observed fields are bound: invalidateAll sets a dirty bit and requests a rebind,
 * executeBindings clears the bits without touching any view, and hasPendingBindings is true only
 * between those two calls.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class DeviceBinding extends DeviceListEmptyItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 come from these ids and slot 0 is the root, so mapBindings receives 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imageDevice, 1);
        sViewsWithIds.put(R.id.titleDevice, 2);
        sViewsWithIds.put(R.id.textStatus, 3);
        sViewsWithIds.put(R.id.labelStatus, 4);
        sViewsWithIds.put(R.id.btnDeactivate, 5);
    }

    public DeviceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DeviceBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The array order differs from the parameter order: slot 5 (btnDeactivate) goes first and
        // slot 2 (titleDevice) last, so a change to the slot table or to the parent constructor
        // needs the other side changed to match.
        super(bindingComponent, root, 0, (AppCompatButton) b[5], (ConstraintLayout) b[0], (AppCompatImageView) b[1], (AppCompatTextView) b[4], (AppCompatTextView) b[3], (AppCompatTextView) b[2]);
        this.buttonAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
