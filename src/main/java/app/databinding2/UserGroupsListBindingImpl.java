/*
 * Binds the user groups list screen: the view model's group list adapter goes into the recycler
 * view, and an included empty-state layout runs as a child binding. setViewModel sets bit 0x2 and
 * invalidateAll sets 0x4. Either bit, inside the 0x6 mask, makes executeBindings read the adapter
 * again and pass it on, as null when no view model is set. Invalidation and pending checks cascade
 * to the included binding, and each pass ends by running that binding's pending work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import app.records.binding.ViewBindingsKt;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel;
import usergroups.UserGroupsAdapter;

public class UserGroupsListBindingImpl extends FragmentUserGroupListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots match the mapBindings size; the include under slot 0, the root, is placed in
    // slot 2 as a binding rather than a plain view.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes
        .setIncludes(0,
        new String[] {"view_user_group_list_empty"},
        new int[] {2},
        new int[] {R.layout.view_user_group_list_empty});
    sViewsWithIds = new SparseIntArray();
    // Id-mapped views fill slots 3 to 6; slot 1, the recycler view, is found by its tag.
    sViewsWithIds.put(R.id.admin_info, 3);
    sViewsWithIds.put(R.id.info_icon, 4);
    sViewsWithIds.put(R.id.text, 5);
    sViewsWithIds.put(R.id.loading_view, 6);
  }

  // views
  private final ConstraintLayout rootLayout7;

  public UserGroupsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private UserGroupsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The field count 1 gives the single observed slot 0 that onFieldChange handles.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[3]
        , (ImageTextBinding) bindings[2]
        , (RecyclerView) bindings[1]
        , (AppCompatImageView) bindings[4]
        , (NotTouchableLoadingView) bindings[6]
        , (AppCompatTextView) bindings[5]
        );
    // Registering the include as contained routes its rebind requests through this binding.
    setContainedBinding(this.groupsEmpty);
    // The tag was needed only to locate the view during mapping.
    this.groupsRecyclerView.setTag(null);
    this.rootLayout7 = (ConstraintLayout) bindings[0];
    this.rootLayout7.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, so its next pass rebinds everything as well.
    this.groupsEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included layout counts as pending work for this binding.
    if (groupsEmpty.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is treated as an ImageTextBinding; any other slot returns false.
        return onChangeViewModelGroupListEmpty((ImageTextBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelGroupListEmpty(
      ImageTextBinding ViewModelGroupListEmpty,
      int viewModelGroupListEmptyFlag) {
    // Only field id 0, meaning the whole object changed, sets bit 0x1 and returns true to request
    // a rebind.
    if (viewModelGroupListEmptyFlag == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(UserGroupsListViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Example: flags of 0 become 0x2 here, and 0x2 & 0x6 is non-zero, so the next pass re-reads
      // the adapter.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking the snapshot and clearing it under one lock means a bit set by a concurrent setter
      // is never lost.
      mDirtyFlags = 0;
    }
    UserGroupsListViewModel viewModel = this.viewModel;
    UserGroupsAdapter viewModelGroupListAdapter = null;

    // Only bits 0x2 and 0x4 count here: a pass caused solely by bit 0x1 (0x1 & 0x6 = 0) leaves the
    // adapter as it is and only runs the included binding.
    if ((dirtyFlags & 0x6L) != 0) {



        if (viewModel != null) {
          // read viewModel.groupListAdapter
          viewModelGroupListAdapter = viewModel.getGroupListAdapter();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        ViewBindingsKt.setAdapter(this.groupsRecyclerView, viewModelGroupListAdapter);
    }
    // This runs on every pass whatever the flags, so the include's pending bindings are flushed
    // here each time.
    executeBindingsOn(groupsEmpty);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): userGroupsState
      flag 1 (0x2L): viewModel
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
