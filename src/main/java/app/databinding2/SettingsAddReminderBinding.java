/*
 * Maps a reminder form layout (time picker, labels, day widget, name field and two buttons) into
 * the typed fields of FragmentSettingsAddReminderBinding without binding any data. setViewModel
 * only stores the reference: it sets no flag and requests no rebind. executeBindings just clears
 * the flags, so the stored view model changes no view from this class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel;

public class SettingsAddReminderBinding extends FragmentSettingsAddReminderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final ConstraintLayout mRootView0;
    // We use a bitwise operation to map each binding index to its bit in the flag.
    private long mDirtyFlags = -1L;

    public SettingsAddReminderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private SettingsAddReminderBinding(DataBindingComponent bindingComponent, View root0, Object[] _bindings) {
        // No observed fields; the view arguments follow the parent's order, so the first is slot 9
        // (btnCancel) and the last is slot 2 (timePicker).
        super(bindingComponent, root0, 0,
                (velvitro.reader.utils.widgets.ButtonView) _bindings[9],
                (velvitro.reader.utils.widgets.ButtonView) _bindings[8],
                (velvitro.reader.settings.view.widget.DayOfWeekWidget) _bindings[5],
                (androidx.appcompat.widget.AppCompatEditText) _bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[3],
                (android.widget.TimePicker) _bindings[2] );
        this.mRootView0 = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mRootView0.setTag(null);
        setRootTag(root0);
        // invalidate all
        invalidateAll();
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
            // 0x2 is the only bit set here.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable SettingsAddReminderViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock; there are no expressions to apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        INCLUDES = null;
        // Each id's slot must match the cast in the private constructor; for example, timePicker
        // in slot 2 is cast to TimePicker.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.labelTimer, 1);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.timePicker, 2);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.timeAlarm, 3);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.labelRepeat, 4);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.dayWidget, 5);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.labelName, 6);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.editName, 7);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.btnSave, 8);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.btnCancel, 9);
    }

    /**
     * Returns false for every id, so no variable is accepted by id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
