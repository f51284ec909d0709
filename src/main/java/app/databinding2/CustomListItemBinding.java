/*
 * Binds an item's icon visibility and title text to two LiveData values of an
 * ItemCustomBottomListsDialogViewModel. LiveData changes, setViewModel and invalidateAll each set
 * a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and re-reads only the values they mark. It also re-registers observers on the
 * current LiveData objects before writing the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel;

public class CustomListItemBinding extends ItemCustomBottomListsDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Only fieldId 0 counts as a change of the observed value: it sets bit 0 and returns true so a
   * rebind follows, and any other id changes nothing.
   */
  private boolean onChangeVisibilityChecked(LiveData<Integer> VisibilityChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
      return false;
  }
  private boolean onChangeListName(LiveData<String> ListName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
      return false;
  }

  // bit 0: visibility changed, bit 1: list name changed, bit 2: view model set, bit 3: full rebind
  private long mDirtyFlags = -1L;

  public CustomListItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the root and its tagged children into a three-slot array, and the
    // private constructor hands slots 0, 2 and 1 to the base as container, icon and title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CustomListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.container.setTag(null);
    this.icon.setTag(null);
    this.title.setTag(null);

    setRootTag(root);
    // Starts with only the full-rebind bit set, so the first executeBindings reads and writes
    // everything.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeVisibilityChecked((LiveData<Integer>) object, fieldId);
      }
      case 1: {
        return onChangeListName((LiveData<String>) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public void setViewModel(velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the bits in one synchronized step means a change that lands mid-pass
    // sets a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelVisibilityCheckedValue = 0;
    String viewModelListNameValue = null;
    ItemCustomBottomListsDialogViewModel viewModel = this.mViewModel;
    LiveData<String> viewModelListName = null;
    LiveData<Integer> viewModelVisibilityChecked = null;

    if ((dirtyFlags & 0xfL) != 0) {
        // Mask 0xd covers bits 0, 2 and 3. A list-name-only change leaves flags 0x2, which skips
        // this branch and leaves the icon untouched, while 0x4 from setViewModel runs both
        // branches.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibilityChecked
                    viewModelVisibilityChecked = viewModel.getVisibilityChecked();
                }
                // Registering null when there is no view model drops the observer on the
                // previously bound LiveData.
                updateLiveDataRegistration(0, viewModelVisibilityChecked);

                // read viewModel.visibilityChecked.getValue()
                viewModelVisibilityCheckedValue = ViewDataBinding.safeUnbox(viewModelVisibilityChecked != null ? viewModelVisibilityChecked.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.listName
                    viewModelListName = viewModel.getListName();
                }
                updateLiveDataRegistration(1, viewModelListName);

                if (viewModelListName != null) {
                    // read viewModel.listName.getValue()
                    viewModelListNameValue = viewModelListName.getValue();
                }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.icon.setVisibility(viewModelVisibilityCheckedValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelListNameValue);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
