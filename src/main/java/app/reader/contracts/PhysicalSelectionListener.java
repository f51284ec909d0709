package app.reader.contracts;

import follow.FollowedAuthor;

import app.model2.Product;

import java.util.List;

import app.review.RatingSummary;
import app.review.RecordDetails;
import app.review.Review;

import app.records.model.RecordAdapterModel;

import format.IconFormat;

import velvitro.reader.main.model.network.response.MenuItem2;

/**
 * The physical selection listener
 */
public interface PhysicalSelectionListener {

    void showTitle(String title);

    void setLoading(boolean loading);

    void showFollowedAuthor(FollowedAuthor followedAuthor);

    void setFollowedAuthor(FollowedAuthor followedAuthor);

    void setFavoriteState(boolean favorited);

    void showMenuItem(MenuItem2 item);

    void hideProgress();

    void setEditable(boolean editable);

    void refresh();

    void setPosition(int itemPosition);

    void showRecordAt(RecordAdapterModel recordView, int index);

    boolean isSelectionMode();

    void onSelectionChanged(String selection);

    void onCancel();

    void setVisible(boolean visible);

    void setMenuVisible(boolean visible);

    void onSubjectSelected(String subject);

    void onAuthorSelected(String author);

    void onCleared();

    void setRating(float rating);

    void onClear();

    void showReviews(List<Review> reviews);

    void onShowMoreReview();

    void setButtons(boolean titleChanged, boolean isPhysical, boolean isAvailable, boolean isInMyList);

    void showMessage(String message);

    void showError(String message);

    void showDescription(String description);

    void showTag(String tag);

    void onBack();

    void showRecord(RecordAdapterModel recordView);

    void showProduct(Product product);

    void onRetry();

    void onLinkClicked(String url);

    void showRecordDetails(RecordDetails details);

    void setCount(int size);

    void showIcon(IconFormat formatIcon);

    void showDialog(String title, String message);

    void showRating(RatingSummary ratingSummary);

    void hideDialog();

    void onRefresh();
}
