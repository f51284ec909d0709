/*
 * Binds the purchase suggestions screen to a PurchaseSuggestionsViewModel. inflate adds the
 * default binding component, and inflateWithComponent inflates the layout and casts the result.
 * The constructor keeps the retry button, root, empty view, loading view and list, plus
 * loadingSleeping, which is the binding of an included layout rather than a view. Binding the
 * model is left to a subclass's setViewModel, and getViewModel reads back the protected field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.melleRix.viewmodels.PurchaseSuggestionsViewModel;

public abstract class PurchaseSuggestBinding extends ViewDataBinding {

    public final AppCompatButton retryButton;
    public final ConstraintLayout root;
    /**
     * Because this is a binding, its views are reached through its own fields. This class does not
     * pass it a lifecycle owner or run its pending bindings.
     */
    public final ButtonPanelBinding loadingSleeping;
    public final View emptyView;
    public final NotTouchableLoadingView loadingView;
    public final RecyclerView recyclerView;
    protected PurchaseSuggestionsViewModel mViewModel;

    public static PurchaseSuggestBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PurchaseSuggestBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        PurchaseSuggestBinding purchaseSuggestBinding = (PurchaseSuggestBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_purchase_suggest, parent, attachToParent, bindingComponent);
        return purchaseSuggestBinding;
    }

    protected PurchaseSuggestBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , AppCompatButton retryButton, ConstraintLayout root
            , ButtonPanelBinding loadingSleeping
            , View emptyView
            , NotTouchableLoadingView loadingView
            , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.root = root;
        this.loadingSleeping = loadingSleeping;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(PurchaseSuggestionsViewModel viewModel);

    /**
     * Returns null until something assigns mViewModel; this class never does.
     */
    public PurchaseSuggestionsViewModel getViewModel() {
        return mViewModel;
    }
}
