/*
 * Binds a statistics layout whose six text views are found by id into slots 1 to 6, with the root
 * in slot 0. It binds no variables or expressions, so its rebind pass only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class StatisticsBinding extends TextViewsBinding {
  /**
   * No included layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.statistics_title, 1);
    sViewsWithIds.put(R.id.statistics_all, 2);
    sViewsWithIds.put(R.id.statistics_ebook, 3);
    sViewsWithIds.put(R.id.statistics_audio, 4);
    sViewsWithIds.put(R.id.statistics_video, 5);
    sViewsWithIds.put(R.id.statistics_scorm, 6);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public StatisticsBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private StatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields. Slots go in the superclass parameter order (2, 4, 3, 6, 1, 5), not
    // slot order, and reordering them would put each text view in the wrong field.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones flags with 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing to update. Clearing the flag makes hasPendingBindings false until the next
        // invalidateAll.
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever calls for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
