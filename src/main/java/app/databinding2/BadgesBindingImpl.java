/*
 * Binds a badges screen: the layout is mapped once into an array of views, and the only bound
 * value, the adapter taken from the view model, is pushed into the recycler view. Setters and
 * invalidateAll record what changed as bits in mDirtyFlags and ask for a rebind. executeBindings
 * later reads and clears those bits under the same lock, and it re-applies the adapter whenever
 * bit 0x1 (view model) or 0x2 (full invalidate) is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import app.records.binding.ViewBindingsKt;
import gamification.adapters.ItemBadgeGroupAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel;

public class BadgesBindingImpl extends FragmentBadgesBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Id-mapped views land in slots 2 and 3; slot 0 is the root, and slot 1, the recycler view,
    // has no id entry and is located by its tag during mapping.
    sViewsWithIds.put(R.id.view_disconnection, 2);
    sViewsWithIds.put(R.id.loading_view, 3);
  }

  // views
  private final ConstraintLayout rootLayout;

  public BadgesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Four slots: the root, the recycler view and the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BadgesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (NotTouchableLoadingView) bindings[3]
        , (RecyclerView) bindings[1]
        , (View) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The tags only serve to locate the views while mapping, so they are cleared once the fields
    // hold the views.
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Starting with the full-invalidate bit makes the first executeBindings set the adapter even
    // if no view model is ever given; the adapter is then null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so a full invalidate replaces any partial bits, and
        // 0x2 falls inside the 0x3 mask that executeBindings tests.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit left set means executeBindings has not yet consumed a change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a field count of 0 no observable fields are registered, so no change report leads to a
    // rebind.
    switch (localFieldId) {
      default:
        return false;
        }
    }
  @Override
  public void setViewModel(BadgesViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 marks the view model as changed; for example, the flags are 0x2 after
      // construction, and this makes them 0x3 until the next executeBindings clears them.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under one lock means a bit from a concurrent setter either lands
      // before the snapshot or stays for the next pass, so it is never lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BadgesViewModel viewModel = this.viewModel;
    ItemBadgeGroupAdapter viewModelAdapter = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null view model leaves the adapter null, and that null is still passed to setAdapter
        // below.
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
