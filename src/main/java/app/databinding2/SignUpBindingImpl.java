/*
 * Holds the sign-up screen's views. mapBindings fills nine slots, and the private constructor
 * hands slots 1 to 8 to the superclass and keeps the root itself. It then calls invalidateAll,
 * which marks the binding pending and requests a rebind. mDirtyFlags is the only shared state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, all under
 * synchronized(this). No view value is ever written and setViewModel schedules nothing.
 */
package app.databinding2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

/**
 * Binding for the sign-up layout. Its eight id-tagged views are slots 1 to 8 and the root is slot
 * 0, so mapBindings is called with 9.
 */
public class SignUpBindingImpl extends SignUpBinding {
    
    /**
     * The layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // None of these views is bound by tag, so every child view comes from this id map.
        sViewsWithIds.put(R.id.container_register_view, 1);
        sViewsWithIds.put(R.id.register_library_list, 2);
        sViewsWithIds.put(R.id.register_fields_list, 3);
        sViewsWithIds.put(R.id.accept_terms_and_conditions, 4);
        sViewsWithIds.put(R.id.register_button, 5);
        sViewsWithIds.put(R.id.footerLogin, 6);
        sViewsWithIds.put(R.id.container_validate_code, 7);
        sViewsWithIds.put(R.id.loadingView, 8);
    }

    /**
     * The root layout is kept here and is not handed to the superclass.
     */
    private final ConstraintLayout rootLayout;

    /**
     * -1 keeps the binding pending until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;

    public SignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // No flag is read, so the flags are cleared without taking a snapshot first.
        synchronized(this) {
                // No expression reads the view model here, so a run only resets the dirty state.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, this returns true after construction, when the flags are 2, and false
            // after one pass, when they are 0.
            if(mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one this class sets. Any non-zero value counts as pending.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered (the local field count is 0), so changes are
        // ignored.
        return false;
    }

    /**
     * The superclass parameter order differs from slot order. For example, its first argument is
     * the checkbox in slot 4 and its second the scroll view in slot 1.
     */
    private SignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast takes the slot that sViewsWithIds assigned to that id. Slots must stay in step
        // with the static map.
        super(bindingComponent, root, 0
            ,(velvitro.reader.utils.widgets.CheckBoxTermsAndConditions)bindings[4]
            ,(androidx.core.widget.NestedScrollView)bindings[1]
            ,(androidx.fragment.app.FragmentContainerView)bindings[7]
            ,(androidx.appcompat.widget.AppCompatTextView)bindings[6]
            ,(velvitro.reader.utils.widgets.NotTouchableLoadingView)bindings[8]
            ,(velvitro.reader.utils.widgets.ButtonView)bindings[5]
            ,(androidx.recyclerview.widget.RecyclerView)bindings[3]
            ,(velvitro.reader.utils.widgets.SpinnerWithTitle)bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag keeps the layout's binding tag from being matched again.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This replaces the initial -1 with 2 and requests the first pass.
        invalidateAll();
    }
    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel viewModel) {
        // Only the field is stored here. No dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
