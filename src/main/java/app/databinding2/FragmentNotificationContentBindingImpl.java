/*
 * Binds a notification content screen whose root FrameLayout holds one included layout, passed to
 * the parent class as contentBinding. The constructor registers that child and calls
 * invalidateAll. Every binding pass then clears this binding's flags and runs the child's
 * bindings. Lifecycle owner, invalidation and pending checks all cascade to the child, and a
 * change in the child's field 0 sets bit 0x1.
 */
package app.databinding2;

import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

/**
 * Wraps a FrameLayout around the included content layout. It has no expressions of its own and
 * just forwards to the child binding.
 */
public class FragmentNotificationContentBindingImpl extends FragmentNotificationContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Two slots: the root at 0 and the include at 1. There are no other id-tagged views, so
        // sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"view_notification_content"}, new int[]{1}, new int[]{R.layout.view_notification_content});
        sViewsWithIds = null;
    }

    private final FrameLayout frameLayout;

    /**
     * Starts as all ones until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentNotificationContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 2 must match the IncludedLayouts size. With sViewsWithIds null, only the root and
        // the include get slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentNotificationContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field, used to observe the included binding (case 0).
        super(bindingComponent, root, 1

                , (LayoutSummaryBinding) bindings[1]

        );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared after mapBindings has used it to fill the array.
        this.frameLayout.setTag(null);
        // Registers the child so its rebinds are tied to this binding.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        // The last step, after contentBinding is set and registered, because invalidateAll
        // invalidates it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Only the child binding has work to do, so each pass runs it.
        executeBindingsOn(contentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending whenever the content binding is.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit. 0x1 is reserved for changes in the included binding.
            mDirtyFlags = 0x2L;
        }
        // Invalidation is cascaded so the child also does a full pass.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeIncludedBinding((LayoutSummaryBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedBinding(LayoutSummaryBinding IncludedBinding, int fieldId) {
        // fieldId 0 sets 0x1 and returns true so a rebind is scheduled; other ids leave the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the child's LiveData observers stay active.
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
