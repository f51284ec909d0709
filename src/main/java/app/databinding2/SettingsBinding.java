/*
 * Binds a settings screen of item rows to a SettingsViewModel, where the only data-driven view is
 * rowSecond. Its visibility follows the model's holdsSettingsVisible StateFlow<Boolean>.
 * setViewModel and flow changes set bits in mDirtyFlags under synchronized(this). executeBindings
 * takes those bits, re-registers the flow in observer slot 0, unboxes its value and passes it to
 * ViewBindingsKt.setVisible.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.records.binding.ViewBindingsKt;
import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel;

public class SettingsBinding extends FragmentSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The rows in slots 2 to 6 carry no expressions and are found by id. rowSecond, in slot 1, is
     * the bound view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_row_bookshelves, 2);
        sViewsWithIds.put(R.id.item_row_language, 3);
        sViewsWithIds.put(R.id.item_row_screen, 4);
        sViewsWithIds.put(R.id.item_recommendation, 5);
        sViewsWithIds.put(R.id.info_about, 6);
    }

    private final ConstraintLayout mboundView0;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single StateFlow slot. The two trailing nulls fill
        // superclass fields that this layout does not provide.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[5]
                , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[2]
                , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[1]
                , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[3]
                , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[4]
                , null
                , null
        );
        // Clears the binding tag used to locate rowSecond, and below the root's tag, once both are
        // held in fields.
        this.rowSecond.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside the 0x7 mask in executeBindings, so a full pass rereads the
                // flow and resets visibility.
                mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the holdsSettingsVisible flow. Any other slot returns false and
                // requests no rebind.
                return onChangeViewModelHoldsSettingsVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHoldsSettingsVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelHoldsSettingsVisible, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // Bit 0x2 forces the next pass to read the flow from the new model, or to unregister it
        // when the model is null.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses variable id 5, the same id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving mid-pass sets new
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = this.viewModel;
        boolean ViewModelHoldsVisibilityCompatThird = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelHoldsSettingsVisible = null;

        // Mask 0x7 covers all three flags, so a flow change, a new model or a full invalidation
        // all trigger the same reread. The inner check repeats the outer one.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.holdsSettingsVisible
                        viewModelHoldsSettingsVisible = viewModel.isHoldsSettingsVisible();
                    }
                // This runs even with no model, so registering null detaches any flow observed
                // from a previous model.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelHoldsSettingsVisible);


                if (viewModelHoldsSettingsVisible != null) {
                    // read viewModel.holdsSettingsVisible.getValue()
                    ViewModelHoldsVisibilityCompatThird = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelHoldsSettingsVisible.getValue());
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When the model or the flow is null, the default false is passed here.
            ViewBindingsKt.setVisible(this.rowSecond, ViewModelHoldsVisibilityCompatThird);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.holdsSettingsVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is handled. Other ids return false, and a value of the wrong type
        // fails at the cast.
        if (5 == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
