/*
 * Maps the language settings layout into three slots, the root, a message text view and a recycler
 * view, and passes them to the base class. The view model is only stored, and none of its values
 * is bound. The dirty-flag cycle therefore records a single pending bit, which executeBindings
 * clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel;

public class LanguageSettingsBindingImpl extends ActivitySettingsLanguageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The ids map to slots 1 and 2; slot 0 is the root, so mapBindings gets a size of 3.
    sViewsWithIds.put(R.id.settings_language_message, 1);
    sViewsWithIds.put(R.id.recycler_settings_language, 2);
  }

  // views
  private final ConstraintLayout rootLayout3;

  public LanguageSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LanguageSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base parameter order puts the recycler view from slot 2 before the text view from slot
    // 1.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout3 = (ConstraintLayout) bindings[0];
    this.rootLayout3.setTag(null);
    setRootTag(root);
    // Starts with bit 0x2 pending, so hasPendingBindings is true until the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // No observed slots exist, so nothing reported here requests a rebind.
    switch (localFieldId) {
      default:
        return false;
        }
    }
  @Override
  public void setViewModel(LanguageViewModel ViewModel) {
    // Only the field is set here: no dirty bit is raised and no rebind is requested, because no
    // view reads the view model.
    this.viewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    // No expression reads the view model, so the pass only clears the flags.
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
