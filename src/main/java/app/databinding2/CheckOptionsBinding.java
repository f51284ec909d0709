/*
 * Maps a layout with two check boxes and two text labels under a root ConstraintLayout, passes the
 * four views to the superclass and keeps the root in a private field. There are no observed fields
 * and no variables, so the dirty mask only moves between 1 after invalidateAll and 0 after
 * executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class CheckOptionsBinding extends DialogMenuFilterChallengeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots alternate between check box and label: check_manager 1, check_text_manager 2, check_own
   * 3, check_text_own 4. The constructor passes them in the order 1, 3, 2, 4 to match the
   * superclass parameters.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.check_manager, 1);
    sViewsWithIds.put(R.id.check_text_manager, 2);
    sViewsWithIds.put(R.id.check_own, 3);
    sViewsWithIds.put(R.id.check_text_own, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 so the binding reads as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public CheckOptionsBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 plus the four views mapped by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CheckOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        , (CheckBox) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        );
    // The root is held only here, not in the superclass, and its tag is cleared once mapping is
    // done.
    this.rootLayout = (ConstraintLayout) bindings[0];this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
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
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * With zero local fields nothing is observed, so every change report returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
