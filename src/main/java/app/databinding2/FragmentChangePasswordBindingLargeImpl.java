/*
 * Binds the large-screen change-password layout with the same eight-slot map and behaviour as the
 * default binding. The included form at slot 3 and the tagged views go to the parent class, and
 * all binding work is handed to the form. The constructor registers the form and calls
 * invalidateAll; each later pass clears dirtyFlags and runs the form's bindings. Lifecycle owner,
 * invalidation and pending checks all cascade to the form, and a change in the form's field 0 sets
 * bit 0x1.
 */
package app.databinding2;

public class FragmentChangePasswordBindingLargeImpl extends FragmentChangePasswordBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The slot numbers must agree with the casts in the private constructor: 2 ivChangePassword, 4
     * nestedScroll, 5 btnSaveData, 6 btnCancelData, 7 loading_view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight view slots; the form include sits in the content layout at index 1 and is bound at
        // slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"layout_change_password"}, new int[]{3}, new int[]{es.velvitro.cra.R.layout.layout_change_password});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.cra.R.id.ivChangePassword, 2);
        sViewsWithIds.put(es.velvitro.cra.R.id.nestedScroll, 4);
        sViewsWithIds.put(es.velvitro.cra.R.id.btnSaveData, 5);
        sViewsWithIds.put(es.velvitro.cra.R.id.btnCancelData, 6);
        sViewsWithIds.put(es.velvitro.cra.R.id.loading_view, 7);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public FragmentChangePasswordBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 8 matches the IncludedLayouts size, so slots 0 to 7 all exist for the casts in the
        // private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentChangePasswordBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observed field, local id 0, which is the included form binding.
        super(bindingComponent, root, 1, (velvitro.reader.utils.widgets.ButtonView) bindings[6], (velvitro.reader.utils.widgets.ButtonView) bindings[5], (FormFieldsBinding) bindings[3], (android.view.View) bindings[2], (android.widget.ProgressBar) bindings[7], (androidx.core.widget.NestedScrollView) bindings[4]);
        // Registers the included form so it is rebound with this binding.
        setContainedBinding(this.passwordForm);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already placed these views in the array, so their tags are cleared.
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Runs after the form is registered, so the first rebind also covers the form.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is rebind all; bit 0 is set by form changes only.
            dirtyFlags = 0x2L;
        }
        // Invalidating the included form too makes a full rebind reach it.
        passwordForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included form counts as pending here.
        if (passwordForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only one; every other id falls through to false.
                return onChangePasswordLayout((FormFieldsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePasswordLayout(FormFieldsBinding PasswordLayout, int fieldId) {
        // Any fieldId other than 0 returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The form gets the same lifecycle owner so its observers follow the same lifecycle.
        this.passwordForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound here; the flags are cleared and only the included form is
            // run.
            this.dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(passwordForm);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
