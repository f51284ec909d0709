/*
 * Binds a holds screen: a list whose adapter comes from a HoldsViewModel, an included panel layout
 * and a loading view. mDirtyFlags records what changed: bit 0x1 for the included binding, 0x2 for
 * a new view model and 0x4 for a full invalidation. bindViewModel and invalidateAll set bits and
 * request a rebind. executeBindings later reads and clears the bits, pushes the adapter only when
 * 0x2 or 0x4 is set, and always runs the included binding's pending work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.cra.R;

public class HoldsBindingImpl extends FragmentHoldsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes view_sleeping_binding, whose binding goes into slot 2. The
        // loading view is found by id into slot 3 and the list takes slot 1, which gives the 4
        // slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0,
            new String[] {"view_sleeping_binding"},
            new int[] {2},
            new int[] {R.layout.view_sleeping_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public HoldsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HoldsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ButtonPanelBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[3]
            );
        // Links the included binding to this one so its rebinds go through this binding. The
        // setTag(null) calls clear the layout tags that mapBindings used to find the views.
        this.setContainedBinding(toolbarBinding);
        this.holdsList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, because 0x4 on its own already falls inside
                // the 0x6 mask that pushes the adapter.
                mDirtyFlags = 4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSleeping((ButtonPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSleeping(ButtonPanelBinding IncludeSleeping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void bindViewModel(velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.holds.HoldsAdapter viewModelAdapter = null;
        velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel viewModel = this.viewModel;

        // A change reported only by the included binding (0x1) does not enter this block. With no
        // view model the adapter stays null, and null is still passed to setAdapter.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                app.records.binding.ViewBindingsKt.setAdapter(this.holdsList, viewModelAdapter);
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
