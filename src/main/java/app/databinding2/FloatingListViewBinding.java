/*
 * Binding for the floating_list_view layout, holding its loading overlay, record list and search
 * field, plus a slot for the view model. Callers get an instance from inflate, which inflates the
 * layout and returns the matching concrete binding. The concrete subclass implements setViewModel
 * and applies the model to the views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel;

public abstract class FloatingListViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final NotTouchableLoadingView loadingView;
    @NonNull
    public final RecyclerRecordsView recordsView;
    @NonNull
    public final AppCompatEditText searchText;
    // variables
    protected FloatingListsViewModel mViewModel;

    /**
     * The int goes unchanged to ViewDataBinding as the number of observable fields the binding
     * tracks. The three views are assigned once here and then stay fixed.
     */
    protected FloatingListViewBinding(Object _bindingComponent, View _root, int i, NotTouchableLoadingView loadingView2, RecyclerRecordsView recordsView2, AppCompatEditText searchText2) {
        super(_bindingComponent, _root, i);
        this.loadingView = loadingView2;
        this.recordsView = recordsView2;
        this.searchText = searchText2;
    }

    @Deprecated
    @NonNull
    public static FloatingListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds only because inflateInternal builds the binding tied to
        // R.layout.floating_list_view. When attachToParent is false, parent only supplies layout
        // parameters.
        return (FloatingListViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.floating_list_view, parent, attachToParent, component);
    }

    @NonNull
    public static FloatingListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the component currently held by DataBindingUtil as the default, so behaviour
        // follows whatever was set there.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(FloatingListsViewModel viewModel);
}
