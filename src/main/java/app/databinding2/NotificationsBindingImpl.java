/*
 * Binds the notifications screen, which embeds two included layouts as child bindings next to its
 * own views. Invalidation, pending checks, the lifecycle owner and binding passes all cascade from
 * this binding to both children. onFieldChange treats slot 0 as a NotificationBinding and slot 1
 * as a DateItemBinding; a whole-object change on either one sets its bit in mDirtyFlags and
 * returns true. The screen binds no values of its own, so executeBindings clears the flags and
 * runs the children's passes.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class NotificationsBindingImpl extends FragmentNotificationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots match the size passed to mapBindings. Includes under slot 0, the root, are
    // placed in slots 1 and 2 with the given layouts, so those slots hold bindings rather than
    // plain views.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes
        .setIncludes(0,
        new String[] {"view_notification_list", "view_notifications_empty"},
        new int[] {1, 2},
        new int[] {R.layout.view_notification_list, R.layout.view_notifications_empty});
    sViewsWithIds = new SparseIntArray();
    // Plain views with ids fill slots 3 to 6.
    sViewsWithIds.put(R.id.separator, 3);
    sViewsWithIds.put(R.id.notification_content_container, 4);
    sViewsWithIds.put(R.id.content_blocker, 5);
    sViewsWithIds.put(R.id.loading_view, 6);
  }

  // views
  private final ConstraintLayout rootLayout;

  public NotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private NotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The field count 2 reserves the two observed slots that onFieldChange handles.
    super(bindingComponent, root, 2
        , (View) bindings[5]
        , (NotTouchableLoadingView) bindings[6]
        , (FrameLayout) bindings[4]
        , (DateItemBinding) bindings[2]
        , (NotificationBinding) bindings[1]
        , (View) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registering each included binding as contained routes its rebind requests through this
    // binding.
    setContainedBinding(this.notificationEmpty);
    setContainedBinding(this.notificationListContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies above both observed-slot bits; the children are invalidated separately below.
        mDirtyFlags = 0x4L;
    }
    this.notificationListContainer.invalidateAll();
    this.notificationEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The children are checked after this binding's own flags, so a pending pass in either include
    // makes the whole screen report pending work.
    if (notificationListContainer.hasPendingBindings()) {
        return true;
    }
    if (notificationEmpty.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 carries a NotificationBinding and slot 1 a DateItemBinding; any other slot falls
        // through to false.
        return onChangeListBinding((NotificationBinding) object, fieldId);
      case 1 :
        return onChangeToolbarBinding((DateItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeListBinding(
      NotificationBinding ListBinding,
      int listBindingFlag) {
    // Field id 0 means the observed object changed as a whole. Any other field id returns false,
    // so no rebind is requested.
    if (listBindingFlag == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbarBinding(
      DateItemBinding ToolbarBinding,
      int toolbarBindingFlag) {
    // Same rule as for slot 0, but it records bit 0x2 for slot 1.
    if (toolbarBindingFlag == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on lets values observed inside the includes follow the same lifecycle as
    // this binding.
    notificationListContainer.setLifecycleOwner(lifecycleOwner);
    notificationEmpty.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being read, because no view here depends on them; the
      // children still run their own pending bindings below.
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs each child's pass as part of this one.
    executeBindingsOn(notificationListContainer);
    executeBindingsOn(notificationEmpty);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listBinding
      flag 1 (0x2L): toolbarBinding
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
