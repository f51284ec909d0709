/*
 * Holds typed references to the views of the change-password fragment layout, including a nested
 * binding for an included form, and inflates that layout with either the library's default binding
 * component or a given one. No variables or binding logic live here, and both inflate methods cast
 * whatever inflateInternal returns to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {

    public final ButtonView cancelButton;
    public final ButtonView saveButton;
    /**
     * A separate binding for the included form layout, so the form's views are reached through it
     * rather than directly through this class.
     */
    public final FormFieldsBinding passwordForm;
    public final View overlayView;
    public final ProgressBar progressBar;
    public final NestedScrollView scrollView;

    protected FragmentChangePasswordBinding(Object bindingComponent,
            View root, int localFieldCount,
            ButtonView cancelButton,
            ButtonView saveButton,
            FormFieldsBinding passwordForm,
            View overlayView,
            ProgressBar progressBar,
            NestedScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.passwordForm = passwordForm;
        this.overlayView = overlayView;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The root and attachToRoot arguments pass straight through, so with attachToRoot true the
        // inflated layout is added to root as well as returned.
        return (FragmentChangePasswordBinding)inflateInternal(inflater,
                R.layout.fragment_change_password, root, attachToRoot, component);
    }
}
