/*
 * Hosts the onboarding flow: an intro panel plus a ViewPager2 of question pages, driven by an
 * OnboardingPresenter through the OnboardingView methods implemented here. onCreate binds views,
 * creates the presenter, then either asks it for a summary or finishes onboarding and loads
 * topics, depending on the "who_open_activity" extra. Question pages report answer changes through
 * QuestionFragment.Callback, which stores them in the presenter and updates the continue button.
 * Swiping is disabled, so pages change only through the return and continue buttons, and a page
 * listener swaps those buttons and refreshes the page counter. Both finish paths echo the same
 * extra back in the result.
 */
package velvitro.reader.onboarding.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.warkiz.tickseekbar.TickSeekBar;

import es.velvitro.cra.R;

import app.onboarding2.OnboardingPresenter;
import app.onboarding3.LastPageOnboardingFragment;
import app.onboarding3.OnboardingView;

import app.reader.panel.BaseActivity;

import app.analytics2.AnalyticsTracker;

import java.util.List;
import java.util.Locale;

import velvitro.reader.main.model.network.response.FormQuestion;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import app.di.ServiceLocator;

@SuppressWarnings({"WeakerAccess", "unused"})
public class OnBoardingActivity extends BaseActivity implements QuestionFragment.Callback, OnboardingView {

    @BindView(R.id.clIntro) ConstraintLayout clIntro;
    @BindView(R.id.clQuestionsContainer) ConstraintLayout clQuestionsContainer;
    @BindView(R.id.lyPageCounter) LinearLayout lyPageCounter;
    @BindView(R.id.vpQuestions) ViewPager2 vpQuestions;
    @BindView(R.id.tvUser) AppCompatTextView tvUser;
    @BindView(R.id.btStart) ButtonView btStart;
    @BindView(R.id.tvNotShowEver) AppCompatTextView tvNotShowEver;
    @BindView(R.id.close_button) AppCompatImageView btClose;
    @BindView(R.id.tvCurrentPage) AppCompatTextView tvCurrentPage;
    @BindView(R.id.tvTotalPages) AppCompatTextView tvTotalPages;
    @BindView(R.id.tvReturn) AppCompatTextView tvReturn;
    @BindView(R.id.tvContinue) AppCompatTextView tvContinue;
    @BindView(R.id.btSave) ButtonView btSave;
    @BindView(R.id.tsProgress) TickSeekBar tsProgress;
    @BindView(R.id.loadingView) NotTouchableLoadingView loadingView;

    // Created in onCreate; the click handlers and the page listener all call it, so none of them
    // may run before onCreate.
    private OnboardingPresenter presenter;
    // Built once, on the first showQuestions call; the page listener dereferences it, so no page
    // may be selected before showQuestions has run.
    private QuestionPagerAdapter pagerAdapter;

