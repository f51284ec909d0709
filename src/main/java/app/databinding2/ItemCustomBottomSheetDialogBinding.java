/*
 * Abstract data-binding class for the custom bottom sheet dialog item layout: it holds the three
 * views found in that layout and a view model that a concrete subclass binds through setViewModel.
 * Callers use inflate, which hands the default binding component to inflateWithComponent, and the
 * framework's inflateInternal creates the concrete subclass for the layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel;

public abstract class ItemCustomBottomSheetDialogBinding extends ViewDataBinding {
    public final LinearLayoutCompat container;
    public final AppCompatImageView closeImage;
    public final AppCompatTextView titleText;

    /**
     * Stays null until setViewModel is called; it is protected so the concrete subclass can read
     * it when it binds.
     */
    protected ItemCustomBottomSheetDialogViewModel viewModel;

    protected ItemCustomBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 LinearLayoutCompat container,
                                                 AppCompatImageView closeImage,
                                                 AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.closeImage = closeImage;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ItemCustomBottomSheetDialogViewModel viewModel);

    /**
     * With attachToRoot true the inflated layout is added to root; as with LayoutInflater, root
     * may be null only when attachToRoot is false.
     */
    public static ItemCustomBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCustomBottomSheetDialogBinding inflateWithComponent(LayoutInflater inflater,
                                                                          ViewGroup root,
                                                                          boolean attachToRoot,
                                                                          Object _bindingComponent) {
        // Returns the binding the framework builds for item_custom_bottom_sheet_dialog, cast to
        // this type; _bindingComponent is passed on to it for custom binding adapters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_bottom_sheet_dialog, root, attachToRoot,
                _bindingComponent);
    }
}
