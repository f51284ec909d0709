/*
 * Binds a card layout whose dates footer is an included layout held in slot 2, inside the
 * LinearLayout at slot 1. The public constructor maps the views, and the private one passes them
 * to the base class, registers the footer binding and calls invalidateAll. A change in the footer
 * reaches onFieldChange as local field 0 and sets bit 1. executeBindings clears the flags and runs
 * only the footer's bindings, since this layout has no expressions of its own. hasPendingBindings
 * reports pending work in either binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;

/**
 * Binding for a history item whose dates row comes from an included layout; it holds no view model
 * of its own and only forwards binding work to that included binding.
 */
public class ChallengeCardBindingSw600dpImpl extends ChallengeCardBinding {

    /**
     * Shared by all instances and read only when mapBindings runs in the public constructor.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root and the dates container are not exposed by the base class, so they are kept here.
     */
    private final ConstraintLayout rootLayout;
    private final LinearLayout datesContainer;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 2, so nothing
     * reads as clean before the first bind.
     */
    private long mDirtyFlags = -1L;

    static {
        // Nine view slots in all: root 0, dates container 1, the included dates layout 2, and ids
        // 3 to 8.
        sIncludes = new IncludedLayouts(9);
        // The included dates layout sits inside view 1 and lands in slot 2, which the constructor
        // casts to HistoryDatesBinding.
        sIncludes.setIncludes(1, new String[]{"history_item_dates_layout"}, new int[]{2}, new int[]{R.layout.history_item_dates_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.history_record_info, 3);
        sViewsWithIds.put(R.id.history_title, 4);
        sViewsWithIds.put(R.id.history_author, 5);
        sViewsWithIds.put(R.id.button_status, 6);
        sViewsWithIds.put(R.id.label_not_available, 7);
        sViewsWithIds.put(R.id.more_button, 8);
    }

    public ChallengeCardBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // The returned array has 9 entries, indexed by the private constructor in the slot order
        // set up in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChallengeCardBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes here must match the sViewsWithIds table; a wrong index causes a
        // ClassCastException at inflation.
        super(bindingComponent, root, 1, null, null, (ButtonView) bindings[6], (HistoryDatesBinding) bindings[2], (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7], (AppCompatImageView) bindings[8], null);
        // Registers the included binding so its rebinds follow this one's lifecycle.
        setContainedBinding(this.footerLayout);
        // Tags on slots 0 and 1 are cleared after mapping, and setRootTag then ties the root to
        // this binding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.datesContainer = (LinearLayout) bindings[1];
        this.datesContainer.setTag(null);
        setRootTag(root);
        // Sets bit 2 and requests the first bind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Only one local field exists, so every id other than 0 is reported as no change.
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is the included dates binding; nothing else is observed.
        return onChangeDatesLayout((HistoryDatesBinding) obj, i);
    }

    private boolean onChangeDatesLayout(HistoryDatesBinding datesLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is set under the lock that executeBindings uses to read and clear the
                // flags.
                this.mDirtyFlags |= 1L;
            }
            // True asks the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the footer runs, so any footer change that arrives during the pass
            // sets bit 1 again.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.footerLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 2 left by invalidateAll, keeps this binding pending until
            // executeBindings runs.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Footer work counts as pending here, because this binding's passes are what run the
        // footer's bindings.
        if (this.footerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means "everything"; the included binding is invalidated separately because its
            // state is kept on its own.
            this.mDirtyFlags = 2L;
        }
        this.footerLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returning false means no variable id is accepted here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
