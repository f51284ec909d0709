/*
 * Shows the reviews of one record and reacts to callbacks from a ReviewPresenter. newInstance
 * stores the record and a copy of the reviews in the arguments. onCreateView binds the views,
 * reads the arguments back, creates the presenter with this fragment as its view and shows the
 * loading view; onViewCreated then passes the initial reviews to the presenter. Most
 * DownloadListView callbacks hop to the UI thread through runOnUi and show a snackbar or a dialog,
 * or show or hide the loading view. An optional ReviewListener receives forwarded messages and
 * error signals.
 */
package velvitro.reader.record.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import es.velvitro.cra.R;

import app.reader4.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import layout.BookshelfLayoutManager;

import app.review2.ReviewLauncher;

import velvitro.reader.base.view.App;

import app.review.presenter.ReviewPresenter;

import app.model2.Product;

import app.review.RatingSummary;
import app.review.Review;

import app.download5.DownloadListView;

public class ReviewListFragment extends BaseFragment implements DownloadListView {

  /**
   * Argument keys shared by newInstance and onCreateView.
   */
  private static final String KEY_RECORD = "KEY_RECORD";

  private static final String REVIEW_LIST = "REVIEW_LIST";

  @BindView(R.id.loading_view) View mLoadingView;

  @BindView(R.id.viewEmpty) View mViewEmpty;

  @BindView(R.id.rv_review) RecyclerView recyclerView;

  @BindView(R.id.bt_add_review) AppCompatButton btAddReview;

  /**
   * Presenter that loads, votes on and deletes reviews; its getCommentStore also serves as the
   * RecyclerView adapter.
   */
  private ReviewPresenter reviewAdapter;

  private List<Review> reviews = new ArrayList<>();

  private Product record;

  private ReviewListener listener;

  /**
   * The reviews are copied into an ArrayList because putParcelableArrayList requires one, so the
   * caller's list is never stored.
   */
  public static ReviewListFragment newInstance(final Product record, final List<Review> reviews) {
    final Bundle bundle = new Bundle();
    bundle.putParcelable(KEY_RECORD, record);
    bundle.putParcelableArrayList(REVIEW_LIST, new ArrayList<>(reviews));
    final ReviewListFragment fragment = new ReviewListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_review, container, false);
    // Binding must come first, because dismiss() below posts through mLoadingView and the empty
    // view is used right after.
    ButterKnife.bind(this, view);

    setTitleAndShow(getString(R.string.REUSABLE_KEY_REVIEWS));

    setHasOptionsMenu(true);

    // getArguments() is non-null only when the fragment was created through newInstance.
    record = (Product) getArguments().getParcelable(KEY_RECORD);
    reviews = getArguments().getParcelableArrayList(REVIEW_LIST);

    final AppCompatTextView tvEmpty = mViewEmpty.findViewById(R.id.text_empty_message);
    tvEmpty.setText(R.string.COMMENTS_NO_REVIEWS);

