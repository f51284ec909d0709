/*
 * Binds the change-password screen: a root ConstraintLayout, one included form layout and six
 * views found by id, all handed to the ChangePassBinding superclass. The constructor maps the
 * inflated tree into an eight-slot array and then invalidates everything, so a first rebind is
 * queued. Rebind state is kept in dirtyFlags. Invalidation, pending checks, the lifecycle owner
 * and execution are also passed on to the included binding in toolbarLayout, so they cover both
 * bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel;

public class ChangePasswordBinding extends ChangePassBinding {
  /**
   * Slot 0, the root, includes layout_change_password, whose binding is placed in slot 1 of the
   * eight-slot bindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array, slots 2 through 7.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"layout_change_password"},
        new int[] {1},
        new int[] {R.layout.layout_change_password});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_photo, 2);
    sViewsWithIds.put(R.id.txtUserName, 3);
    sViewsWithIds.put(R.id.txtSecurity, 4);
    sViewsWithIds.put(R.id.btnCancel, 5);
    sViewsWithIds.put(R.id.btnSave, 6);
    sViewsWithIds.put(R.id.loading_view, 7);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts as -1L with every bit set, so hasPendingBindings reports true before the first
   * executeBindings; bit 0x1 marks a change in the included layout and 0x4 a full invalidation.
   */
  private long dirtyFlags = -1L;

  public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ChangePasswordBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives one observable slot, local field 0, which onFieldChange
    // routes to the included form binding.
    super(bindingComponent, root, 1
        , (ButtonView) bindings[5]
        , (ButtonView) bindings[6]
        , (FormFieldsBinding) bindings[1]
        , (NotTouchableLoadingView) bindings[7]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (CircleUserPhoto) bindings[2]
        );
    // Links the included binding to this one as its container.
    setContainedBinding(this.toolbarLayout);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (toolbarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setViewModel(ChangePassViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePasswordLayoutChanged((FormFieldsBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 sets bit 0x1 and returns true so a rebind is scheduled; any other field id returns
   * false and leaves the flags as they are.
   */
  private boolean onChangePasswordLayoutChanged(FormFieldsBinding ChangePasswordLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clears all flags first, then runs the included binding's pending bindings; this binding
        // applies no expressions of its own.
        this.dirtyFlags = 0;
    }
    executeBindingsOn(toolbarLayout);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
