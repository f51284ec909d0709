/*
 * Binds the challenges main screen by mapping a root ConstraintLayout, a tab layout and a view
 * pager out of an inflated view tree and handing them to the superclass. Pending work is tracked
 * in a dirty-flag bitmask. Two observed local fields (ids 0 and 1) set bits 0x1 and 0x2 when their
 * field 0 changes, and invalidateAll sets the mask to 32 and requests a rebind. executeBindings
 * only clears the mask, so no view property is written from it, and the three typed setters only
 * store their view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

public class ChallengesBinding extends FragmentChallengesMainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array: tab_layout to slot 1 and view_pager to slot 2.
   * The constructor reads slot 0 as the root ConstraintLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(es.velvitro.cra.R.id.tab_layout, 1);
    sViewsWithIds.put(es.velvitro.cra.R.id.view_pager, 2);
  }

  /**
   * Bitmask of pending rebinds. Starting at -1, with every bit set, makes hasPendingBindings
   * report true until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public ChallengesBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a three-slot array, which matches the highest slot index 2 used in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ChallengesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the count of local observable fields, which is why onFieldChange handles local ids
    // 0 and 1. Every view the superclass expects but this layout does not provide is passed as
    // null.
    super(bindingComponent, root, 2
        , null
        , null
        , (ConstraintLayout) bindings[0]
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , (TabLayout) bindings[1]
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , (ViewPager2) bindings[2]
        , null
        );
    // Clears the tag on this view once the mapping step has read it.
    this.layoutEmpty.setTag(null);
    setRootTag(root);
    // Sets the mask to 32 and schedules the first rebind, so construction ends with a pending
    // binding.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Only resets the mask, so a rebind marks the binding clean without touching any view.
    synchronized(this) {
      mDirtyFlags = 0;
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
        // Any non-zero value makes hasPendingBindings true; 32 sets a bit that the two change
        // handlers do not use.
        mDirtyFlags = 32L;
    }
    requestRebind();
  }

  /**
   * Handles local field 0. A change to field id 0 sets bit 0x1 and returns true, reporting a
   * change that needs a rebind. Any other field id returns false and leaves the mask alone.
   */
  private boolean onMainViewModelChanged(SingleTextBinding MainViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Works like the handler above but for local field 1, setting bit 0x2.
   */
  private boolean onHistoryViewModelChanged(SingleTextBinding HistoryViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes by local field id. For example, localFieldId 1 with fieldId 0 sets bit 0x2 and
    // returns true. Local ids other than 0 and 1 return false, and both branches cast the object
    // to SingleTextBinding.
    switch (localFieldId) {
      case 0 :
        return onMainViewModelChanged((SingleTextBinding) object, fieldId);
      case 1 :
        return onHistoryViewModelChanged((SingleTextBinding) object, fieldId);
    }
    return false;
  }

  /**
   * Each of the three setters only stores the reference; no dirty bit is set and no rebind is
   * requested.
   */
  @Override
  public void setChallengesMainViewModel(@Nullable ChallengesMainViewModel challengesMainViewModel) {
    this.challengesMainViewModel = challengesMainViewModel;
  }
  @Override
  public void setActiveChallengesViewModel(@Nullable ActiveChallengesViewModel activeChallengesViewModel) {
    this.activeChallengesViewModel = activeChallengesViewModel;
  }
  @Override
  public void setHistoryChallengesViewModel(
      @Nullable HistoryChallengesViewModel historyChallengesViewModel) {
    this.historyChallengesViewModel = historyChallengesViewModel;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
