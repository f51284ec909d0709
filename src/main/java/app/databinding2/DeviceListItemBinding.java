/*
 * Binds a device list row to an ItemDeactivateDeviceViewModel. inflate supplies the default
 * binding component to inflateWithComponent, which inflates the device list item layout,
 * optionally attaches it to parent, and casts the result. The constructor then holds the
 * deactivate button, the root ConstraintLayout and the icon, name, date and status views as final
 * fields. Binding the model is left to a subclass's setViewModel, and no getter for it is offered
 * here.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.ItemDeactivateDeviceViewModel;

public abstract class DeviceListItemBinding extends ViewDataBinding {

    public final ButtonView deactivateButton;
    public final ConstraintLayout root;
    public final AppCompatImageView deviceIcon;
    public final AppCompatTextView deviceName;
    public final AppCompatTextView deviceDate;
    public final AppCompatTextView deviceStatus;
    protected ItemDeactivateDeviceViewModel mViewModel;

    public static DeviceListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceListItemBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // With attachToParent false, parent is used only to build layout parameters for the row,
        // and the row is returned unattached.
        DeviceListItemBinding deviceListItemBinding = (DeviceListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.device_list_item_layout, parent, attachToParent, bindingComponent);
        return deviceListItemBinding;
    }

    /**
     * Each view argument is stored as passed, with no null checks, so a field holds whatever the
     * caller supplied.
     */
    protected DeviceListItemBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ButtonView deactivateButton
            , ConstraintLayout root, AppCompatImageView deviceIcon
            , AppCompatTextView deviceName
            , AppCompatTextView deviceDate
            , AppCompatTextView deviceStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deactivateButton = deactivateButton;
        this.root = root;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.deviceDate = deviceDate;
        this.deviceStatus = deviceStatus;
    }

    public abstract void setViewModel(ItemDeactivateDeviceViewModel viewModel);
}
