/*
 * Binds a reminder settings screen. The constructor maps four view slots, registers the included
 * sleeping-view binding as a child, and invalidates everything so a first pass runs. Setting the
 * view model sets bit 2 and requests a rebind. executeBindings then takes and clears the flags
 * under the lock, pushes the view model's adapter into the RecyclerView when bit 2 or 4 is set,
 * and always runs the child's bindings. mDirtyFlags is shared between setters and the binding
 * pass, so every access goes through synchronized(this).
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import app.records.binding.ViewBindingsKt;

import reminder.ReminderAdapter;

import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel;

/**
 * Binds the reminder settings screen, with one included layout in slot 2 and a RecyclerView whose
 * adapter comes from the view model.
 */
public class ReminderSettingsFragmentBindingImpl extends ReminderSettingsFragmentBinding {

    /**
     * There are four binding slots: the root is 0, the tagged RecyclerView is 1, the include is 2
     * and the floating action button, looked up by id, is 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Includes the sleeping view into slot 2 under root slot 0. The superclass casts that slot
        // to SingleTextBinding.
        sIncludes.setIncludes(0, new String[]{"view_sleeping"}, new int[]{2}, new int[]{R.layout.view_sleeping});
        sViewsWithIds = new SparseIntArray();
        // No expression writes to the button, so the superclass only receives it as a plain View.
        sViewsWithIds.put(R.id.floatingActionButton, 3);
    }

    /**
     * Bit 1 marks a child change, bit 2 a new view model and bit 4 a full invalidation.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mBoundView0;

    public ReminderSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                4, sIncludes, sViewsWithIds));
    }

    private ReminderSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The local field count is 1 because the included binding is observed as field 0 through
        // onFieldChange.
        super(bindingComponent, root, 1, null, (View) bindings[3], null, null, (SingleTextBinding) bindings[2], (RecyclerView) bindings[1], null, null);
        // Any non-zero value counts as pending; invalidateAll at the end of this constructor
        // replaces it with 4.
        this.mDirtyFlags = -1;
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        // Registers the child binding so it rebinds with this one and reports pending work to it.
        setContainedBinding(this.mIncludedSwitch);
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeSleepingView(SingleTextBinding sleepingView, int fieldId) {
        // Only fieldId 0 is handled; any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 records a change in the included view. No binding in executeBindings reads
                // it; it only forces a pass.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included layout observes its data on the same lifecycle as
        // this one.
        this.mIncludedSwitch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ReminderViewModel viewModel) {
        // The field is written before the flag and the rebind request, so the next executeBindings
        // reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Property id 5 is the same id that setVariable accepts, so setVariable(5, vm) takes this
        // path.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReminderAdapter adapter = null;
        ReminderViewModel viewModel = this.mViewModel;
        // The mask 6 covers bit 2 (view model set) and bit 4 (full invalidation). With a null view
        // model the adapter is cleared to null instead of being left stale.
        if (((dirtyFlags & 6) != 0) && viewModel != null) {
            adapter = viewModel.getAdapter();
        }
        if ((dirtyFlags & 6) != 0) {
            // After invalidateAll the flags are 4, and 4 & 6 is non-zero, so the adapter is set.
            // After a child-only change the flags are 1, and 1 & 6 is 0, so the RecyclerView is
            // left untouched.
            ViewBindingsKt.setAdapter(this.mRecyclerView, adapter);
        }
        // This runs on every pass, whatever the flags, so the child's own pending changes are
        // applied here.
        executeBindingsOn(this.mIncludedSwitch);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, so a rebind still happens when only the included
        // layout changed.
        if (this.mIncludedSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The child is invalidated first so that its pass runs inside this binding's
        // executeBindings.
        this.mIncludedSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId
            , Object object
            , int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSleepingView((SingleTextBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false so the caller can tell it was not handled.
        if (5 == variableId) {
            setViewModel((ReminderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
