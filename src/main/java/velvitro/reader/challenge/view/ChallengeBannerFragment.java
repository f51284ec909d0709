/*
 * Shows one challenge as a banner. onCreateView inflates the layout and binds the annotated views
 * through ButterKnife. onViewCreated then reads the challenge parcelable from the arguments and
 * fills the title, progress bar, progress text and remaining-days label. The info icon gets a
 * listener only when a challenge is present; tapping it logs an analytics event and opens a dialog
 * whose description depends on the challenge type. Binding must run before bindChallenge, because
 * the view fields are null until ButterKnife.bind assigns them.
 */
package velvitro.reader.challenge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.analytics2.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import app.di.ServiceLocator;

import app.challenge.model.ChallengeType;

import app.model.challenge.Challenge;

import app.reader.panel.BaseToolbarFragment;

import util.AppUtils;

public class ChallengeBannerFragment extends BaseToolbarFragment {

    /**
     * These fields are assigned by ButterKnife.bind in onCreateView. They are protected rather
     * than private so that the binding class in this package can set and clear them.
     */
    @BindView(R.id.tvTitle)
    protected AppCompatTextView tvTitle;

    @BindView(R.id.tvProgress)
    protected AppCompatTextView tvProgress;

    @BindView(R.id.tvDays)
    protected AppCompatTextView tvDaysRemaining;

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    @BindView(R.id.ivInfo)
    protected AppCompatImageView ivInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_challenge_active, container, false);
        ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindChallenge();
    }

    private void bindChallenge() {
        // If the arguments bundle or the key is missing, the challenge is null. All binding below
        // is then skipped, the views keep their layout defaults, and the info icon gets no
        // listener.
        Challenge challenge = getArguments() != null ? getArguments().getParcelable("key_challenge_data") : null;
        if (challenge != null) {
            tvTitle.setText(challenge.getName());
            // setMax runs before setProgress because ProgressBar clamps progress to the current
            // max. For example, progress 150 set against the default max of 100 would be cut to
            // 100.
            int progress = AppUtils.parseIntSafe(challenge.getProgress());
            int target = AppUtils.parseIntSafe(challenge.getTarget());
            progressBar.setMax(target);
            progressBar.setProgress(progress);

            final int millisecondsInADay = 86400000;
            // The remaining time in milliseconds becomes negative once the end date has passed.
            // Integer division truncates toward zero. For example, 2.5 days left (216000000 ms)
            // gives daysRemaining 2 and a remainder of 43200000 ms, which is 12 hours.
            long resDate = (challenge.getEndDate() - System.currentTimeMillis());
            int daysRemaining = (int) (resDate / millisecondsInADay);
            double hourRemaining = resDate % millisecondsInADay;

            // Less than a full day left truncates to 0 and shows the ends-today text; for example,
            // 20 hours left gives 0. A negative count needs at least one full day past the end
            // date; for example, -1.5 days gives -1.
            if (daysRemaining == 0) {
                tvDaysRemaining.setText(getString(R.string.REUSABLE_KEY_ENDS_TODAY));
            } else if (daysRemaining < 0) {
                tvDaysRemaining.setText(R.string.CHALLENGES_STATUS_FINISHED);
            } else {
                // A partial day rounds up. With 2 days and 12 hours left the label shows 3, while
                // exactly 2 days with a zero remainder shows 2.
                if (hourRemaining > 0) {
                    daysRemaining++;
                }
                tvDaysRemaining.setText(String.valueOf(daysRemaining));
            }
            // The format string receives progress and then target as two integers, for example 3
            // and 10.
            tvProgress.setText(String.format(getString(R.string.REUSABLE_CHALLENGE_PROGRESS), progress, target));

            // The lambda captures this challenge, so the dialog reflects the challenge that was
            // bound.
            ivInfo.setOnClickListener(view -> showInfoDialog(challenge, view));
        }
    }

    private void showInfoDialog(Challenge challenge, View infoIcon) {
        // The tracker is fetched from ServiceLocator on each tap rather than kept in a field.
        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
        analyticsTracker.trackEvent("EVENT_CHALLENGE_INFO_BANNER");

        // The hours text stays as the description for any type other than the two matched cases,
        // because the switch has no default branch.
        int descriptionId = R.string.CHALLENGES_INFO_TYPE_HOURS;
        switch (ChallengeType.Companion.fromString(challenge.getType())) {
            case CHECKOUT_TITLES_CHALLENGE:
                descriptionId = R.string.CHALLENGES_INFO_TYPE_CHECKOUTS;
                break;
            case TITLES_READ_CHALLENGE:
                descriptionId = R.string.CHALLENGES_INFO_TYPE_TITLES;
                break;
        }

        // The dialog has a title, the chosen description and a single accept button whose handler
        // only dismisses it.
        showChoiceDialog(
                R.string.CHALLENGES_JOIN,
                descriptionId,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, i) -> {
                    dialog.dismiss();
                });
    }
}
