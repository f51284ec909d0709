/*
 * Binds the settings screen, whose one bound value is the visibility of rowThird, driven by a
 * StateFlow<Boolean> from the view model. executeBindings reads that flow, registers it in
 * observed slot 0 and writes its current value into rowThird. Each later change is reported
 * through onFieldChange, which sets bit 0x1 and leads to another pass. setViewModel sets bit 0x2
 * and invalidateAll sets 0x4, and all three bits fall in the 0x7 mask that triggers the re-read.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import es.velvitro.cra.R;

import app.records.binding.ViewBindingsKt;
import velvitro.reader.utils.widgets.ItemRowWithIcon;
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel;

public class SettingsBindingImpl extends FragmentSettingsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Id-mapped rows occupy slots 2 to 6; slot 1 has no id entry and is located by its tag, and
    // slot 0 is the root.
    sViewsWithIds.put(R.id.item_row_bookshelves, 2);
    sViewsWithIds.put(R.id.item_row_language, 3);
    sViewsWithIds.put(R.id.item_row_screen, 4);
    sViewsWithIds.put(R.id.item_recommendation, 5);
    sViewsWithIds.put(R.id.info_about, 6);
  }

  // views
  private final ConstraintLayout rootLayout6;

  public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The size 7 covers slots 0 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Field count 1 is slot 0 for the observed flow. The root layout and loading container fields have
    // no view in this layout and are passed as null.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[6]
        , (ItemRowWithIcon) bindings[5]
        , (ItemRowWithIcon) bindings[2]
        , (ItemRowWithIcon) bindings[1]
        , (ItemRowWithIcon) bindings[3]
        , (ItemRowWithIcon) bindings[4]
        , (ConstraintLayout) null
        , (android.widget.FrameLayout) null
        );
    // rowThird is the only view written by executeBindings; its tag is cleared once mapping is
    // done.
    this.rowThird.setTag(null);
    this.rootLayout6 = (ConstraintLayout) bindings[0];
    this.rootLayout6.setTag(null);
    setRootTag(root);
    // Bit 0x4 makes the first pass read the flow and set rowThird's visibility even before a view
    // model arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
      case 0 :
        // Slot 0 is the only observed slot, and executeBindings registers the holdsSettingsVisible
        // flow in it.
        return onChangeViewModelHoldsSettingsVisible((kotlinx.coroutines.flow.StateFlow<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelHoldsSettingsVisible(
      kotlinx.coroutines.flow.StateFlow<Boolean> ViewModelHoldsSettingsVisible,
      int viewModelHoldsSettingsVisibleFlag) {
    // A report with field id 0 sets bit 0x1, so the next pass re-reads the value; any other id is
    // ignored.
    if (viewModelHoldsSettingsVisibleFlag == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(SettingsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Example: flags of 0 after a pass become 0x2 here, and 0x2 & 0x7 is non-zero, so the next
      // pass reads the flow from the new view model.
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
      mDirtyFlags = 0;
    }
    SettingsViewModel viewModel = this.viewModel;
    kotlinx.coroutines.flow.StateFlow<Boolean> viewModelHoldsSettingsVisible = null;
    // This default stays in place when there is no view model or no flow, and setVisible then
    // receives false.
    boolean viewModelHoldsSettingsVisibleGetValue = false;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.holdsSettingsVisible
          viewModelHoldsSettingsVisible = viewModel.isHoldsSettingsVisible();
        }
        // This call runs even when the flow is null, so moving to a view model without a flow, or
        // to none, stops observing the old one. A new flow replaces the previous registration in
        // slot 0.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelHoldsSettingsVisible);


        if (viewModelHoldsSettingsVisible != null) {
          // read viewModel.holdsSettingsVisible.getValue()
          viewModelHoldsSettingsVisibleGetValue = safeUnbox(viewModelHoldsSettingsVisible.getValue());
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Example: a flow holding true gives setVisible(rowThird, true), and a missing view model
        // gives false.
        ViewBindingsKt.setVisible(this.rowThird, viewModelHoldsSettingsVisibleGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.holdsSettingsVisible
      flag 1 (0x2L): viewModel
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
