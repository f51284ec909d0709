/*
 * Holds typed references to every view of a challenges screen layout, together with three view
 * models whose values the layout binds. An implementing subclass finds the views after inflation
 * and passes them to the constructor, which stores each one as a final field. The two
 * SingleTextBinding fields are bindings of included layouts, not plain views. Each view model has
 * an abstract setter for the subclass to implement and a getter that returns the protected field,
 * so a getter returns null until the field is assigned. Instances come from the static inflate
 * methods.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

public abstract class FragmentChallengesMainBinding extends ViewDataBinding {

    public final ConstraintLayout layoutHeader;

    public final ConstraintLayout layoutContent;

    public final ConstraintLayout layoutEmpty;

    public final AppCompatImageView imageAdd;

    public final AppCompatImageView imageState;

    public final AppCompatImageView imageFilter;

    public final AppCompatImageView imageInfo;

    public final AppCompatImageView imageClose;

    public final NotTouchableLoadingView loadingView;

    public final LinearLayoutCompat layoutLeft;

    public final LinearLayoutCompat layoutRight;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final PaginationRecyclerView paginationRecyclerView;

    public final TabLayout tabLayout;

    public final AppCompatTextView textActiveEmpty;

    public final AppCompatTextView textCreatedBy;

    public final AppCompatTextView textCounter;

    public final AppCompatTextView textDescription;

    public final AppCompatTextView textLabel;

    public final AppCompatTextView textHistoryPrompt;

    public final AppCompatTextView textNamePrompt;

    public final AppCompatTextView textStartDate;

    public final SingleTextBinding includeFirst;

    public final SingleTextBinding includeSecond;

    public final ViewPager2 viewPager;

    public final View viewSeparator;

    /**
     * These fields are protected so the subclass can assign them in its setters and read them when
     * it binds; nothing in this class writes them.
     */
    protected ChallengesMainViewModel challengesMainViewModel;
    protected ActiveChallengesViewModel activeChallengesViewModel;
    protected HistoryChallengesViewModel historyChallengesViewModel;

    /**
     * Views are passed by position, so the subclass's call must match this order exactly. Swapping
     * two arguments of the same type, such as two AppCompatTextView values, would still compile
     * but would bind the wrong views. _localFieldCount tells the base class how many observable
     * fields the subclass tracks.
     */
    protected FragmentChallengesMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutHeader
        , ConstraintLayout layoutContent
        , ConstraintLayout layoutEmpty
        , AppCompatImageView imageAdd
        , AppCompatImageView imageState
        , AppCompatImageView imageFilter
        , AppCompatImageView imageInfo
        , AppCompatImageView imageClose
        , NotTouchableLoadingView loadingView
        , LinearLayoutCompat layoutLeft
        , LinearLayoutCompat layoutRight
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , PaginationRecyclerView paginationRecyclerView
        , TabLayout tabLayout
        , AppCompatTextView textActiveEmpty
        , AppCompatTextView textCreatedBy
        , AppCompatTextView textCounter
        , AppCompatTextView textDescription
        , AppCompatTextView textLabel
        , AppCompatTextView textHistoryPrompt
        , AppCompatTextView textNamePrompt
        , AppCompatTextView textStartDate
        , SingleTextBinding includeFirst
        , SingleTextBinding includeSecond
        , ViewPager2 viewPager
        , View viewSeparator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHeader = layoutHeader;
        this.layoutContent = layoutContent;
        this.layoutEmpty = layoutEmpty;
        this.imageAdd = imageAdd;
        this.imageState = imageState;
        this.imageFilter = imageFilter;
        this.imageInfo = imageInfo;
        this.imageClose = imageClose;
        this.loadingView = loadingView;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.paginationRecyclerView = paginationRecyclerView;
        this.tabLayout = tabLayout;
        this.textActiveEmpty = textActiveEmpty;
        this.textCreatedBy = textCreatedBy;
        this.textCounter = textCounter;
        this.textDescription = textDescription;
        this.textLabel = textLabel;
        this.textHistoryPrompt = textHistoryPrompt;
        this.textNamePrompt = textNamePrompt;
        this.textStartDate = textStartDate;
        this.includeFirst = includeFirst;
        this.includeSecond = includeSecond;
        this.viewPager = viewPager;
        this.viewSeparator = viewSeparator;
    }

    /**
     * Abstract so the subclass controls how setting this model marks bindings dirty; callers go
     * through it and do not write the field directly.
     */
    public abstract void setChallengesMainViewModel(ChallengesMainViewModel challengesMainViewModel);

    public ChallengesMainViewModel getChallengesMainViewModel() {
        return challengesMainViewModel;
    }

    public abstract void setActiveChallengesViewModel(ActiveChallengesViewModel activeChallengesViewModel);

    public ActiveChallengesViewModel getActiveChallengesViewModel() {
        return activeChallengesViewModel;
    }

    public abstract void setHistoryChallengesViewModel(HistoryChallengesViewModel historyChallengesViewModel);

    public HistoryChallengesViewModel getHistoryChallengesViewModel() {
        return historyChallengesViewModel;
    }

    /**
     * Delegates to the four-argument form with the default component. With attachToRoot true, the
     * inflated view is added to root. With false, root only supplies layout parameters and the
     * caller attaches the view later.
     */
    public static FragmentChallengesMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts an explicit binding component. The cast depends on inflateInternal returning the
     * binding that belongs to fragment_challenges_main.
     */
    @Deprecated
    public static FragmentChallengesMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentChallengesMainBinding)inflateInternal(inflater, R.layout.fragment_challenges_main, root, attachToRoot, component);
    }

}
