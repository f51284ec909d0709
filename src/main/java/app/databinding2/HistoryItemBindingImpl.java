/*
 * Binds one history list item whose only bound content is an included layout; the three id-mapped
 * views carry no expressions. The constructor casts the mapped slots into the base fields and
 * attaches the include as a contained binding, so a change in it reaches onFieldChange as local
 * field 0 and sets bit 1. invalidateAll writes bit 2 and invalidates the include. executeBindings
 * clears the bits and runs the include's pending bindings, and hasPendingBindings reports work
 * pending on either side.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

/**
 * Binding for the history item layout; one included layout at child index 1 plus three plain views
 * found by id.
 */
public class HistoryItemBindingImpl extends HistoryItemBinding  {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views found by id rather than by binding tag; each value is that view's slot in the mapped
     * array.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS;
    // Pending-change bits; -1 keeps everything dirty until the first bind
    private long dirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under root index 0 and lands at child slot 1, so the constructor casts
        // childBinding[1] to the included binding.
        INCLUDES.setIncludes(0, new String[] {"history_item_data_layout"}, new int[] {1}, new int[] {R.layout.history_item_data_layout});
        SPARSE_VIEW_IDS = new SparseIntArray();
        // The constructor casts slot 2 to ThumbnailImageView, slot 3 to ProgressBar and slot 4 to
        // AppCompatImageView.
        SPARSE_VIEW_IDS.put(R.id.history_thumbnail, 2);
        SPARSE_VIEW_IDS.put(R.id.progress_bar, 3);
        SPARSE_VIEW_IDS.put(R.id.history_format, 4);
    }

    public HistoryItemBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // 5 is the size of the child array: root, one include and the three ids mapped above
        // (slots 2 to 4).
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, SPARSE_VIEW_IDS));
    }

    private boolean onChangeHistoryItemData(ChallengeCardBinding HistoryItemData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 marks the included layout as changed; only field id 0 counts, any other id
                // is ignored.
                dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared without being read, because any set bit leads to the same single call below.
            this.dirtyFlags = 0L;
        }

        // This binding has no expressions of its own; it only clears its bits and lets the include
        // run its own pending bind.
        ViewDataBinding.executeBindingsOn(includedMeta);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The -1 from the field initializer also counts, so a fresh binding reports pending
            // work.
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Still dirty if the include has pending work even when this binding has none.
        if (includedMeta.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the "rebind everything" bit; it replaces rather than ORs the current flags.
            dirtyFlags = 2L;
        }

        // The include keeps its own dirty flags, so it is invalidated separately for a full rebind
        // to reach its views.
        includedMeta.invalidateAll();
        // Schedules the pass that clears bit 2 and runs the include.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is observed; other ids mean no change.
        if (localFieldId != 0) {
            return false;
        }

        return onChangeHistoryItemData((ChallengeCardBinding)object, fieldId);
    }

    private HistoryItemBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object childBinding[]) {
        // The 1 reserves the single observed local field, which the include uses.
        super(component, view, 1
                , (ConstraintLayout) childBinding[0]
                , (ChallengeCardBinding)childBinding[1]
                , (AppCompatImageView)childBinding[4]
                , (ThumbnailImageView)childBinding[2]
                , (ProgressBar)childBinding[3]
        );
        // Clearing the tag stops the root from being treated again as a bound view.
        this.rootLayout.setTag(null);
        // The include must be attached before y() so its own invalidation reaches this parent.
        setContainedBinding(this.includedMeta);
        // Links the root view back to this binding.
        setRootTag(view);
        // Called last so includedMeta is assigned before invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
