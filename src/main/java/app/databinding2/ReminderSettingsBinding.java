/*
 * Maps the add-reminder settings layout, a ScrollView root with nine identified children, into a
 * FragmentSettingsAddReminderBinding without binding any data to them. The view model is only
 * stored, and executeBindings merely clears the dirty flag that invalidateAll sets. The views
 * therefore keep whatever state the layout and other code give them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class ReminderSettingsBinding extends FragmentSettingsAddReminderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 to 9 follow this table; slot 0 is the root ScrollView kept in scrollRoot.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.labelTimer, 1);
    sViewsWithIds.put(R.id.timePicker, 2);
    sViewsWithIds.put(R.id.timeAlarm, 3);
    sViewsWithIds.put(R.id.labelRepeat, 4);
    sViewsWithIds.put(R.id.dayWidget, 5);
    sViewsWithIds.put(R.id.labelName, 6);
    sViewsWithIds.put(R.id.editName, 7);
    sViewsWithIds.put(R.id.btnSave, 8);
    sViewsWithIds.put(R.id.btnCancel, 9);
  }

  // views
  private final ScrollView scrollRoot;
  private long mDirtyFlags = -1L;

  public ReminderSettingsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ReminderSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are in the base constructor's parameter order, e.g. slot 9 (btnCancel) before slot
    // 8 (btnSave), and each cast throws if the view at that id has another type.
    super(bindingComponent, root, 0
        , (velvitro.reader.utils.widgets.ButtonView) bindings[9]
        , (velvitro.reader.utils.widgets.ButtonView) bindings[8]
        , (velvitro.reader.settings.view.widget.DayOfWeekWidget) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.TimePicker) bindings[2]
        );
    this.scrollRoot = (android.widget.ScrollView) bindings[0];
    this.scrollRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This class uses bit 1 as its full-rebind flag; any non-zero value makes
        // hasPendingBindings true.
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
    return false;
  }

  @Override
  public void setViewModel(velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel ViewModel) {
    // Sets no dirty bit and requests no rebind; executeBindings reads nothing from the view model
    // either.
    this.viewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
