/*
 * Binds the change-password screen. It maps an eight-slot view tree, passes the included form
 * binding and the id-tagged views to the parent class, and forwards all remaining work to that
 * form. The constructor registers the form as contained and calls invalidateAll, which sets the
 * rebind-all bit, invalidates the form and requests a rebind. Each later executeBindings clears
 * this binding's flags and runs the form's bindings. setLifecycleOwner, invalidateAll and
 * hasPendingBindings all cascade to the form, so parent and child stay in step, and a change in
 * the form arrives as local field 0 and sets bit 0x1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

/**
 * Binding for the change-password fragment, which includes layout_change_password as the
 * changePassword binding inside mContainer.
 */
public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {

    /**
     * Shared by every instance and filled once in the static block, before any constructor passes
     * it to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final ConstraintLayout mContainer;
    // pending rebind flags
    private long mDirtyFlags = -1L;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits under the view at index 1 (mContainer), and its binding is stored at
        // index 3.
        sIncludes.setIncludes(1, new String[]{"layout_change_password"}, new int[]{3}, new int[]{R.layout.layout_change_password});
        // Maps each id-tagged view to its slot in the bindings array. These are slots 2 and 4 to
        // 7; slots 0, 1 and 3 hold the root, the container and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivChangePassword, 2);
        sViewsWithIds.put(R.id.nestedScroll, 4);
        sViewsWithIds.put(R.id.btnSaveData, 5);
        sViewsWithIds.put(R.id.btnCancelData, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
    }

    public FragmentChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 8 slots, which the private constructor
        // casts by index. The 8 matches the IncludedLayouts size, so every slot from 0 to 7
        // exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private boolean onChangeChangePassword(@Nullable FormFieldsBinding passwordForm, int fieldId) {

        // Only fieldId 0 marks the form dirty. Returning true tells the base class a rebind is
        // needed; returning false drops the change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner down so LiveData inside the included form is observed with
        // the same owner.
        this.passwordForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No own bindings to apply; flags are cleared and the work passes to the included
            // binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(passwordForm);
    }
    /* flag mapping
        flag 0 (0x1L): changePassword
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included binding, so the parent does not count as idle
        // while the child still needs binding.
        if (passwordForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any 0x1 bit set earlier is replaced. executeBindings
                // never tests single bits here.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before the parent's rebind request, so executeBindingsOn has
        // work to apply.
        passwordForm.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id returns false and the change is ignored.
                return onChangeChangePassword((FormFieldsBinding) object, fieldId);
        }
        return false;
    }
    private FragmentChangePasswordBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The 1 is the local field count; field 0 is the included changePassword binding handled
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (velvitro.reader.utils.widgets.ButtonView) bindings[6]
            , (velvitro.reader.utils.widgets.ButtonView) bindings[5]
            , (FormFieldsBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            );
        // Registers the include as a child so its bindings follow this parent's rebind passes.
        this.setContainedBinding(this.passwordForm);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags are cleared once mapBindings has used them to fill the array.
        this.mRootLayout.setTag(null);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mContainer.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, because invalidateAll uses passwordForm and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
