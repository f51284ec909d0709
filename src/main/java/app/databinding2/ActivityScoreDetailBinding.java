/*
 * Holds typed references to the views of the score detail screen and to the ScoreDetailsViewModel
 * bound to them. A concrete subclass supplies every view through the protected constructor and
 * implements setViewModel. Callers obtain an instance through inflate, which passes the default
 * binding component to inflateWithComponent. That method inflates R.layout.activity_score_detail
 * with no parent and without attaching it. The view fields are final and fixed at construction, so
 * mViewModel is the only field that can change afterwards.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel;

public abstract class ActivityScoreDetailBinding extends ViewDataBinding {
    @NonNull
public final ConstraintLayout contentLayout;

    @NonNull
public final ConstraintLayout scoreLayout;

    @NonNull
public final AppCompatTextView titleText;

    @NonNull
public final AppCompatImageView closeIcon;

    @NonNull
public final NotTouchableLoadingView loadingView;

    @NonNull
public final RecyclerView scoreList;

    @NonNull
public final AppCompatTextView totalScoreText;

    @NonNull
public final AppCompatTextView levelText;

    @NonNull
public final AppCompatTextView pointsText;

    @NonNull
public final AppCompatTextView streakText;

    @NonNull
public final AppCompatTextView rankText;

    @NonNull
public final AppCompatTextView badgeText;

    @NonNull
public final View listDivider;

    @NonNull
public final View topDivider;

/**
 * getViewModel returns this field as it stands, so it reads null until something assigns it.
 */
protected ScoreDetailsViewModel mViewModel;

    protected ActivityScoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout, ConstraintLayout scoreLayout, AppCompatTextView titleText,
        AppCompatImageView closeIcon, NotTouchableLoadingView loadingView,
        RecyclerView scoreList, AppCompatTextView totalScoreText, AppCompatTextView levelText,
        AppCompatTextView pointsText, AppCompatTextView streakText, AppCompatTextView rankText,
        AppCompatTextView badgeText, View listDivider, View topDivider) {
        // The base class receives the component, the root and the number of observed fields before
        // the view fields are stored. Each view field is final, so a view cannot be replaced after
        // construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.scoreLayout = scoreLayout;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.loadingView = loadingView;
        this.scoreList = scoreList;
        this.totalScoreText = totalScoreText;
        this.levelText = levelText;
        this.pointsText = pointsText;
        this.streakText = streakText;
        this.rankText = rankText;
        this.badgeText = badgeText;
        this.listDivider = listDivider;
        this.topDivider = topDivider;
    }

    @NonNull
    public static ActivityScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and the caller places getRoot()
        // itself.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScoreDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with false for attachToRoot means no parent's layout params are applied
        // during inflation.
        return inflateInternal(inflater, R.layout.activity_score_detail, null, false, bindingComponent);
    }

    /**
     * The concrete subclass decides how the view model's values reach the views.
     */
    public abstract void setViewModel(@Nullable ScoreDetailsViewModel viewModel);

    public ScoreDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
