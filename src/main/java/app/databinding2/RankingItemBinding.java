/*
 * Abstract data-binding base for a ranking list item: it holds the item's seven views and a
 * view-model field, and leaves setViewModel to subclasses.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingItemViewModel;

public abstract class RankingItemBinding extends ViewDataBinding {

    /**
     * _localFieldCount goes to the base class for the subclass's observed fields; each view is
     * stored exactly as passed in.
     */
    protected RankingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , AppCompatImageView imageFirst
            , AppCompatImageView imageSecond
            , AppCompatTextView textPosition
            , AppCompatTextView textName
            , AppCompatTextView textScore
            , AppCompatTextView textUsers
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.textPosition = textPosition;
        this.textName = textName;
        this.textScore = textScore;
        this.textUsers = textUsers;
    }





    public abstract void setViewModel(RankingItemViewModel viewModel);


    public final ConstraintLayout rootLayout;
    public final AppCompatImageView imageFirst;
    public final AppCompatImageView imageSecond;
    public final AppCompatTextView textPosition;
    public final AppCompatTextView textName;
    public final AppCompatTextView textScore;
    public final AppCompatTextView textUsers;
    /**
     * Assigned by the subclass's setViewModel; protected so that subclass can read it when
     * binding.
     */
    protected RankingItemViewModel viewModel;

    public static RankingItemBinding inflate(LayoutInflater inflater,  ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with whatever component DataBindingUtil
        // currently holds as default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RankingItemBinding inflate(LayoutInflater inflater,  ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the ranking item layout and casts the resulting binding; with attachToRoot true
        // the view is added to root, as with LayoutInflater.
        return (RankingItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gamification_ranking_items, root, attachToRoot, component);
    }
}