    reviewAdapter = new ReviewPresenter(this, record);
    // dismiss() posts a task that shows the loading view; only refresh() hides it again.
    dismiss();
    return view;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRecyclerView();
  }

  private void setupRecyclerView() {
    if (recyclerView != null) {
      // The argument reviews go to the presenter here, but the adapter is attached only later, in
      // showReviews.
      reviewAdapter.loadUsers(reviews, false);
      recyclerView.setLayoutManager(new BookshelfLayoutManager(getContext()));
      recyclerView.setLayoutManager(new BookshelfLayoutManager(getContext(), RecyclerView.VERTICAL, false));
      recyclerView.setNestedScrollingEnabled(true);
    }
  }

  @Override
  public void showDownload(RatingSummary products) {

  }

  @Override
  public void showProgress() {
    // The deletion-error message also hides the loading view through refresh(); the listener call
    // runs on the calling thread, not through runOnUi.
    runOnUi(this::showDeleteError);
    if (listener != null) {
      listener.onError();
    }
  }

  @Override
  public void showItems(List<Review> items) {
    runOnUi(() -> showReviews(items));
  }

  private void showReviews(List items) {
    // The adapter is re-attached on every call, its contents are replaced, and then the loading
    // view is hidden.
    recyclerView.setAdapter(reviewAdapter.getCommentStore());
    reviewAdapter.getCommentStore().setReviews(items);
    refresh();
  }

  @Override
  public void showItem(Review review) {
    runOnUi(() -> showVoteSuccess(review));
  }

  private void showDeleteSuccess() {
    refresh();
    Snackbar.make(requireView(), App.getStringResource(R.string.COMMENTS_SUCCESSFUL_DELETION), Snackbar.LENGTH_LONG).show();
  }

  private void showDeleteError() {
    refresh();
    showMessageResource(R.string.ERROR_COMMENTS_UNSUCCESSFUL_DELETION);
  }

  private void showVoteSuccess(Review review) {
    reviewAdapter.updateComment(review);
    Snackbar.make(requireView(), App.getStringResource(R.string.COMMENTS_VOTE_SUCCESS), Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void showMessage(String message, boolean emptyScreen) {
    // Shows the deletion-success snackbar, then shows or hides the empty view according to
    // emptyScreen, and finally forwards the message to the listener, if one is set.
    runOnUi(this::showDeleteSuccess);
    runOnUi(() -> {
      if (emptyScreen) {
        mViewEmpty.setVisibility(View.VISIBLE);
      } else {
        mViewEmpty.setVisibility(View.GONE);
      }
    });
    if (listener != null) {
      listener.onMessage(message);
    }
  }

  @Override
  public void removeItem(final Review review) {
    // Only the confirm button deletes, through onDeleteConfirmed; cancel just closes the dialog.
    showDialogWithNeutral(-1, R.string.REUSABLE_KEY_CONFIRM_DELETE, R.string.STRING_DELETE_BUTTON, (DialogInterface.OnClickListener) (dialog, which) -> onDeleteConfirmed(review, dialog, which), R.string.REUSABLE_KEY_CANCEL,
        ReviewListFragment::dismissDeleteDialog);
  }

  @Override
  public void showEmptyState() {
    runOnUi(this::showVoteOwnCommentDialog);
  }

  @Override
  public void clearItems() {
    refresh();
    runOnUi(this::showPendingApprovalDialog);
  }

  @Override
  public void close() {
    showMessageResource(R.string.REUSABLE_KEY_GENERIC_ERROR);
  }

  public void setReviews(final List<Review> reviews) {
    runOnUi(() -> updateReviews(reviews));
  }

  private void updateReviews(final List<Review> reviews) {
    // An empty list shows the empty view; unlike showReviews, this path leaves the loading view as
    // it is.
    if (reviews.isEmpty()) {
      mViewEmpty.setVisibility(View.VISIBLE);
    } else {
      mViewEmpty.setVisibility(View.GONE);
    }
    reviewAdapter.getCommentStore().setReviews(reviews);
  }

  @Override
  public void refresh() {
    // The null check skips the call when the views are not bound yet; posting runs the hide on the
    // view's UI thread.
    if (mLoadingView != null) {
      mLoadingView.post(this::hideLoadingView);
    }
  }

  private void hideLoadingView() {
    mLoadingView.setVisibility(View.GONE);
  }

  @Override
  public void hideLoading() {
    runOnUi(this::showAlreadyVotedDialog);
  }

  @OnClick(R.id.bt_add_review)
  public void goToAddReview(View view) {
    // Opens the review editor for the record taken from the arguments, using the activity field
    // inherited from BaseFragment.
    final ReviewLauncher reviewLauncher = new ReviewLauncher(activity, record);
    reviewLauncher.openReview();
  }

  private void onDeleteConfirmed(final Review review, final DialogInterface dialog, final int which) {
    reviewAdapter.deleteComment(review);
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    // Clearing the menu removes every item, so this screen shows no options.
    menu.clear();
  }

  private static void dismissDeleteDialog(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }

  private static void dismissAlreadyVotedDialog(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }

  private void showAlreadyVotedDialog() {
    showDialog(-1, R.string.COMMENTS_ALREADY_VOTED, R.string.REUSABLE_KEY_ACCEPT, ReviewListFragment::dismissAlreadyVotedDialog);
  }

  private static void dismissVoteDialog(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }

  private void showVoteOwnCommentDialog() {
    showDialog(-1, R.string.COMMENTS_VOTE_YOUR_COMMENT, R.string.REUSABLE_KEY_ACCEPT, ReviewListFragment::dismissVoteDialog);
  }

  private void showPendingApprovalDialog() {
    showDialog(-1, R.string.COMMENTS_PENDING_APPROVAL, R.string.REUSABLE_KEY_ACCEPT, ReviewListFragment::dismissPendingDialog);
  }

  private static void dismissPendingDialog(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }

  @Override
  public void dismiss() {
    // This runs without a null check, so it must only be called after the views are bound.
    mLoadingView.post(this::showLoadingView);
  }

  private void showLoadingView() {
    mLoadingView.setVisibility(View.VISIBLE);
  }

  /**
   * With no listener set, messages and error signals are simply not forwarded.
   */
  public void setListener(final ReviewListener listener) {
    this.listener = listener;
  }

  interface ReviewListener {
    void onMessage(final String message);

    void onError();
  }
}
