/*
 * Binds the challenges screen: it hands the active and history view models' adapters to two
 * recycler views, wires the add image to the active model, and drives two included view_sleeping
 * layouts. Each setter or included-layout change ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose mask matches. Bit 0x20 is the full-invalidate bit, and the initial -1 marks every bit
 * dirty so the first pass binds everything. Included bindings are invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.records.binding.ViewBindingsKt;
import app.challenges.ChallengesAdapter;
import es.velvitro.cra.R;
import app.listeners.ItemClickListener;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

public class ChallengesMainBinding extends FragmentChallengesMainBinding implements ItemClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Describes the included layouts for mapBindings: 26 binding slots in all, with one
    // view_sleeping layout in slot 7 under the view in slot 1 and another in slot 6 under the view
    // in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    sIncludes.setIncludes(1, new String[] { "view_sleeping" }, new int[] { 7 }, new int[] { R.layout.view_sleeping });
    sIncludes.setIncludes(4, new String[] { "view_sleeping" }, new int[] { 6 }, new int[] { R.layout.view_sleeping });
    // Views that have an id but no binding expression get slots 8 to 25, so the constructor can
    // take them from the mapped array by index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvPromptActiveChallenge, 8);
    sViewsWithIds.put(R.id.clDataActive, 9);
    sViewsWithIds.put(R.id.tvChallengesActiveEmpty, 10);
    sViewsWithIds.put(R.id.tvPromptHistoryChallenge, 11);
    sViewsWithIds.put(R.id.ivFilterChallenges, 12);
    sViewsWithIds.put(R.id.lyHeader, 13);
    sViewsWithIds.put(R.id.ivIcon, 14);
    sViewsWithIds.put(R.id.tvPromptName, 15);
    sViewsWithIds.put(R.id.ivRemove, 16);
    sViewsWithIds.put(R.id.tvDescription, 17);
    sViewsWithIds.put(R.id.lyState, 18);
    sViewsWithIds.put(R.id.tvDaysRemaining, 19);
    sViewsWithIds.put(R.id.ivCircleState, 20);
    sViewsWithIds.put(R.id.progressBar, 21);
    sViewsWithIds.put(R.id.tvCreatedBy, 22);
    sViewsWithIds.put(R.id.tvStartDate, 23);
    sViewsWithIds.put(R.id.viewSeparateMonth, 24);
    sViewsWithIds.put(R.id.loading_view, 25);
  }

  private final NestedScrollView scrollView;

  /**
   * Click handler for the add image; the ItemClickListener reports source id 1 back to
   * onItemClick.
   */
  private final View.OnClickListener addChallengeListener;

  /**
   * Pending-change bits: 0x1 and 0x2 for changes on included-binding local fields 0 and 1, 0x4 for
   * the history view model, 0x8 for the active view model and 0x20 for a full invalidate.
   */
  private long dirtyFlags = -1L;

  public ChallengesMainBinding(DataBindingComponent bindingComponent, View root) {
    // Resolves all 26 view slots from the inflated root with the two static tables, and only then
    // does the private constructor cast them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private ChallengesMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 2 is the number of local observable fields, matching the two cases handled in
    // onFieldChange.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[9]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[20]
        , (AppCompatImageView) bindings[12]
        , (AppCompatImageView) bindings[14]
        , (AppCompatImageView) bindings[16]
        , (NotTouchableLoadingView) bindings[25]
        , (LinearLayoutCompat) bindings[13]
        , (LinearLayoutCompat) bindings[18]
        , (ProgressBar) bindings[21]
        , (RecyclerView) bindings[3]
        , (PaginationRecyclerView) bindings[5]
        , null
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[22]
        , (AppCompatTextView) bindings[19]
        , (AppCompatTextView) bindings[17]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[15]
        , (AppCompatTextView) bindings[23]
        , (SingleTextBinding) bindings[7]
        , (SingleTextBinding) bindings[6]
        , null
        , (View) bindings[24]
        );
    // Clears the tags that the bound views carried in the layout, which were used to find them
    // during mapping.
    this.layoutContent.setTag(null);
    this.layoutEmpty.setTag(null);
    this.imageAdd.setTag(null);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.recyclerView.setTag(null);
    this.paginationRecyclerView.setTag(null);
    // Links both included bindings to this one, so a rebind that either of them requests goes
    // through this binding.
    setContainedBinding(this.includeFirst);
    setContainedBinding(this.includeSecond);
    setRootTag(root);
    // Created before invalidateAll, so the first executeBindings pass can attach it under bit
    // 0x20.
    this.addChallengeListener = new ItemClickListener(this, 1);
    this.invalidateAll();
  }

  /**
   * Reports pending work if this binding has any dirty bit or either included binding has its own;
   * the lock covers only the local flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    if (this.includeSecond.hasPendingBindings()) {
        return true;
    }
    if (this.includeFirst.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x20, which every mask in executeBindings contains, so a full invalidate
        // rebinds the listener and both adapters.
        this.dirtyFlags = 32L;
    }
    // Included bindings keep their own dirty state, so they are invalidated separately.
    this.includeSecond.invalidateAll();
    this.includeFirst.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The owner is passed down so the included bindings observe with the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.includeSecond.setLifecycleOwner(lifecycleOwner);
    this.includeFirst.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by local field id: 0 goes to the first included-binding handler and 1 to the
    // second; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeActive((SingleTextBinding) object, fieldId);
      case 1 :
        return onChangeIncludeHistory((SingleTextBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludeActive(SingleTextBinding IncludeActive, int fieldId) {
    // Field id 0 marks 0x1. No mask in executeBindings tests that bit, so its effect is a rebind
    // pass, which always runs the included bindings.
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIncludeHistory(SingleTextBinding IncludeHistory, int fieldId) {
    // Same as the handler above, but with bit 0x2 for local field 1.
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Stores the model, marks bit 0x8 so executeBindings re-reads its adapter, notifies observers of
   * that variable id and schedules a rebind.
   */
  @Override
  public void setActiveChallengesViewModel(ActiveChallengesViewModel ActiveChallengesViewModel) {
    this.activeChallengesViewModel = ActiveChallengesViewModel;
    synchronized(this) {
      this.dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  /**
   * Only stores the reference: no dirty bit is set and executeBindings never reads it, so setting
   * it causes no rebind.
   */
  @Override
  public void setChallengesMainViewModel(ChallengesMainViewModel ChallengesMainViewModel) {
    this.challengesMainViewModel = ChallengesMainViewModel;
  }

  /**
   * Marks bit 0x4 so the next pass re-reads the history adapter.
   */
  @Override
  public void setHistoryChallengesViewModel(
      HistoryChallengesViewModel HistoryChallengesViewModel) {
    this.historyChallengesViewModel = HistoryChallengesViewModel;
    synchronized(this) {
      this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  /**
   * Only the add image uses this callback, so sourceId is ignored; a click before the active model
   * is set does nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View callbackArg0) {
    ActiveChallengesViewModel activeChallengesViewModel = this.activeChallengesViewModel;
    if (activeChallengesViewModel != null) {
      activeChallengesViewModel.onClickAddChallenge();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the bits under the lock, so a change made while the views are being updated
    // sets new bits for the next pass and is not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HistoryChallengesViewModel historyChallengesViewModel = this.historyChallengesViewModel;
    ActiveChallengesViewModel activeChallengesViewModel = this.activeChallengesViewModel;
    ChallengesAdapter historyChallengesViewModelAdapter = null;
    ChallengesAdapter activeChallengesViewModelAdapter = null;

    // Example: after setHistoryChallengesViewModel the bits are 0x4. 0x4 & 0x24 is nonzero, so the
    // history adapter is read and set below, while 0x4 & 0x28 and 0x4 & 0x20 are zero, leaving the
    // active list and the listener untouched.
    if ((((dirtyFlags & 0x24L) != 0) && (historyChallengesViewModel != null))) {
      historyChallengesViewModelAdapter = historyChallengesViewModel.getAdapter();
    }
    if ((((dirtyFlags & 0x28L) != 0) && (activeChallengesViewModel != null))) {
      activeChallengesViewModelAdapter = activeChallengesViewModel.getAdapter();
    }
    if ((dirtyFlags & 0x20L) != 0) {
      this.imageAdd.setOnClickListener(this.addChallengeListener);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      // With no active model, the adapter stays null and null is passed on.
      ViewBindingsKt.setAdapter(this.recyclerView, activeChallengesViewModelAdapter);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      ViewBindingsKt.setAdapter(this.paginationRecyclerView, historyChallengesViewModelAdapter);
    }
    // The included bindings are flushed on every pass, whatever bits were set.
    ViewDataBinding.executeBindingsOn(this.includeSecond);
    ViewDataBinding.executeBindingsOn(this.includeFirst);
  }

  /**
   * Returns false for every variable id, so generic setVariable calls never take effect here.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
