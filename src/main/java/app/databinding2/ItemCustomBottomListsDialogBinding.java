/*
 * Declares the view fields and inflate helpers for a bottom-sheet list row. inflate goes through
 * inflateWithComponent to inflateInternal with the item_custom_bottom_lists_dialog layout. The
 * object returned is a subclass that implements setViewModel. The three views arrive already
 * resolved in the constructor and stay fixed for the binding's life.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel;

/**
 * Binding for the bottom-sheet list item; the generated subclass sets the view model and the bound
 * values.
 */
public abstract class ItemCustomBottomListsDialogBinding extends ViewDataBinding {
    @NonNull
public final ConstraintLayout container;

    @NonNull
public final AppCompatImageView icon;

    @NonNull
public final AppCompatTextView title;

/**
 * Holds the model for subclasses; nothing in this class reads or writes it.
 */
protected ItemCustomBottomListsDialogViewModel mViewModel;

    /**
     * _localFieldCount sizes the observer slots that the subclass registers its LiveData into.
     */
    protected ItemCustomBottomListsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, AppCompatImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static ItemCustomBottomListsDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default binding component; inflateWithComponent lets a caller pass its
        // own component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCustomBottomListsDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When attachToRoot is false, root is used only for layout parameters and the new view is
        // not added to it.
        return inflateInternal(inflater, R.layout.item_custom_bottom_lists_dialog, root, attachToRoot, bindingComponent);
    }

    /**
     * Passing null is allowed and leaves the bound values at their null or zero defaults on the
     * next pass.
     */
    public abstract void setViewModel(
            @Nullable ItemCustomBottomListsDialogViewModel viewModel);
}
