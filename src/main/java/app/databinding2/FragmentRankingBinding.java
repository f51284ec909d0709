/*
 * Typed access to a ranking fragment layout with one RecyclerView and a RankingViewModel. The
 * subclass supplies the view to the constructor and implements the setter, while the getter
 * returns whatever the protected field holds, which is null until it is assigned.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel;

public abstract class FragmentRankingBinding extends ViewDataBinding {

    public final RecyclerView recyclerRanking;

    protected RankingViewModel rankingViewModel;

    protected FragmentRankingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerRanking
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerRanking = recyclerRanking;
    }

    public abstract void setRankingViewModel(RankingViewModel rankingViewModel);

    public RankingViewModel getRankingViewModel() {
        return rankingViewModel;
    }

    /**
     * Inflates fragment_ranking with the default binding component. root and attachToRoot behave
     * as in LayoutInflater, and root still supplies layout parameters when the view is not
     * attached.
     */
    public static FragmentRankingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRankingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentRankingBinding)inflateInternal(inflater, R.layout.fragment_ranking, root, attachToRoot, component);
    }


}
