/*
 * Binds the active-challenges screen: it exposes the add button, the list, the loading overlay and
 * the nested empty-state binding, and it carries an ActiveChallengesViewModel. A caller inflates
 * it through the static inflate methods, which pass the layout id to the data binding library. The
 * model is then supplied through setViewModel, whose body lives in a subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;

public abstract class FragmentActiveChallengesBinding extends ViewDataBinding {
    public final FloatingActionButton addChallengeButton;
    public final SingleTextBinding emptyView;
    public final NotTouchableLoadingView loadingView;
    public final RecyclerView recyclerView;
    /**
     * Nothing in this class writes the field; getViewModel returns null unless subclass code has
     * stored a model.
     */
    protected ActiveChallengesViewModel viewModel;

    protected FragmentActiveChallengesBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton addChallengeButton, NotTouchableLoadingView loadingView, RecyclerView recyclerView, SingleTextBinding emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addChallengeButton = addChallengeButton;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(ActiveChallengesViewModel viewModel);

    public ActiveChallengesViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Uses the library's default binding component and passes the parent and attach flag unchanged
     * to the four-argument overload.
     */
    public static FragmentActiveChallengesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActiveChallengesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is false, the inflater still uses root to build layout parameters for
        // the new view but does not add the view to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_active_challenges, root, attachToRoot, component);
    }
}
