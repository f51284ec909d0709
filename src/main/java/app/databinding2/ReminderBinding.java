/*
 * Concrete binding for a reminder row. It finds the row's views by id once, hands them to the
 * typed fields of SettingsReminderRowBinding, and tracks pending work in a single dirty-flag word.
 * The layout binds no expressions, so executeBindings only clears the flags. The constructor
 * finishes with invalidateAll, which sets the flags and requests a rebind. hasPendingBindings
 * reports true from then until executeBindings runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.reminder.viewmodels.ItemReminderViewModel;

public class ReminderBinding extends SettingsReminderRowBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no id
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.motion_reminder, 1);
        sViewsWithIds.put(R.id.hour_label, 2);
        sViewsWithIds.put(R.id.txHour, 3);
        sViewsWithIds.put(R.id.titleAlarm, 4);
        sViewsWithIds.put(R.id.switch1, 5);
        sViewsWithIds.put(R.id.selectableReminderView, 6);
    }

    private long mDirtyFlags;

    public ReminderBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array: the root in slot 0 plus the six id'd views in slots
        // 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private ReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Each cast must match the slot set in sViewsWithIds. For example, hour_label is slot 2
        // and becomes the LinearLayout argument, and switch1 is slot 5 and becomes the
        // SwitchCompat. If a slot changes without its cast, construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[2], (MotionLayout) bindings[1],
                (SelectableCircle) bindings[6], (SwitchCompat) bindings[5],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        // -1L sets every bit. The invalidateAll call a few lines below then replaces it with 2.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object) null);

        // Tags the root view so the library can look up this binding from that view.
        setRootTag(root);
        invalidateAll();
    }

    // The view model is stored only; nothing in this layout is bound to it
    @Override
    public void setViewModel(ItemReminderViewModel viewModel2) {
        this.viewModel = viewModel2;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The lock matches invalidateAll and hasPendingBindings, which read and write the same
            // flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The rebind is requested outside the lock, after the flags are set.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
