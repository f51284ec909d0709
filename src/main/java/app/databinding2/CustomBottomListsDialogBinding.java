/*
 * Holds the views and the view-model variable for the bottom lists dialog, whose list is shown in
 * a RecyclerView under a title, a subtitle and a divider. A concrete subclass provides the mapped
 * views and implements setViewModel. Both inflate overloads end in inflateInternal with the dialog
 * layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public abstract class CustomBottomListsDialogBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat listLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final View divider;
    @Bindable
    protected velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel mViewModel;

    protected CustomBottomListsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat listLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , View divider
    ) {
        // The base class receives the observable-field count; this class only stores the view
        // references.
        super(_bindingComponent, _root, _localFieldCount);
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @NonNull
    public static CustomBottomListsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and passes the parent and attach flag through
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomBottomListsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; root may be null only if
        // attachToRoot is false.
        return ViewDataBinding.<CustomBottomListsDialogBinding>inflateInternal(inflater, R.layout.custom_bottom_lists_dialog, root, attachToRoot, component);
    }

    /**
     * Implemented by the concrete binding.
     */
    public abstract void setViewModel(@Nullable velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel ViewModel);
}
