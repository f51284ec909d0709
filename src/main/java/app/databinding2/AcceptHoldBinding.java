/*
 * Wires the views of an inflated layout to the switch and loading-view fields declared by
 * SettingsHoldsBinding, with no data variables of its own. The public constructor gathers the
 * views into an array through mapBindings, and the private one hands slots 1 and 2 to the
 * superclass and keeps slot 0 as the root. Its only state is a dirty flag: invalidateAll sets it
 * and requests a rebind, and executeBindings only clears it, writing nothing to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class AcceptHoldBinding extends SettingsHoldsBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    // Pending-change bits; -1 keeps everything dirty until the first bind
    private long dirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS.put(R.id.accept_hold_switch, 1);
        SPARSE_VIEW_IDS.put(R.id.loading_view, 2);
    }

    public AcceptHoldBinding(androidx.databinding.DataBindingComponent component, View view) {
        // The 3 is the array size: the root plus the two ids registered in the static block.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, SPARSE_VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        // The lock guards dirtyFlags against invalidateAll running on another thread.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private AcceptHoldBinding(androidx.databinding.DataBindingComponent component, View view, Object childBinding[]) {
        super(component, view, 0
                , (SwitchCompat) childBinding[1]
                , (NotTouchableLoadingView) childBinding[2]
        );
        this.mboundView0 = (ConstraintLayout) childBinding[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Marks the binding pending so that the first rebind gets scheduled.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
