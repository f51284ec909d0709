/*
 * Sets up the notification screen: it fills the list's adapter from a NotificationViewModel and
 * keeps an included toolbar binding in step with this one. mDirtyFlags uses 0x1 for toolbar
 * changes, 0x2 for a new model and 0x4 for a full refresh, and only 0x2 or 0x4 sets the adapter
 * again. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all pass the
 * same call on to the toolbar, so the two bindings refresh, report pending work and observe
 * LiveData together.
 */
package app.databinding2;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.records.binding.ViewBindingsKt;

/**
 * Binds the notification screen: sets the list adapter from NotificationViewModel and forwards
 * lifecycle, invalidation and execution to the included toolbar binding.
 */
public class NotificationBindingImpl extends NotificationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the seven binding slots that mapBindings fills in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The toolbar layout is included at the root (slot 0) and its binding occupies slot 2 of
        // the array.
        sIncludes.setIncludes(0, 
            new String[] {"view_notifications_toolbar"},
            new int[] {2},
            new int[] { es.velvitro.cra.R.layout.view_notifications_toolbar });
        // Slots 3 to 6 are found by resource id and handed to the base class. executeBindings
        // never writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.cra.R.id.selectedAll, 3);
        sViewsWithIds.put(es.velvitro.cra.R.id.selectableCircle, 4);
        sViewsWithIds.put(es.velvitro.cra.R.id.separator_selected_all, 5);
        sViewsWithIds.put(es.velvitro.cra.R.id.selectableNotification, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 gives one local id, 0, which is used for the contained toolbar binding in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (velvitro.reader.utils.widgets.SelectableCircle) bindings[4]
            , (velvitro.reader.utils.widgets.SelectableCircle) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (ToolbarBinding) bindings[2]
            );
        // The root layout is not passed to the base constructor, so it is kept here only so its
        // binding tag can be cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notificationRecyclerView.setTag(null);
        // Registers the included binding as a child so its changes reach onFieldChange through
        // local id 0.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Mask 0x6 includes it, so the adapter is set again
                // on the next pass.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the parent must also invalidate the toolbar, or it would keep stale values
        // after a full refresh.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside mask 0x6, so a new model always resets the recycler view's
            // adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without forwarding, LiveData in the toolbar would have no lifecycle owner and would not
        // update its views.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(ToolbarBinding HeaderBinding, int fieldId) {
        // Only fieldId 0 sets 0x1. No view in this class is gated by 0x1 alone, so the bit just
        // forces a pass that reaches executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        notifications.NotificationListAdapter adapter = null;
        // The model is read once, so the adapter comes from the model that was current when this
        // pass started.
        velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel viewModel = mViewModel;


        // 0x6 = model bit 0x2 plus full-invalidate bit 0x4; a toolbar change (0x1) alone leaves
        // the adapter untouched.
        if ((dirtyFlags & 0x6L) != 0) {

                // read ViewModel.Adapter
                adapter = null;
            if (((dirtyFlags & 0x6L) != 0)) {
                if (viewModel != null) {
                    // read ViewModel.Adapter
                    adapter = viewModel.getAdapter();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the model is null, adapter stays null and that null is still passed to
            // ViewBindingsKt.setAdapter.
            ViewBindingsKt.setAdapter(this.notificationRecyclerView, adapter);
        }
        // Always runs last, so the toolbar rebinds on every pass regardless of this binding's
        // flags.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is accepted; any other id returns false and leaves the model unchanged.
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
