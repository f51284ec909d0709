/*
 * Holds the views of a history item and hands all binding work to its single include. The
 * include's changes set bit 0x1 through onFieldChange. invalidateAll writes 0x2 and invalidates
 * the include as well. executeBindings clears the bits and runs the include's pending bindings,
 * and hasPendingBindings stays true while either this binding or the include has work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

/**
 * Concrete binding for a history item whose only bound content is the included
 * history_item_data_layout.
 */
public class HistoryItemBindingSw720dpLandImpl extends HistoryItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: root at 0, the include at 1, and the three id'd views at 2 to 4, matching the
    // count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"history_item_data_layout"},
        new int[] {1},
        new int[] {R.layout.history_item_data_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.history_thumbnail, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.history_format, 4);
  }

  /**
   * Starts all ones so the binding counts as pending before invalidateAll narrows it.
   */
  private long dirtyFlags = -1L;

  public HistoryItemBindingSw720dpLandImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills the 5 slots, returning the include's slot as a binding object rather than
    // a view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private HistoryItemBindingSw720dpLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is observed: the included binding, handled as field 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (ChallengeCardBinding) bindings[1]
        , (AppCompatImageView) bindings[4]
        , (ThumbnailImageView) bindings[2]
        , (ProgressBar) bindings[3]
        );
    // Cleared after mapping so the root is not mapped again as a tagged view.
    this.rootLayout.setTag(null);
    // Registers the include so its changes reach onFieldChange and it rebinds with this one.
    setContainedBinding(this.includedMeta);
    // Links the root view back to this binding.
    setRootTag(root);
    // Called last, so includedMeta is assigned before invalidateAll calls into it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind; 0x1 is kept for changes in the include.
        dirtyFlags = 0x2L;
    }
    // The include keeps its own flags, so it is invalidated explicitly.
    includedMeta.invalidateAll();
    // Schedules the pass that clears 0x2 and rebinds the include.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This binding's own bits are checked before the include is asked.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the include counts as pending here too.
    if (includedMeta.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists; other ids return false.
    switch (localFieldId) {
      case 0 :
        return onHistoryDataChanged((ChallengeCardBinding) object, fieldId);
    }
    return false;
  }
  private boolean onHistoryDataChanged(ChallengeCardBinding HistoryData, int fieldId) {
    // Only fieldId 0 from the include sets 0x1; other ids trigger nothing.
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
  protected void executeBindings() {
    synchronized(this) {
        // Nothing of its own is bound, so only the flags are cleared before the include rebinds.
        this.dirtyFlags = 0;
    }
    // Runs the include's pending bindings now, inside this pass, instead of leaving them for a
    // separate rebind.
    executeBindingsOn(includedMeta);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
