/*
 * Binds a card layout in which an included dates footer sits inside the LinearLayout at slot 1,
 * and the remaining views are mapped by id to slots 3 to 8. After mapping, the constructor hands
 * the views to the base class, registers the footer as a contained binding and calls invalidateAll
 * to schedule the first pass. Footer changes come back through onFieldChange on local field 0 and
 * set bit 0x1. executeBindings clears the flags and only runs the footer's bindings.
 * hasPendingBindings stays true while either this binding or the footer has work left.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

/**
 * Item binding that embeds history_item_dates_layout as a child binding at slot 2 inside the
 * LinearLayout at slot 1.
 */
public class ChallengeCardBindingLandImpl extends ChallengeCardBinding {

  /**
   * Built once and shared by all instances; read by mapBindings when each instance is created.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: root 0, historyContent 1, the footer binding 2, and the id-mapped views 3 to 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The include sits under slot 1, historyContent. The included layout's binding fills slot 2 of
    // the array.
    sIncludes.setIncludes(1
        , new String[] {"history_item_dates_layout"}
        , new int[] {2}
        , new int[] {R.layout.history_item_dates_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.history_record_info, 3);
    sViewsWithIds.put(R.id.history_title, 4);
    sViewsWithIds.put(R.id.history_author, 5);
    sViewsWithIds.put(R.id.button_status, 6);
    sViewsWithIds.put(R.id.label_not_available, 7);
    // The indexes here must match the casts in the private constructor, or inflation fails with a
    // ClassCastException.
    sViewsWithIds.put(R.id.more_button, 8);
  }

  /**
   * Called when the included dates binding reports a change. Field ID 0 means any change to it,
   * and that marks bit 0 dirty.
   */
  private boolean onChangeDatesBinding(HistoryDatesBinding DatesBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Done under the same lock as executeBindings, so a change during a pass is not lost when
        // the flags are reset.
        mDirtyFlags |= 0x1L;
      }
      // True tells the base class to schedule a rebind.
      return true;
    }
      return false;
  }

  /**
   * All bits start set, and the constructor's invalidateAll then narrows them to 0x2.
   */
  private long mDirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;
  private final LinearLayout historyContent;

  public ChallengeCardBindingLandImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree once and returns a 9-element array that the private
    // constructor indexes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ChallengeCardBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves observed field 0 for the included dates binding.
    super(bindingComponent, root, 1
        , null
        , null
        , (velvitro.reader.utils.widgets.ButtonView) bindings[6]
        , (HistoryDatesBinding) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , null
        );
    // Registers the included binding, so changes to it reach onChangeDatesBinding through local
    // field 0.
    this.setContainedBinding(footerLayout);
    // Slot 0 and slot 1 are not passed to the base class, so they are held here and have their
    // mapping tags cleared.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.historyContent = (android.widget.LinearLayout) bindings[1];
    this.historyContent.setTag(null);

    // setRootTag must follow the view setup, and invalidateAll must come after footerLayout is
    // registered, because it calls into it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; 0x1 is left for footer changes reported through
        // onChangeDatesBinding.
        mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated together with this one, so both re-run on the next
    // frame.
    footerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flags are clear.
    if (footerLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // Any other local field id falls through to false, since only one field is registered.
        return onChangeDatesBinding((HistoryDatesBinding) object, fieldId);
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Reset under the lock before delegating, so footer changes during the pass set a fresh bit.
      mDirtyFlags = 0;
    }
    // This binding has no expressions of its own. It only pushes execution down to the included
    // binding.
    executeBindingsOn(footerLayout);
  }

  /**
   * A false return means no variable id is accepted here.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
