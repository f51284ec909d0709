/*
 * Binds the deactivate-device layout to a DeactivateViewModel by handing the view model's
 * DevicesAdapter to the recycler view. No observable fields are tracked, so a rebind happens only
 * when setViewModel or invalidateAll sets a dirty bit. executeBindings then takes a snapshot of
 * the bits under the lock, clears them, and applies the adapter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.records.binding.ViewBindingsKt;

import es.velvitro.cra.R;

import devices.DevicesAdapter;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel;

public class DeactivateDeviceBinding extends DeactivateBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        // Views without binding tags are located by id and stored at these indexes of the bindings
        // array: title 2, separator 3, loading view 4.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.titleDevice, 2);
        viewIds.put(R.id.viewSeparateDevice, 3);
        viewIds.put(R.id.loading_view, 4);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public DeactivateDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the tagged recycler view at 1, and the three views mapped by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private DeactivateDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. The argument order must match the
        // DeactivateBinding constructor.
        super(bindingComponent, root, 0, (NotTouchableLoadingView) bindings[4], (RecyclerView) bindings[1], (AppCompatTextView) bindings[2], (View) bindings[3], null);
        // All bits set for the moment; invalidateAll then narrows the flags to 2.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to report.
        return false;
    }

    @Override
    public void setViewModel(DeactivateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Raises property 5, the same id that setVariable routes here.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        DevicesAdapter viewModelAdapter = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeactivateViewModel viewModel = this.viewModel;
        // Flag bits: 1 view model, 2 invalidate all
        boolean viewModelValue = (dirtyFlags & 3) != 0L;
        // With a null view model the adapter stays null, and the helper receives null for the
        // recycler view.
        if (viewModelValue && viewModel != null)
            viewModelAdapter = viewModel.getAdapter();
        if (viewModelValue)
            ViewBindingsKt.setAdapter(this.recyclerView, viewModelAdapter);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit and is matched by the mask 3 in executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((DeactivateViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
