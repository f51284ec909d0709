/*
 * Holds typed references to the views of the onboarding screen layout and inflates that layout.
 * Both static inflate methods end in inflateInternal with R.layout.activity_on_boarding, no parent
 * and no attachment, so the returned root stands alone until the caller places it. The constructor
 * hands in the views once and keeps them in final fields. The values behind onboardingState,
 * onboardingViewModel and callback can change later: the first two through the abstract bindState
 * and bindViewModel that a concrete subclass implements, and the last through its plain setter.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.warkiz.tickseekbar.TickSeekBar;

import es.velvitro.cra.R;

import app.onboarding5.QuestionFragment;
import questionnaire.QuestionPagerAdapter;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel;

public abstract class ActivityOnBoardingBinding extends ViewDataBinding {
    public final ButtonView buttonFirst;

    public final ButtonView buttonSecond;

    public final ConstraintLayout layoutFirst;

    public final ConstraintLayout layoutSecond;

    public final ConstraintLayout layoutThird;

    public final ConstraintLayout layoutFourth;

    public final ConstraintLayout layoutFifth;

    public final AppCompatImageView imageClose;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final NotTouchableLoadingView loadingView;

    public final LinearLayout dotsContainer;

    public final TickSeekBar progressSeekBar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView textFirst;

    public final AppCompatTextView textSecond;

    public final AppCompatTextView textThird;

    public final AppCompatTextView textFourth;

    public final AppCompatTextView textFifth;

    public final AppCompatTextView textSixth;

    public final ViewPager2 pager;

    /**
     * Nothing in this class assigns it, so it stays null until a subclass stores a value,
     * typically in its bindState.
     */
    protected QuestionPagerAdapter onboardingState;

    protected OnboardingViewModel onboardingViewModel;

    /** The host that question pages report answers to (QuestionFragment finds it as its context). */
    protected QuestionFragment.QuestionCallback callback;

    /**
     * _localFieldCount tells ViewDataBinding how many observable values this binding may register
     * for change tracking. The view arguments are stored as given, with no null checks.
     */
    protected ActivityOnBoardingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ButtonView buttonFirst, ButtonView buttonSecond,
            ConstraintLayout layoutFirst, ConstraintLayout layoutSecond,
            ConstraintLayout layoutThird, ConstraintLayout layoutFourth,
            ConstraintLayout layoutFifth, AppCompatImageView imageClose,
            Guideline guidelineStart, Guideline guidelineEnd, NotTouchableLoadingView loadingView,
            LinearLayout dotsContainer, TickSeekBar progressSeekBar, AppCompatTextView titleText,
            AppCompatTextView subtitleText, AppCompatTextView textFirst,
            AppCompatTextView textSecond, AppCompatTextView textThird,
            AppCompatTextView textFourth, AppCompatTextView textFifth,
            AppCompatTextView textSixth, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.imageClose = imageClose;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.loadingView = loadingView;
        this.dotsContainer = dotsContainer;
        this.progressSeekBar = progressSeekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.pager = pager;
    }

    public abstract void bindState(QuestionPagerAdapter onboardingState);

    public abstract void bindViewModel(OnboardingViewModel onboardingViewModel);

    /**
     * Returns whatever setCallback last stored, or null if it was never called.
     */
    public QuestionFragment.QuestionCallback getCallback() {
        return callback;
    }

    /**
     * Only stores the reference: unlike a bindable variable it does not call requestRebind, so no
     * view is refreshed by this call.
     */
    public void setCallback(QuestionFragment.QuestionCallback callback) {
        this.callback = callback;
    }

    /**
     * No parent is passed, so the root's layout params are not applied from a parent at inflation
     * and the root is not attached to anything.
     */
    public static ActivityOnBoardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on inflateInternal building a subclass of this type for
     * R.layout.activity_on_boarding; any other result throws ClassCastException.
     */
    @Deprecated
    public static ActivityOnBoardingBinding inflate(LayoutInflater inflater,
            Object component) {
        return (ActivityOnBoardingBinding)inflateInternal(inflater, R.layout.activity_on_boarding, null, false, component);
    }
}
