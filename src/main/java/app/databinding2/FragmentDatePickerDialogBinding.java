/*
 * Holds typed references to a date picker and its cancel and save buttons for a dialog layout.
 * inflate forwards to inflateWithComponent with the default binding component, which inflates
 * R.layout.fragment_date_picker_dialog. No view model variable is declared, so callers read the
 * chosen date from datePicker directly.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;

public abstract class FragmentDatePickerDialogBinding extends ViewDataBinding {
    @NonNull
public final ButtonView buttonCancel;

    @NonNull
public final ButtonView buttonSave;

    @NonNull
public final DatePicker datePicker;

    protected FragmentDatePickerDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ButtonView buttonCancel, ButtonView buttonSave,
        DatePicker datePicker) {
        // The two ButtonView parameters share a type, so a subclass call that swaps buttonCancel
        // and buttonSave would compile yet wire each button to the other's role.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.datePicker = datePicker;
    }

    @NonNull
    public static FragmentDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDatePickerDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The root and attachToRoot arguments go to the inflater unchanged.
        return inflateInternal(inflater, R.layout.fragment_date_picker_dialog, root, attachToRoot, bindingComponent);
    }
}
