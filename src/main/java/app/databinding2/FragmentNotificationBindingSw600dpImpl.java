/*
 * Binds the tablet-width notification screen. Its root holds two included layouts, the
 * notification list at slot 1 and the empty view at slot 2, alongside the separator, content
 * container, content blocker and loading views. Its own state is a single dirty-flag word: changes
 * in the includes set bits 0x1 and 0x2, invalidateAll sets 0x4, and executeBindings clears the
 * word and runs both children. Lifecycle owner, invalidation and pending checks are all forwarded
 * to both included bindings, so the screen counts as idle only when they are.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Screen binding that owns two included layouts and delegates all binding work to them.
 */
public class FragmentNotificationBindingSw600dpImpl extends FragmentNotificationBinding {

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    /**
     * Size 7 must equal the count given to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Slots 3 to 6 go to the four id-tagged views; 0 is the root, and 1 and 2 are the includes.
     */
    private static final SparseIntArray viewIds;

    static {
        // The two includes go to slots 1 and 2 under the root; the constructor casts those slots.
        includes.setIncludes(0, new String[]{"view_notification_list", "view_notifications_empty"}, new int[]{1, 2},
                new int[]{R.layout.view_notification_list, R.layout.view_notifications_empty});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.separator, 3);
        viewIds.put(R.id.notification_content_container, 4);
        viewIds.put(R.id.content_blocker, 5);
        viewIds.put(R.id.loading_view, 6);
    }

    public FragmentNotificationBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 matches the IncludedLayouts size, giving slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private FragmentNotificationBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the static tables: 5 content_blocker, 6 loading_view, 4
        // notification_content_container, 2 and 1 the includes, 3 separator.
        super(bindingComponent, root, 2, (View) bindings[5], (NotTouchableLoadingView) bindings[6],
                (FrameLayout) bindings[4], (DateItemBinding) bindings[2], (NotificationBinding) bindings[1], (View) bindings[3]);
        // Every bit is set until the invalidateAll call at the end of the constructor narrows the
        // word to 4.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both included bindings are registered as children so their changes reach onFieldChange
        // as local fields 0 and 1.
        this.setContainedBinding(notificationEmpty);
        this.setContainedBinding(notificationListContainer);
        this.setRootTag(root);
        // Called last, once both children are registered, because invalidateAll also invalidates
        // them.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onListChanged((NotificationBinding) object, fieldId);
            case 1:
                return onEmptyChanged((DateItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets a bit; other field ids are not handled.
     */
    private boolean onListChanged(NotificationBinding listItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as onListChanged, but with bit 2 for the empty-state include.
     */
    private boolean onEmptyChanged(DateItemBinding emptyBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings keep their own lifecycle owner, so it is forwarded or their LiveData
        // would not be observed.
        notificationListContainer.setLifecycleOwner(lifecycleOwner);
        notificationEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Clears own flags before running the children, so a change during the child binds is
        // kept.
        ViewDataBinding.executeBindingsOn(notificationListContainer);
        ViewDataBinding.executeBindingsOn(notificationEmpty);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either child counts as pending for this screen.
        if (notificationListContainer.hasPendingBindings()) {
            return true;
        }
        if (notificationEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the invalidate-all bit; children are invalidated separately because they
            // track their own flags.
            this.dirtyFlags = 4L;
        }
        notificationListContainer.invalidateAll();
        notificationEmpty.invalidateAll();
        // requestRebind runs after both children are invalidated, so the scheduled pass finds work
        // in each of them.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
