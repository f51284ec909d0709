/*
 * Declares the abstract binding for the history screen layout, exposing its included empty-state
 * panel, paginated list and loading overlay as final fields set once by the constructor. The
 * static inflate methods build it from the fragment_history layout, and a subclass supplies
 * setModel. getModel returns the protected model field, which stays null until a subclass assigns
 * it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel;

public abstract class FragmentHistoryBinding extends ViewDataBinding {

    public final ButtonPanelBinding historyEmpty;
    public final PaginationRecyclerView recyclerView;
    public final NotTouchableLoadingView loadingView;

    protected FragmentHistoryBinding(Object bindingComponent, View view, int localFieldCount, ButtonPanelBinding infoBinding,
                                     PaginationRecyclerView recyclerView, NotTouchableLoadingView loadingView) {
        super(bindingComponent, view, localFieldCount);
        this.historyEmpty = infoBinding;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }
    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        // Uses the default binding component from DataBindingUtil and delegates to the
        // component-taking variant.
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHistoryBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        // The cast succeeds only if the binding built for fragment_history is a
        // FragmentHistoryBinding; otherwise it throws ClassCastException.
        return (FragmentHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history,
                root, attachToParent, component);
    }

    public abstract void setModel(HistoryViewModel model);

    public HistoryViewModel getModel() {
        return model;
    }

    protected HistoryViewModel model;


}
