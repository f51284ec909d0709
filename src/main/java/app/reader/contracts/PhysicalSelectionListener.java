/*
 * Callbacks that let a caller drive a record detail view, pushing in title, cover, author and
 * follow state, reviews, ratings, loan and download state, physical copies and errors. It extends
 * physical.PhysicalSelectionListener, so one implementation also serves where that base type is
 * expected, such as RecordNavigator.showPhysicalItems. Every member except isBusy is void, so data
 * flows only from the caller to the view.
 */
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
public interface PhysicalSelectionListener extends physical.PhysicalSelectionListener {

    void showTitle(String title);

    void setFavorite(boolean isFavorite);

    void onAuthorFollowed(FollowedAuthor author);

    void onAuthorUnfollowed(FollowedAuthor author);

    void setFollowingAuthor(boolean isFollowing);

    void showFooterContent(MenuItem2 footer);

    void hideProgress();

    void setIssueDatesVisible(boolean hasIssueDates);

    void showIncompatibleDownload();

    void showLoanButton(int loanStatus);

    void showRssChildren(RecordAdapterModel rssRecord, int totalItems);

    /**
     * The only query in this contract: the implementation reports its state back to the caller
     * through this boolean.
     */
    boolean isBusy();

    void onPreviewError(String messageRecord);

    void onAutoOpen();

    void setDownloadVisible(boolean isDownload);

    void setPreviewVisible(boolean requestSuccess);

    void showAuthorWithFollow(String author);

    void showAuthor(String author);

    void setupRecyclerViews();

    void setUserRating(float likedAmount);

    void showBottomButtons();

    void setReviews(List<Review> reviews);

    void onShowMoreReview();

    /**
     * Reports four section flags in one call, and argument order matters, since all four are plain
     * booleans and a swap still compiles.
     */
    void onDetailsLoaded(boolean hasDetails, boolean hasAvailability, boolean hasSubjects, boolean hasExperiences);

    void showRecordError(String recordErrorMessage);

    void openUrlSection(String url);

    void showDescription(String description);

    void showCover(String coverURL);

    void onCarouselLoaded();

    void showRssRecord(RecordAdapterModel record);

    void onRecordLoaded(Product record);

    void showProgress();

    void onLibrarySelected(String libraryName);

    void showPhysicalCopies(RecordDetails recordDetails);

    void setLoanButtonType(int typeButton);

    void showFormatIcon(IconFormat iconFormat);

    void openLink(String title, String url);

    void showRatingSummary(RatingSummary ratingSummary);

    void showGenericError();

    void closeRecord();

    /** After the favourites changed: the open add-to-list sheet reloads its lists. */
    void refreshFavorites();
}
