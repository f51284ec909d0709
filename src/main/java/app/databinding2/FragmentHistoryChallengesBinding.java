/*
 * Holds the views of the history challenges screen and its view model: a paginated list, a loading
 * view and the binding of an included header layout. The inflate methods build it from
 * fragment_history_challenges, and a subclass supplies setViewModel.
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
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

public abstract class FragmentHistoryChallengesBinding extends ViewDataBinding {

    public final PaginationRecyclerView challengesList;

    public final SingleTextBinding headerBinding;

    public final NotTouchableLoadingView loadingView;

    protected HistoryChallengesViewModel viewModel;

    /**
     * localFieldCount is the number of observed slots the subclass reports; the views arrive
     * already found, so this constructor only stores them.
     */
    protected FragmentHistoryChallengesBinding(Object bindingComponent, View root, int localFieldCount,
                                               NotTouchableLoadingView loadingView, PaginationRecyclerView challengesList, SingleTextBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.challengesList = challengesList;
        this.headerBinding = headerBinding;
    }

    /**
     * Uses the default binding component from DataBindingUtil; the four-argument form lets a
     * caller pass its own.
     */
    public static FragmentHistoryChallengesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHistoryChallengesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root or only uses it for
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history_challenges, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(HistoryChallengesViewModel viewModel);

    /**
     * Returns null until a subclass has stored a view model in the field.
     */
    public HistoryChallengesViewModel getViewModel() {
        return viewModel;
    }
}
