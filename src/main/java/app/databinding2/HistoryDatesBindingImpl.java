/*
 * Maps a history date-range layout into eight slots, the root plus seven id-mapped views, and
 * hands them to the base class. No values are bound: invalidateAll marks one pending bit,
 * hasPendingBindings reports it, and executeBindings only clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class HistoryDatesBindingImpl extends HistoryDatesBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id's number is its slot in the mapped array, and the private constructor relies on
    // these positions when it casts the views and passes them on.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dates_guide, 1);
    sViewsWithIds.put(R.id.start_date_layout, 2);
    sViewsWithIds.put(R.id.history_label_start, 3);
    sViewsWithIds.put(R.id.history_start, 4);
    sViewsWithIds.put(R.id.end_date_layout, 5);
    sViewsWithIds.put(R.id.history_label_end, 6);
    sViewsWithIds.put(R.id.history_end, 7);
  }

  // views
  private final ConstraintLayout rootLayout2;

  public HistoryDatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The size 8 is one more than the highest slot, 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private HistoryDatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the base constructor's parameters: for example, history_end
    // sits in slot 7 and is passed third as historyEnd, while slot 1 (dates_guide) is passed first
    // as datesGuide.
    super(bindingComponent, root, 0
        , (Guideline) bindings[1]
        , (ConstraintLayout) bindings[5]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (ConstraintLayout) bindings[2]
        );
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    // Leaves one pending bit, so the binding reports work until the first pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // The field count is 0, so no observed value can request a rebind.
    switch (localFieldId) {
      default:
        return false;
        }
    }

  @Override
  protected void executeBindings() {
    // Nothing depends on a variable, so a pass only clears the pending bit.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