    // Fetched from the service locator when the activity object is constructed, before onCreate
    // runs.
    private AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);

    // Order matters here: onboarding is marked finished first, and only then does the presenter
    // refresh the view.
    @OnClick(R.id.btStart)
    protected void onClickBtStart(View btStart) {
        presenter.finishOnboarding();
        presenter.updateView();
    }

    @OnClick(R.id.tvNotShowEver)
    protected void onClickNotShowEver(View tvNotShowEver) {
        analytics.trackEvent("EVENT_IGNORE_ONBOARDING_FORM");
        presenter.skip();
    }

    // Closes without going through the presenter: after the analytics event, finishCancelled
    // returns RESULT_CANCELED and finishes.
    @OnClick(R.id.close_button)
    protected void onClickClose(View btClose) {
        analytics.trackEvent("EVENT_SKIP_ONBOARDING_FORM");
        finishCancelled();
    }

    // Moves back one page with animation; the page listener hides this button on page 0, so it
    // cannot step below the first page.
    @OnClick(R.id.tvReturn)
    protected void onClickReturn(View tvReturn) {
        vpQuestions.setCurrentItem(vpQuestions.getCurrentItem() - 1, true);
    }


    // Moves forward one page; on the last page the listener hides this button and shows save
    // instead, so it cannot step past the closing page.
    @OnClick(R.id.tvContinue)
    protected void onClickContinue(View tvContinue) {
        vpQuestions.setCurrentItem(vpQuestions.getCurrentItem() + 1, true);
    }

    // Save is shown only on the last page, the closing page the adapter adds after the questions.
    @OnClick(R.id.btSave)
    protected void onClickSave(View btSave) {
        analytics.trackEvent("EVENT_SEND_ONBOARDING_FORM");
        presenter.saveSelections();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }

    // Receives the page total from showQuestions, but does nothing with it; the total shown on
    // screen comes from updatePageCounter.
    public void onPagesCounted(int pageCount) {}

    public void hideReturnButton() {
        tvReturn.setVisibility(View.GONE);
    }

    public void showReturnButton() {
        tvReturn.setVisibility(View.VISIBLE);
    }

    public void hideContinueButton() {
        tvContinue.setVisibility(View.GONE);
    }

    public void showContinueButton() {
        tvContinue.setVisibility(View.VISIBLE);
    }

    public void hideSaveButton() {
        btSave.setVisibility(View.GONE);
    }

    public void showSaveButton() {
        btSave.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        ButterKnife.bind(this);
        presenter = new OnboardingPresenter(this);
        // getExtras() must be non-null. A value of 1 shows the summary, and any other value
        // finishes onboarding and loads topics; a missing key reads as 0, so it takes the second
        // path.
        if (getIntent().getExtras().getInt("who_open_activity") == 1) {
            loadInitialData();
        } else {
            presenter.finishOnboarding();
            presenter.loadTopics();
        }
        // The listener is registered after the presenter exists, since every page selection
        // queries it.
        disableSwipe();
        registerPageChangeListener();
    }

    private void loadInitialData() {
        presenter.showSummary();
    }

    private void disableSwipe() {
        vpQuestions.setUserInputEnabled(false);
    }

    // On each selection the listener sets button visibility, the continue state and the counter.
    // Example: with 3 questions the adapter has 4 pages; position 0 hides return, positions 0 to 2
    // show continue, and position 3 hides continue and shows save.
    private void registerPageChangeListener() {
        vpQuestions.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (position == 0) {
                    hideReturnButton();
                } else {
                    showReturnButton();
                }

                // The last index is the closing page, which has no question, so
                // questions.get(position) is only reached in the else branch, where each position
                // has a question.
                if (position == pagerAdapter.getItemCount() - 1) {
                    hideContinueButton();
                    showSaveButton();
                } else {
                    hideSaveButton();
                    showContinueButton();
                    // Selections are checked against the current page's question id; topics
                    // followed at this position also enable the button.
                    boolean isEnabled = presenter.hasSelections(pagerAdapter.questions.get(position).getId()) ||
                            presenter.isTopicFollowed(position);
                    updateContinueButton(isEnabled);
                }

                // The counter reads the pager's current item rather than the position argument.
                updatePageCounter();
                refreshPageState(position);
            }
        });
    }

    private void refreshPageState(int position) {
        pagerAdapter.getItemCount();
    }

    // Zero-pads to two digits using Locale.ROOT so the digits stay ASCII. Example: index 2 of 4
    // pages shows "03" and "04"; totals of 100 or more print three digits.
    private void updatePageCounter() {
        tvCurrentPage.setText(String.format(Locale.ROOT, "%02d", vpQuestions.getCurrentItem() + 1));
        tvTotalPages.setText(String.format(Locale.ROOT, "%02d", pagerAdapter.getItemCount()));
    }

    // A disabled continue button is dimmed to 38% opacity, and enabling it restores full opacity.
    private void updateContinueButton(boolean isEnabled) {
        if (isEnabled) {
            tvContinue.setEnabled(true);
            tvContinue.setAlpha(1f);
        } else {
            tvContinue.setEnabled(false);
            tvContinue.setAlpha(.38f);
        }
    }

    // Both finish methods copy the extra the activity was opened with into the result intent and
    // differ only in the result code.
    @Override
    public void finishCancelled() {
        Intent intent = new Intent();
        intent.putExtra("who_open_activity", getIntent().getExtras().getInt("who_open_activity"));
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void finishSuccessfully() {
        Intent intent = new Intent();
        intent.putExtra("who_open_activity", getIntent().getExtras().getInt("who_open_activity"));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void refreshResponses() {
    }

    @Override
    public void updateSaveButton() {
    }

    @Override
    public void showGenericError() {
        showErrorMessageRes(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    // The adapter is built only on the first call; later calls reattach it with the original list,
    // so any new list passed in is ignored. The offscreen limit equals the question count, which
    // keeps every page alive; ViewPager2 rejects a limit of 0, so the list must not be empty.
    @Override
    public void showQuestions(List<FormQuestion> questions) {
        if (pagerAdapter == null) {
            vpQuestions.setOffscreenPageLimit(questions.size());
            pagerAdapter = new QuestionPagerAdapter(this, questions);
        }

        vpQuestions.setAdapter(pagerAdapter);
        onPagesCounted(pagerAdapter.getItemCount());
        clQuestionsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideQuestions() {
        clQuestionsContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideIntro() {
        clIntro.setVisibility(View.GONE);
    }

    @Override
    public void showPageCounter() {
        lyPageCounter.setVisibility(View.VISIBLE);
    }

    // Uses INVISIBLE rather than GONE, so the counter keeps its space in the layout.
    @Override
    public void hidePageCounter() {
        lyPageCounter.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showIntro() {
        clIntro.setVisibility(View.VISIBLE);
    }

    // The ONBOARDING_DEAR_USER string serves as the format pattern, with the name as its single
    // argument.
    @Override
    public void showUserName(String name) {
        tvUser.setText(String.format(Locale.ROOT, getString(R.string.ONBOARDING_DEAR_USER), name));
    }

    // The Boolean is unboxed, so passing null throws a NullPointerException.
    @Override
    public void showLoading(Boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // Stores the answers in the presenter under the page position, then enables continue if at
    // least one answer is chosen or the page's flag is true. Example: an empty list with the flag
    // false disables continue.
    @Override
    public void onResponsesChanged(int position, List<String> responses, boolean continueButtonState) {
        presenter.setSelections(position, responses);
        boolean isEnabled = !responses.isEmpty() || continueButtonState;
        updateContinueButton(isEnabled);
    }

    // Holds the question list; FragmentStateAdapter creates the page fragments on demand from it.
    private class QuestionPagerAdapter extends FragmentStateAdapter {

        private final List<FormQuestion> questions;

        public QuestionPagerAdapter(FragmentActivity fa, List<FormQuestion> questions) {
            super(fa);
            this.questions = questions;
        }

        /**
         * The last index returns the closing fragment. Other positions get a QuestionFragment
         * preset with presenter.getTopics for that question id, or null when the list has no entry
         * at that index. Example: with 2 questions, positions 0 and 1 are question pages and
         * position 2 is the closing page.
         */
        @Override
        public Fragment createFragment(int position) {
            if (position == getItemCount() - 1) {
                return LastPageOnboardingFragment.newInstance();
            } else {
                return QuestionFragment.newInstance(
                        position,
                        questions == null || questions.size() <= position ? null :
                                presenter.getTopics(questions.get(position).getId())
                );
            }

        }

        // One page per question plus a closing page
        @Override
        public int getItemCount() {
            return questions.size() + 1;
        }
    }

}
