/*
 * Binds the device deactivation screen by mapping its layout into six view slots and handing the
 * view model's devices adapter to the recycler view. Changes are tracked as bits in mDirtyFlags:
 * setViewModel adds 0x1, invalidateAll resets the flags to 0x2, and executeBindings snapshots and
 * clears them under a lock. It re-applies the adapter when either bit is set. The title, the two
 * separators and the loading view are only exposed to callers and are never written here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import app.records.binding.ViewBindingsKt;
import devices.DevicesAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel;

public class DeactivateDeviceBindingImpl extends DeactivateBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Id-mapped views occupy slots 2 to 5; slot 1, the recycler view, has no id entry and is found
    // by its tag during mapping.
    sViewsWithIds.put(R.id.titleDevice, 2);
    sViewsWithIds.put(R.id.viewSeparateDevice, 3);
    sViewsWithIds.put(R.id.viewSeparateDeviceBottom, 4);
    sViewsWithIds.put(R.id.loading_view, 5);
  }

  // views
  private final ConstraintLayout rootLayout;

  public DeactivateDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The size 6 is the highest slot used, 5, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DeactivateDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the base constructor, not slot order: slot 5, the loading view, comes
    // first, then the recycler view from slot 1.
    super(bindingComponent, root, 0
        , (NotTouchableLoadingView) bindings[5]
        , (RecyclerView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The tag is needed only while mapping locates the view.
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, so the first pass assigns the adapter, which is null if no view model has been
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // With a field count of 0 there are no observed slots, so every report returns false and
    // triggers nothing.
    switch (localFieldId) {
      default:
        return false;
        }
    }
  @Override
  public void setViewModel(DeactivateViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Example: flags of 0 after a pass become 0x1 here; 0x1 & 0x3 is non-zero, so the next
      // executeBindings re-reads the adapter.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    // requestRebind schedules executeBindings instead of running it at once, so several setter
    // calls can share one pass.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the snapshot and clearing it inside one lock means a concurrent setter's bit is
      // never wiped before it is seen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DeactivateViewModel viewModel = this.viewModel;
    DevicesAdapter viewModelAdapter = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // If no view model is set, setAdapter below receives null.
        if (viewModel != null) {
          // read viewModel.adapter
          viewModelAdapter = viewModel.getAdapter();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ViewBindingsKt.setAdapter(this.recyclerView, viewModelAdapter);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
