/*
 * Abstract base for the deactivate screen's binding. It holds typed references to its loading
 * view, list, header text and two plain views, plus a nullable DeactivateViewModel that a subclass
 * stores through setViewModel. The static inflate methods inflate R.layout.fragment_deactivate and
 * return the binding created for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel;

public abstract class DeactivateBinding extends ViewDataBinding {

    public final NotTouchableLoadingView loadingView;

    public final RecyclerView recyclerView;

    public final AppCompatTextView headerText;

    public final View separatorView;

    public final View overlayView;

    /**
     * Stored by the subclass's setViewModel; it stays null until one is set.
     */
    @Nullable
    protected DeactivateViewModel viewModel;
    protected DeactivateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NotTouchableLoadingView loadingView
        , RecyclerView recyclerView
        , AppCompatTextView headerText
        , View separatorView
        , View overlayView
    ) {
        super((Object) _bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.separatorView = separatorView;
        this.overlayView = overlayView;
    }
    public abstract void setViewModel(@Nullable DeactivateViewModel viewModel);

    public DeactivateViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DeactivateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form using the default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeactivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the root view. The
        // cast requires the layout's binding to extend DeactivateBinding.
        return (DeactivateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deactivate, null, false, bindingComponent);
    }

}
