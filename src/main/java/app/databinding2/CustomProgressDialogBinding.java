/*
 * Abstract binding for the custom progress dialog layout, exposing its progress bar and message
 * text plus a slot for the progress view model. inflate uses the default binding component, and
 * inflateWithComponent inflates layout_custom_progress_dialog with no parent and no attachment,
 * then wraps the view in a ProgressMessageBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel;

public abstract class CustomProgressDialogBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final AppCompatTextView messageText;

    protected CustomProgressViewModel mViewModel;

    protected CustomProgressDialogBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, AppCompatTextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    public abstract void setViewModel(CustomProgressViewModel viewModel);

    public static CustomProgressDialogBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomProgressDialogBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // The component argument is cast to DataBindingComponent, so a non-null object of another
        // type fails with ClassCastException; with a null parent, the layout params of the
        // layout's root are not applied.
        return new ProgressMessageBinding((androidx.databinding.DataBindingComponent) bindingComponent, inflater.inflate(R.layout.layout_custom_progress_dialog, (null), (false)));
    }
}
