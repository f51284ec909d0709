/*
 * Binding for a layout with six labelled fields and no bound expressions. The constructor maps the
 * views with mapBindings and passes them to the FormFieldsBinding constructor. It keeps the root,
 * clears its tag and marks the binding pending. executeBindings only resets the dirty flags, so
 * hasPendingBindings is true from construction until the first pass runs.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

/**
 * Binding for a layout with no bound expressions. It only tracks whether a rebind is pending and
 * wires the six id-tagged views into the base class.
 */
public class FormFieldsBindingImpl extends FormFieldsBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; mapBindings reads it while walking the
     * view tree.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each value is the view's slot in the bindings array. Slot 0 is the root, so ids start at
        // 1 and the array size passed to mapBindings is 7.
        sViewsWithIds.put(R.id.text_current_password, 1);
        sViewsWithIds.put(R.id.edit_old_password, 2);
        sViewsWithIds.put(R.id.text_new_password, 3);
        sViewsWithIds.put(R.id.edit_new_password, 4);
        sViewsWithIds.put(R.id.text_confirm_password, 5);
        sViewsWithIds.put(R.id.edit_confirm_new_password, 6);
    }

    /**
     * Kept only so its tag can be cleared; the base class takes the six mapped views, not the
     * root.
     */
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so the binding counts as pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * Seven slots cover the root at 0 and the six id-mapped views at 1 to 6.
     */
    public FormFieldsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FormFieldsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the local field count: nothing is observed. The casts pick array slots by
        // the numbers in sViewsWithIds, so renumbering there means changing these indexes too.
        super(bindingComponent, root, 0

                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]

                , (androidx.appcompat.widget.AppCompatEditText) bindings[4]

                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]

                , (velvitro.reader.utils.widgets.TextInputLayoutError) bindings[5]

                , (com.google.android.material.textfield.TextInputLayout) bindings[1]

                , (velvitro.reader.utils.widgets.TextInputLayoutError) bindings[3]

        );
        // Slot 0 is always the layout root in the mapped array.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag keeps the root from being taken for an unprocessed binding tag later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass, which is the only thing that clears it again.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running bindings only clears the pending
            // state.
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // The check runs under the same lock that executeBindings and invalidateAll use to write
        // the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding as pending, and hasPendingBindings tests only
            // for non-zero.
            mDirtyFlags = 1;
        }
        // Only schedules executeBindings, which resets the flag to 0 when it runs.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
