/*
 * Lets the user rate a record and optionally add a comment. The product comes from the launching
 * intent. The save button hands the whole-star rating and the text to a ReviewPresenter, which is
 * built with this activity as its DownloadListView. The view callbacks then show or hide the
 * loading overlay, show an error, show a pending-approval dialog or finish the screen. The
 * finishing intent carries the returned rating summary under "value_record_rate" when one exists.
 */
package velvitro.reader.review.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics2.AnalyticsTracker;

import es.velvitro.cra.R;

import java.util.List;

import app.model2.Product;
import app.review.RatingSummary;
import app.review.Review;
import app.review.presenter.ReviewPresenter;

import app.reader.panel.BaseActivity;

import app.download5.DownloadListView;

import app.di.ServiceLocator;

public class AddReviewActivity extends BaseActivity implements DownloadListView {

    @BindView(R.id.rating)
    AppCompatRatingBar ratingBar;

    @BindView(R.id.et_comment)
    AppCompatEditText comment;

    @BindView(R.id.cb_terms)
    AppCompatCheckBox checkBox;

    @BindView(R.id.btn_save)
    AppCompatButton btSave;

    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindView(R.id.imageClose)
    AppCompatImageView imClose;

    private ReviewPresenter presenter;
    private final String tag = AddReviewActivity.class.getSimpleName();

    /**
     * Set once a save is made with a rating above zero, and never cleared. removeItem closes the
     * screen only while this is still false.
     */
    private boolean hasRating = false;
    /**
     * Limits the generic error to one display per save attempt. onSaveReview resets it on each
     * attempt.
     */
    private boolean errorShown = false;

    private RatingSummary rating;

    @OnClick(R.id.imageClose)
    public void onClose(View view) {

        AnalyticsTracker analytics = (AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class);
        analytics.trackEvent("EVENT_CANCEL_RATE_AND_REVIEW");

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratings);
        ButterKnife.bind(this);

        hideActionBarIfShown();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The presenter is built from this product, so the launching intent is expected to carry a
        // Product parcelable under "RECORD_REVIEW".
        final Product product = getIntent().getParcelableExtra("RECORD_REVIEW");

        presenter = new ReviewPresenter(this, product);

        setupListeners();
    }

    private void setupListeners() {
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            onRatingChanged(ratingBar1, rating, fromUser);
        });

        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // && binds tighter than ||, so the button brightens for non-blank text or any
                // rating of at least one star. For example, text " " with rating 0 stays at 0.12,
                // but the same text with rating 3 goes to full alpha. Only the alpha changes, and
                // the button stays clickable.
                if (s.length() > 0 && !s.toString().equals(" ") || (int) ratingBar.getRating() > 0) {
                    btSave.setAlpha(1.0f);
                } else {
                    btSave.setAlpha(0.12f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only user changes brighten the button. Changes made in code are ignored, and nothing
        // here dims the button again.
        if (fromUser) {
            btSave.setAlpha(1.0f);
        }
    }

    @OnClick(R.id.btn_save)
    public void onSaveReview(View view) {

        errorShown = false;
        // The float rating is truncated, so 3.5 stars is sent as 3 and anything below one star
        // counts as no rating.
        int rate = (int) ratingBar.getRating();
        if (rate > 0) {
            hasRating = true;
        }

        String textComment = comment.getText().toString();
        // Only a non-empty comment needs the terms checkbox. A rating with no text, or even rate 0
        // with empty text, goes straight to submitRating.
        if (!textComment.isEmpty()) {
            if (!checkBox.isChecked()) {
                showAlertDialog(-1, R.string.COMMENTS_ACCEPTANCE_ALERT, R.string.REUSABLE_KEY_ACCEPT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                return;
            }
        }

        presenter.submitRating(rate, textComment);
    }

    @Override
    public void removeItem(Review ratingSummary) {
        // Once a rating was saved, this callback leaves the screen open. The rating path finishes
        // through showDownload or the pending-approval dialog instead.
        if (!hasRating) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void showDownload(RatingSummary rating) {

        this.rating = rating;

        returnResult();
    }

    private void returnResult() {
        Intent resultData = new Intent();
        // Without a rating summary, for example after the pending-approval dialog when none
        // arrived, the intent has no extra but is still returned with RESULT_OK.
        if (rating != null) {
            resultData.putExtra("value_record_rate", rating);
        }


        setResult(Activity.RESULT_OK, resultData);
        finish();
    }

    @Override
    public void dismiss() {
        // Posting to the loading view runs the change on the main thread, whichever thread invoked
        // the callback.
        mLoadingView.post(this::showLoadingView);
    }

    @Override
    public void refresh() {
        // The null check covers calls that arrive after unbinding has cleared the view field.
        if (mLoadingView != null) {
            mLoadingView.post(this::hideLoadingView);
        }
    }

    @Override
    public void close() {
        refresh();

        // A second failure within the same save attempt hides the overlay but shows no further
        // error.
        if (!errorShown) {
            errorShown = true;
            super.showErrorMessageRes(R.string.REUSABLE_KEY_GENERIC_ERROR);
        }
    }

    @Override
    public void clearItems() {
        refresh();

        // Closing the approval dialog calls returnResult, which finishes the activity.
        runOnUiThread(this::showPendingApprovalDialog);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void showPendingApprovalDialog() {
        showAlertDialog(-1, R.string.COMMENTS_PENDING_APPROVAL, R.string.REUSABLE_KEY_ACCEPT, this::onPendingDialogClosed);
    }

    private void onPendingDialogClosed(DialogInterface dialog, int which) {
        returnResult();
    }

    @Override
    public void showMessage(String msg, boolean isCheck) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showItems(List<Review> products) {

    }

    @Override
    public void showItem(Review product) {

    }
}
