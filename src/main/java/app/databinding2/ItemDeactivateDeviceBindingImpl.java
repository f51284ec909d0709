/*
 * Binds one device row to a view model whose status and device title LiveData are shown as text in
 * two views. Emissions and setViewModel set bits in mDirtyFlags (0x1 status, 0x2 title, 0x4 view
 * model) and request a rebind. executeBindings takes and clears those bits and refreshes only the
 * text whose mask matches. The three views found by id are passed to the superclass, but this
 * class binds no value or listener to them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.ItemDeactivateDeviceViewModel;

/**
 * The DeviceListItemBinding constructor receives the six mapped views.
 */
public class ItemDeactivateDeviceBindingImpl extends DeviceListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views are mapped by id because no value is bound to them; they fill indices
        // 3, 4 and 5.
        sViewsWithIds.put(R.id.imageDevice, 3);
        sViewsWithIds.put(R.id.textStatus, 4);
        sViewsWithIds.put(R.id.btnDeactivate, 5);
    }

    // One bit per observed value still to be bound; -1 forces a full first bind.
    private long mDirtyFlags = -1L;

    public ItemDeactivateDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped: index 0 is the root layout, indices 1 and 2 are the bound text
        // views, and indices 3 to 5 are the ones found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDeactivateDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (ButtonView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[1]
        );
        this.root.setTag(null);
        this.deviceStatus.setTag(null);
        this.deviceName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field id 0 on the status LiveData sets bit 0x1, and returning true makes the base class
     * schedule a rebind.
     */
    private boolean onChangeModelStatus(LiveData<String> modelStatus, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }

        return false;
    }

    /**
     * Same as the status handler, but sets bit 0x2 for the device title.
     */
    private boolean onChangeModelTitleDevice(LiveData<String> modelTitleDevice, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks every value dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both the 0xd and 0xe masks, so this one bit rebinds both texts;
            // assigning it drops any finer bits already pending, which the full pass covers
            // anyway.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the status slot and 1 the title slot, as registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeModelStatus((LiveData<String>) object, fieldId);
            case 1:
                return onChangeModelTitleDevice((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(ItemDeactivateDeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Id 5 is the same one that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets emissions that arrive mid-pass set
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> modelStatus = null;
        String modelStatusValue = null;
        LiveData<String> modelTitleDevice = null;
        String modelTitleDeviceValue = null;
        ItemDeactivateDeviceViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means a status change, a view model change or a full rebind; a title emission
            // sets only 0x2, which skips this block and leaves the status text and its observer
            // untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.getStatus() : null
                    modelStatus = viewModel != null ? viewModel.getStatus() : null;
                    // Re-registration moves observation to the current model's LiveData; a null
                    // model leaves slot 0 unobserved and the status value null.
                    updateLiveDataRegistration(0, modelStatus);


                if (modelStatus != null) {
                    // read viewModel.status.getValue()
                    modelStatusValue = modelStatus.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null ? viewModel.getTitleDevice() : null
                    modelTitleDevice = viewModel != null ? viewModel.getTitleDevice() : null;
                    updateLiveDataRegistration(1, modelTitleDevice);


                if (modelTitleDevice != null) {
                    // read viewModel.titleDevice.getValue()
                    modelTitleDeviceValue = modelTitleDevice.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Sets the value read above, so a null view model or a null LiveData value passes null
            // text.
            TextViewBindingAdapter.setText(this.deviceStatus, modelStatusValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.deviceName, modelTitleDeviceValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            // Any other variable id returns false, telling the caller this binding has no such
            // variable.
            setViewModel((ItemDeactivateDeviceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
