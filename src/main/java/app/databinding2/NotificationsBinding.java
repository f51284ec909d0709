/*
 * Binds a notifications screen made of a frame layout, a loading view, and two included layouts: a
 * notification list and an empty state. It holds no variables of its own. Its work is to forward
 * invalidation, pending-binding checks, the lifecycle owner and each binding pass to the two child
 * bindings. The constructor registers the children, and invalidateAll then marks this binding and
 * both children for a first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class NotificationsBinding extends FragmentNotificationBinding {

    /**
     * Sized to the four slots of the bindings array, so include entries can name slots 1 and 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    private static final SparseIntArray sViewsWithIds;

    static {
        // The includes hang off slot 0, the root. view_notification_list fills bindings[1] and
        // view_notifications_empty fills bindings[2], which the constructor casts to
        // NotificationBinding and DateItemBinding.
        sIncludes.setIncludes(0, new String[]{"view_notification_list", "view_notifications_empty"}, new int[]{1, 2},
                new int[]{R.layout.view_notification_list, R.layout.view_notifications_empty});
        sViewsWithIds = new SparseIntArray();
        // The loading view has no binding expressions and is found by id into slot 3.
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    private final FrameLayout mboundView0;

    public NotificationsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 gives slot 0 to the list binding and slot 1 to the empty
        // binding, matching onFieldChange. The null arguments fill superclass fields that this
        // layout does not provide.
        super(bindingComponent, root, 2
                , null
                , (NotTouchableLoadingView) bindings[3]
                , null
                , (DateItemBinding) bindings[2]
                , (NotificationBinding) bindings[1]
                , null
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each child to this binding as its container before the first invalidation.
        setContainedBinding(this.notificationEmpty);
        setContainedBinding(this.notificationListContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind. The child invalidations follow so their own pending
                // work is set too.
                mDirtyFlags = 0x4L;
        }
        notificationListContainer.invalidateAll();
        notificationEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen is pending if either child has work left, even when this binding's own flags
        // are clear.
        if (notificationListContainer.hasPendingBindings()) {
            return true;
        }
        if (notificationEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children get the same owner so their LiveData bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        notificationListContainer.setLifecycleOwner(lifecycleOwner);
        notificationEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A change in slot 0 comes from the list binding and sets bit 0x1. Slot 1 comes
                // from the empty binding and sets bit 0x2.
                return onChangeListBinding((NotificationBinding) object, fieldId);
            case 1 :
                return onChangeEmptyBinding((DateItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListBinding(NotificationBinding ListBinding, int fieldId) {
        // Only fieldId 0 sets the bit. Other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyBinding(DateItemBinding EmptyBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared here, but the pass below runs both children whatever bits were
            // set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings within this pass, list first, then empty.
        executeBindingsOn(notificationListContainer);
        executeBindingsOn(notificationEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listBinding
        flag 1 (0x2L): emptyBinding
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
