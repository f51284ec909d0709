/*
 * Binds the change password screen, with the password form included as toolbarLayout in slot 2,
 * nested under the inner ConstraintLayout. This layout has no expressions of its own. Each pass
 * clears the local flags and runs the form's bindings, and setLifecycleOwner and invalidateAll are
 * passed on to the form as well. Form changes arrive as local field 0 and set bit 1, while a full
 * rebind uses bit 4. setViewModel only stores the model, so setting it schedules no rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel;

/**
 * Binding for the change password screen; the included form is bound as toolbarLayout.
 */
public class ChangePassBindingImpl extends ChangePassBinding  {
    /**
     * Describes the single include; shared by all instances and read by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots 3 to 8, which the private constructor casts by index.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS;
    /**
     * Slot 1, held here because the base class receives only the named views.
     */
    private final ConstraintLayout mboundView1;
    private final NestedScrollView mboundView0;
    // Pending-change bits; -1 keeps everything dirty until the first bind
    private long dirtyFlags = -1L;

    static {
        // Nine slots: scroll view 0, inner layout 1, form binding 2, id-mapped views 3 to 8.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        // The include is nested under child 1, not the root, and fills child slot 2.
        INCLUDES.setIncludes(1, new String[] {"layout_change_password"}, new int[] {2}, new int[] {R.layout.layout_change_password});
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.user_photo, 3);
        SPARSE_VIEW_IDS.put(R.id.txtUserName, 4);
        SPARSE_VIEW_IDS.put(R.id.txtSecurity, 5);
        SPARSE_VIEW_IDS.put(R.id.btnCancel, 6);
        SPARSE_VIEW_IDS.put(R.id.btnSave, 7);
        SPARSE_VIEW_IDS.put(R.id.loading_view, 8);
    }

    public ChangePassBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // 9 slots: root scroll view, inner layout, include and six views mapped by id.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, INCLUDES, SPARSE_VIEW_IDS));
    }

    /**
     * Field id 0 stands for any change to the form binding; other ids are ignored.
     */
    private boolean onChangeLayoutChangePassword(FormFieldsBinding LayoutChangePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 is set under the same lock that executeBindings uses to clear the flags.
                dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base call runs first so this binding has its owner before the form is given the same
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        // The include must share the lifecycle owner or its LiveData bindings would not update.
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset before delegating, so a form change during the pass sets bit 1 again.
            this.dirtyFlags = 0L;
        }

        // No expressions of its own; the pending bind is forwarded to the include.
        ViewDataBinding.executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the form keeps this binding pending, even when its own flags are zero.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is the full rebind bit; bit 1 is reserved for include changes.
            dirtyFlags = 4L;
        }

        // The form keeps its own flags, so it is invalidated explicitly to make the full rebind
        // reach it.
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }

        return onChangeLayoutChangePassword( (FormFieldsBinding)object, fieldId);
    }

    private ChangePassBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object childBinding[]) {
        // Local field count 1 reserves field 0 for the included form binding.
        super(component, view, 1
                , (ButtonView) childBinding[6]
                , (ButtonView) childBinding[7]
                , (FormFieldsBinding)childBinding[2]
                , (NotTouchableLoadingView) childBinding[8]
                , (AppCompatTextView) childBinding[5]
                , (AppCompatTextView) childBinding[4]
                , (CircleUserPhoto) childBinding[3]
        );
        // Registers the form so its changes come back through onFieldChange on field 0.
        setContainedBinding(this.toolbarLayout);
        // The two root views are kept privately since they are not exposed by the base class.
        this.mboundView0 = (NestedScrollView) childBinding[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) childBinding[1];
        this.mboundView1.setTag(null);
        // setRootTag follows the view setup, and invalidateAll comes last because it calls
        // toolbarLayout.invalidateAll.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(ChangePassViewModel viewModel) {
        // Only stores the view model; no bits are set and no rebind is requested, since nothing
        // here reads it.
        this.mViewModel = viewModel;
    }

    /**
     * A false return means no variable id is accepted through this generic path.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
