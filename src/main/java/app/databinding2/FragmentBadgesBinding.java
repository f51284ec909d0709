/*
 * Abstract binding for the badges fragment layout. It exposes the loading view, the recycler view
 * and the empty view, holds a BadgesViewModel, and leaves setViewModel to a concrete subclass.
 * Both inflate overloads end in inflateInternal with fragment_badges; the three-argument overload
 * supplies the default binding component.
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
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel;

public abstract class FragmentBadgesBinding extends ViewDataBinding {

    public final NotTouchableLoadingView loadingView;
    public final RecyclerView recyclerView;
    public final View emptyView;

    protected BadgesViewModel viewModel;

    /**
     * The view arguments are stored in the order given, so a subclass must pass the loading view,
     * the recycler view and the empty view in that order.
     */
    protected FragmentBadgesBinding(Object bindingComponent, View root, int localFieldCount,
                                    NotTouchableLoadingView loadingView,RecyclerView recyclerView, View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public static FragmentBadgesBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBadgesBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent,
                                                Object component) {
        // With attachToParent false, the parent only supplies layout params and the caller adds
        // the returned root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_badges, parent, attachToParent, component);
    }

    /**
     * The subclass implements this method to store the view model in the protected field and
     * schedule a rebind.
     */
    public abstract void setViewModel(BadgesViewModel viewModel);
}
