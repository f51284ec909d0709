/*
 * Drives a review screen by sending ratings, comments, votes and deletions through a
 * ReviewRepository, then turning each outcome it receives as a ReviewCallback into a call on the
 * DownloadListView. Reviews are first paired with a per-user BannerItem fetched by a ColorLoader,
 * and they reach the view only once those arrive. The pending flag links comment posting to
 * summary loading: while it is set, a loaded summary is held back and shown only when onUpdate
 * reports a status other than PENDING.
 */
package app.review.presenter;

import android.util.Pair;

import app.analytics2.AnalyticsTracker;
import app.model.banner.BannerItem;
import app.download5.DownloadListView;
import app.di.ServiceLocator;
import app.util2.AppPreferences;
import app.model2.Product;
import app.reader.review.ReviewCallback;
import app.reader.review.ReviewRepository;
import review.ReviewAdapter;
import review.ReviewListener;
import app.review.RatingSummary;
import app.review.Review;
import app.review.ReviewResponse;
import usercolor.ColorCallback;
import usercolor.ColorLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ReviewPresenter implements ReviewCallback, ReviewListener {

    private final DownloadListView view;
    private final ReviewRepository commentRepository;
    private AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    private ReviewAdapter commentStore;
    /**
     * Set when a comment post starts or when the server answers PENDING, and cleared by any other
     * onUpdate status.
     */
    private boolean pending = false;
    /**
     * Filled only by the loader's success callback. A review whose user is absent is paired with
     * null.
     */
    private HashMap<String, BannerItem> usersById;
    private Product book;
    /**
     * Summary held back while a post is pending. onUpdate hands it to the view, and it is still
     * null if no summary arrived meanwhile.
     */
    private RatingSummary pendingComment = null;
    private final ColorLoader userLoader = new ColorLoader();

    public ReviewPresenter(DownloadListView view, Product bookStore) {
        this.view = view;
        this.book = bookStore;
        commentRepository = new ReviewRepository();
    }

    /**
     * The flag is set before the request, so a summary that arrives while the post is running is
     * held back instead of shown.
     */
    private void postComment(String bookId, String id, String text) {
        pending = true;
        if (view != null) {
            view.dismiss();
        }
        analytics.trackEvent("EVENT_NEW_COMMENT");
        commentRepository.postReview2(bookId, id, text, this);
    }

    private boolean containsCurrentUser(List<String> votedUsers) {
        String currentUserId = AppPreferences.getInstance().getUserId();
        for (String votedUser : votedUsers) {
            if (votedUser.equals(currentUserId)) {
                return true;
            }
        }
        return false;
    }

    private void postRating(int rating, Product bookItem) {
        // The given product replaces the presenter's book, so later votes and comments use its
        // product code.
        book = bookItem;
        if (view != null) {
            view.dismiss();
        }
        // An anonymous rating is sent without the name
        boolean anonymous = book.getTypeInfo() != null && book.getTypeInfo().isAnonymous();
        analytics.trackEvent("EVENT_NEW_RATING");
        commentRepository.postRating(book.getProductCode(), anonymous ? "" : book.getName(), anonymous, rating, this);
    }

    /**
     * Keeps the original order. With showDownload, the view is refreshed and shown only the first
     * paired review, which is how a freshly posted comment appears; otherwise the whole list is
     * shown.
     */
    private void showComments(final List<Review> reviews, boolean showDownload) {
        List<Review> userWithColors = new ArrayList<>();
        for (Review review : reviews) {
            BannerItem color = usersById.get(review.getUserId());
            userWithColors.add(new Review(review, color));
        }
        if (showDownload) {
            view.refresh();
            view.showItem(userWithColors.get(0));
        } else {
            view.showItems(userWithColors);
        }
    }

    @Override
    public void onReviewsLoaded(RatingSummary ratingSummary) {
        // While a comment is being posted, the summary is kept until the post completes
        if (pending) {
            pendingComment = ratingSummary;
        } else {
            view.refresh();
            view.showDownload(ratingSummary);
        }
    }

    @Override
    public void onSuccess(ReviewResponse response) {
        // Removes the review whose id the response carries, then tells the view that id and
        // whether any reviews remain.
        commentStore.removeReview(response.getId());
        view.showMessage(response.getId(), commentStore.getReviews().isEmpty());
    }

    @Override
    public void onReviewChanged(Review item, boolean liked) {
        // The user's own review takes the first branch and a review this user already voted on
        // takes the second; only otherwise is a vote tracked and sent.
        if (item.getUserId().equals(AppPreferences.getInstance().getUserId())) {
            view.showEmptyState();
        } else {
            if (containsCurrentUser(item.getVotedUsers())) {
                view.hideLoading();
            } else {
                view.dismiss();
                if (liked)
                    analytics.trackEvent("EVENT_LIKE_COMMENT");
                else
                    analytics.trackEvent("EVENT_DISLIKE_COMMENT");
                commentRepository.postVote2(book.getProductCode(), item.getId(), liked, this);
            }
        }
    }

    @Override
    public void onUpdate(ReviewResponse response) {
        // Any status other than PENDING wraps the response as a single review for the current
        // book, loads its user's colour to show it alone, and then shows the held summary.
        if (response.getStatus().equals("PENDING")) {
            pending = true;
            view.clearItems();
        } else {
            pending = false;
            final List<Review> reviews = new ArrayList<>();
            reviews.add(new Review(response, book.getProductCode()));
            loadUsers(reviews, true);
            view.showDownload(pendingComment);
        }
    }

    public ReviewAdapter getCommentStore() {
        if (commentStore == null) {
            commentStore = new ReviewAdapter(this);
        }
        return commentStore;
    }

    /**
     * Requests each distinct user id once, for example reviews by a, b and a request only a and b,
     * in HashSet order. A new map per call drops colours from earlier loads.
     */
    public void loadUsers(List<Review> reviews, boolean showDownload) {
        List<String> users = new ArrayList<>();
        for (Review review : reviews) {
            users.add(review.getUserId());
        }
        // Request each user only once
        HashSet<String> hashSet = new HashSet<>(users);
        users.clear();
        users.addAll(hashSet);
        usersById = new HashMap<>();
        userLoader.loadColors(users, new ColorCallback() {
            @Override
            public void onColorsLoaded(List<Pair<String, BannerItem>> data) {
                for (Pair<String, BannerItem> datum : data) {
                    usersById.put(datum.first, datum.second);
                }
                showComments(reviews, showDownload);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void deleteComment(Review comment) {
        analytics.trackEvent("EVENT_DELETE_COMMENT");
        view.dismiss();
        commentRepository.deleteReview2(comment.getId(), this);
    }

    /**
     * Ratings 1 to 5 each get their own event, other positive values are posted without one, and
     * zero or less posts no rating. The comment is posted separately unless it is empty or a
     * single space, so one call may send a rating, a comment, both or neither.
     */
    public void submitRating(int rate, String comment) {
        if (rate > 0) {
            switch (rate) {
                case 1:
                    analytics.trackEvent("EVENT_ADD_RATING_ONE_STAR");
                    break;
                case 2:
                    analytics.trackEvent("EVENT_ADD_RATING_TWO_STAR");
                    break;
                case 3:
                    analytics.trackEvent("EVENT_ADD_RATING_THREE_STAR");
                    break;
                case 4:
                    analytics.trackEvent("EVENT_ADD_RATING_FOUR_STAR");
                    break;
                case 5:
                    analytics.trackEvent("EVENT_ADD_RATING_FIVE_STAR");
                    break;
            }
            postRating(rate, book);
        }
        if (!comment.isEmpty() && !comment.equals(" ")) {
            postComment(book.getProductCode(), AppPreferences.getInstance().getUserId(), comment);
        }
    }

    @Override
    public void onReviewId(String id) {
        view.close();
    }

    @Override
    public void onFinished() {
        view.close();
    }

    @Override
    public void onError(Throwable t) {
        view.showProgress();
    }

    @Override
    public void onReviewSelected(Review item) {
        view.removeItem(item);
    }

    public void updateComment(Review comment) {
        getCommentStore().updateReview(comment);
    }
}
