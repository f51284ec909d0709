/*
 * Binds the virtual card layout, which has no variables and no observed fields, so the binding
 * only locates its eight views and passes seven of them to the superclass. invalidateAll sets the
 * single dirty bit and requests a rebind. executeBindings just clears the flags, so after the
 * first pass hasPendingBindings returns false until the next invalidateAll.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class VirtualCardFragmentBinding extends VirtualCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Seven views are found by ID at slots 1 to 7; slot 0 is the root ConstraintLayout, whose
        // tag is cleared in the constructor.
        sViewsWithIds.put(R.id.guideline_0, 1);
        sViewsWithIds.put(R.id.textview_0, 2);
        sViewsWithIds.put(R.id.lb_user_id, 3);
        sViewsWithIds.put(R.id.bar_code_image_container, 4);
        sViewsWithIds.put(R.id.lineal_dot_animation, 5);
        sViewsWithIds.put(R.id.logoLibrary, 6);
        sViewsWithIds.put(R.id.txCondition, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VirtualCardFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VirtualCardFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. The arguments follow the superclass parameter order, not slot
        // order, so the bar_code_image_container view in slot 4 comes first and the guideline in
        // slot 1 comes second.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (velvitro.reader_kotlin.ui.virtualcard.view.LinealDotAnimation) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the single dirty bit set, so the first executeBindings clears it and
        // hasPendingBindings then returns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        // No view depends on data here, so clearing the flags is all a pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
