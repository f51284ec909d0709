/*
 * Binds the reminder settings screen and sets the RecyclerView's adapter from
 * ReminderViewModel.getAdapter(). It maps the root, a RecyclerView, a motion layout, add-reminder
 * views and an included view_sleeping layout (SingleTextBinding). The included binding is observed
 * in slot 0; it is invalidated, executed and checked for pending work together with this one, and
 * receives the same lifecycle owner. Bit 1 of dirtyFlags marks a change in the included binding, 2
 * a new view model and 4 a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

public class ReminderFragmentBinding extends ReminderSettingsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        // The root (slot 0) includes view_sleeping, whose binding goes into slot 2, the slot cast
        // to SingleTextBinding below.
        INCLUDES.setIncludes(0, new String[]{"view_sleeping"}, new int[]{2}, new int[]{R.layout.view_sleeping});
        // The ids below fill slots 3 to 8; slot 1, the RecyclerView, has no entry here.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.viewSeparateDevice, 3);
        VIEW_IDS.put(R.id.viewSeparateDeviceBottom, 4);
        VIEW_IDS.put(R.id.motion_reminder, 5);
        VIEW_IDS.put(R.id.floatingActionButton, 6);
        VIEW_IDS.put(R.id.backgroundAddReminder, 7);
        VIEW_IDS.put(R.id.fragment_add_reminder, 8);
    }

    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    public ReminderFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEW_IDS));
    }

    private ReminderFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed field: slot 0 tracks the included binding, matching onFieldChange.
        super(bindingComponent, view, 1,
                (View) bindings[7],
                (View) bindings[6],
                (FrameLayout) bindings[8],
                (MotionLayout) bindings[5],
                (SingleTextBinding) bindings[2],
                (RecyclerView) bindings[1],
                (View) bindings[3],
                (View) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(mIncludedSwitch);
        this.mRecyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeSleeping(SingleTextBinding Sleeping, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout's bindings follow the same lifecycle owner as this
        // screen.
        this.mIncludedSwitch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSleeping((SingleTextBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel ReminderViewModel) {
        this.mViewModel = ReminderViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        reminder.ReminderAdapter value = null;
        velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel viewModel = mViewModel;

        // Mask 6 is bits 2 and 4, so the adapter is re-read only for a new view model or
        // invalidateAll. A change in the included binding (bit 1) does not replace the adapter.
        // With no view model, null is passed to setAdapter.
        if ((dirtyFlags & 6L) != 0) {
            if (viewModel != null) {
                // read viewModel.adapter
                value = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            app.records.binding.ViewBindingsKt.setAdapter(this.mRecyclerView, value);
        }

        // Runs on every pass, whatever the flags, so pending work in the included layout is
        // flushed along with this binding's.
        ViewDataBinding.executeBindingsOn(mIncludedSwitch);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout alone keeps this binding reporting pending work.
        if (mIncludedSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // Invalidates the child as well, so the included layout is fully redrawn on the next pass.
        mIncludedSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
