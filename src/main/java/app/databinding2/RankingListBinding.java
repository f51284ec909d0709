/*
 * Binds a layout whose only view is a RecyclerView at the root to the adapter of a ranking view
 * model. setRankingViewModel stores the model, sets bit 0x1, notifies property 5 and requests a
 * rebind. executeBindings then reads getAdapter() when bit 0x1 or 0x2 is set and passes it to
 * ViewBindingsKt.setAdapter. A null view model leads to a null adapter being passed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gamification.adapters.RankingAdapter;

import app.records.binding.ViewBindingsKt;

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel;

public class RankingListBinding extends FragmentRankingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No ids are mapped; the one slot holds the root RecyclerView.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 is set when the view model is replaced, and 0x2 comes from invalidateAll. Starting at
   * -1 keeps the binding pending until the first run.
   */
  private long mDirtyFlags = -1L;

  public RankingListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private RankingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    this.recyclerRanking.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    RankingAdapter rankingViewModelAdapter = null;
    // The mask is copied and cleared under the lock, so a bit set by another thread after this
    // point triggers another pass and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RankingViewModel rankingViewModel = this.rankingViewModel;
    // Example: after invalidateAll the mask is 2, and 2 & 3 is non-zero, so the adapter is read
    // and applied even if no view model was ever set, in which case it is null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (rankingViewModel != null) {
          // read RankingViewModel.adapter
          rankingViewModelAdapter = rankingViewModel.getAdapter();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingsKt.setAdapter(this.recyclerRanking, rankingViewModelAdapter);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  /**
   * With a local field count of 0, nothing is observed and nothing reports here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setRankingViewModel(@Nullable RankingViewModel RankingViewModel) {
    this.rankingViewModel = RankingViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners on this binding are notified with property id 5 before the rebind is requested.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
