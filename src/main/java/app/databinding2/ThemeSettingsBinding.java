/*
 * Binds a theme settings screen whose two switches, title text and theme constraint layout are
 * found by id into slots 1 to 4, with the root at slot 0. It binds no variables or expressions, so
 * a rebind only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class ThemeSettingsBinding extends FragmentSettingsScreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.accept_screen_auto_switch, 1);
    sViewsWithIds.put(R.id.description_screen_auto_title, 2);
    sViewsWithIds.put(R.id.constraintTheme, 3);
    sViewsWithIds.put(R.id.accept_screen_theme, 4);
  }

  private final ConstraintLayout rootLayout;

  /**
   * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
   */
  private long dirtyFlags = -1L;

  public ThemeSettingsBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ThemeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed as slots 1, 4, 3 and 2 (auto switch, theme switch, theme layout, title) to match the
    // superclass parameters. A cast fails if a layout view changes type.
    super(bindingComponent, root, 0
        , (SwitchCompat) bindings[1]
        , (SwitchCompat) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flag; the views keep whatever state the layout gave them.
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
    // Always false, since zero fields are observed.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
