/*
 * Binds a bottom-sheet dialog layout whose only dynamic part is the adapter of its RecyclerView,
 * taken from CustomBottomSheetDialogViewModel. Bit 0x1 of updateFlags marks a new view model and
 * 0x2 a full refresh. setViewModel and invalidateAll only set bits and request a rebind, and
 * executeBindings applies the adapter when either bit is set. The private constructor finishes
 * with invalidateAll so the first pass runs.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel;

public class BottomSheetDialogBinding extends CustomBottomSheetDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * -1 until the constructor's invalidateAll sets it to 0x2.
     */
    private long updateFlags = -1;

    public BottomSheetDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable CustomBottomSheetDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORed so a pending full refresh (0x2) is kept alongside the view-model change.
            this.updateFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = updateFlags;
            updateFlags = 0;
        }
        final CustomBottomSheetDialogViewModel viewModel = this.mViewModel;
        items.ItemAdapter viewModelAdapter = null;

        // Example: after construction the flags are 0x2 and setViewModel makes them 0x3, so the
        // adapter is read and set. If the view model is null, the adapter stays null and list is
        // given null.
        if ((((dirtyFlags & 0x3L) != 0) ? ((viewModel) != (null)) : false)) {
            viewModelAdapter = viewModel.getAdapter();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.records.binding.ViewBindingsKt.setAdapter(list, viewModelAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (updateFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 on its own already satisfies the 0x3 mask in executeBindings, so the adapter is
            // bound even if no view model was set.
            updateFlags = 0x2L;
        }
        requestRebind();
    }

    private BottomSheetDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields. Slot 0 is the sheet layout (root) and slot 1 is the list, as
        // found by mapBindings with two slots.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.sheetLayout.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // Must run after the views are assigned, since the rebind it requests reads list.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 5 and leaves state unchanged.
        if (5 == variableId) {
            setViewModel((CustomBottomSheetDialogViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
