/*
 * Binding for a history record row built on ChallengeCardBinding. It binds no variables of its
 * own; its job is to keep the included history_item_dates_layout, held as the nested
 * HistoryDatesBinding footerLayout, in step. Invalidation, pending-binding checks and execution
 * are forwarded to that nested binding, and a change it reports marks this binding dirty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;

public class HistoryRecordBinding extends ChallengeCardBinding {

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    /**
     * Eleven slots, the same count passed to mapBindings, shared by the include and the views
     * mapped by id.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray viewIds;

    static {
        // Include index 0 means the included layout sits directly under the root view, and its
        // binding goes to slot 1 of the bindings array.
        includes.setIncludes(0, new String[]{"history_item_dates_layout"}, new int[]{1}, new int[]{R.layout.history_item_dates_layout});
        viewIds = new SparseIntArray();
        // Untagged views are found by id and stored at indexes 2 to 10. These indexes must match
        // the casts in the constructor below.
        viewIds.put(R.id.view_50, 2);
        viewIds.put(R.id.barrier_end, 3);
        viewIds.put(R.id.barrier_50, 4);
        viewIds.put(R.id.history_record_info, 5);
        viewIds.put(R.id.history_title, 6);
        viewIds.put(R.id.history_author, 7);
        viewIds.put(R.id.button_status, 8);
        viewIds.put(R.id.more_button, 9);
        viewIds.put(R.id.label_not_available, 10);
    }

    public HistoryRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    private HistoryRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: local field 0 stands for the included HistoryDatesBinding.
        super(bindingComponent, root, 1,
                (Barrier) bindings[4], (Barrier) bindings[3], (ButtonView) bindings[8], (HistoryDatesBinding) bindings[1],
                (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10],
                (AppCompatImageView) bindings[9], (View) bindings[2]);
        // Links the included binding to this one so that its rebind requests go through this
        // binding.
        this.setContainedBinding(footerLayout);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHistoryDatesChanged((HistoryDatesBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks bit 1; any other field id is ignored and returns false.
     */
    private boolean onHistoryDatesChanged(HistoryDatesBinding historyDates, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being inspected because no view here takes bound data;
            // the only work is running the include.
            this.dirtyFlags = 0L;
        }
        // Runs the nested binding's pending work in this same pass instead of waiting for its own
        // scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.footerLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The row still counts as pending when its own flags are zero but the included dates
        // layout has unapplied changes.
        if (this.footerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The nested binding is invalidated as well, so a full rebind also refreshes the dates
        // layout.
        this.footerLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
