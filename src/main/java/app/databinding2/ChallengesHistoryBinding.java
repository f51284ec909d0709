/*
 * Binds a challenges history screen: a view model supplies the adapter for the paginated list, and
 * an included header layout is bound as a child binding. Setters and change callbacks set bits in
 * dirtyFlags and request a rebind. executeBindings later consumes those bits, pushes the adapter
 * when a view model bit is set, and rebinds the header on every pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.cra.R;

import app.records.binding.ViewBindingsKt;
import app.challenges.ChallengesAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

public class ChallengesHistoryBinding extends FragmentHistoryChallengesBinding {
  /**
   * Four binding slots. Slot 0, the root, includes the view_sleeping layout, and that layout's
   * binding lands in slot 2.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(0, new String[] {"view_sleeping"}, new int[] {2}, new int[] {R.layout.view_sleeping});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_view, 3);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set. Bit 0x1 marks a header change, 0x2 a new view model and 0x4 a full
   * invalidation.
   */
  private long dirtyFlags = -1L;

  public ChallengesHistoryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ChallengesHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, id 0, which onFieldChange treats as the included header binding.
    super(bindingComponent, root, 1
        , (NotTouchableLoadingView) bindings[3]
        , (PaginationRecyclerView) bindings[1]
        , (SingleTextBinding) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.challengesList.setTag(null);
    // Makes this binding the header's container, so the header is executed from executeBindings
    // below.
    setContainedBinding(headerBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The header gets the same owner, so both bindings observe under one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a setter that runs during this method
      // marks work for the next pass instead of losing it.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HistoryChallengesViewModel vm = viewModel;
    ChallengesAdapter viewModelAdapter = null;

    // Mask 0x6 covers a new view model and invalidateAll. A header-only change has flags 0x1, and
    // 0x1 & 0x6 = 0, so the adapter is not re-read. A null view model yields a null adapter, which
    // is still pushed to the list.
    if ((dirtyFlags & 0x6L) != 0) {
      // read vm.getAdapter()
      viewModelAdapter = (vm != null) ? vm.getAdapter() : null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ViewBindingsKt.setAdapter(this.challengesList, viewModelAdapter);
    }
    executeBindingsOn(headerBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so earlier bits are dropped. 0x4 alone still passes the 0x6
        // mask and forces the adapter to be re-read.
        dirtyFlags = 0x4L;
    }
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingView((SingleTextBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingView(SingleTextBinding LoadingView, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets 0x1 and returns true; any other id reports no change.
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
  public void setViewModel(HistoryChallengesViewModel Vm) {
    // Setting 0x2 makes the next executeBindings read the adapter from this model.
    this.viewModel = Vm;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
