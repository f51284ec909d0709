/*
 * Holds typed references to the views of R.layout.fragment_holds: a nested binding, a RecyclerView
 * and a loading view. It inflates that layout into an optional parent. The viewModel field is
 * never set here; a concrete subclass fills it through the abstract bindViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel;

public abstract class FragmentHoldsBinding extends ViewDataBinding {
    /**
     * A binding of its own for a nested layout, so the views inside that layout are reached
     * through it rather than directly.
     */
    public final ButtonPanelBinding toolbarBinding;

    public final RecyclerView holdsList;

    public final NotTouchableLoadingView loadingView;

    protected HoldsViewModel viewModel;

    protected FragmentHoldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonPanelBinding toolbarBinding, RecyclerView holdsList,
            NotTouchableLoadingView loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.holdsList = holdsList;
        this.loadingView = loadingView;
    }

    public abstract void bindViewModel(HoldsViewModel viewModel);

    /**
     * attachToParent decides whether the inflated root is added to parent right away; when it is
     * false, parent only supplies layout params.
     */
    public static FragmentHoldsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHoldsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent, Object component) {
        return (FragmentHoldsBinding)inflateInternal(inflater, R.layout.fragment_holds, parent, attachToParent, component);
    }
}
