/*
 * Defines the callbacks through which RecordRepository and its subscribers deliver record screen
 * results. After the combined record and availability load, the repository calls showRecord and
 * showAvailability, or showLoading when no record came back. It calls onRequestSent after a
 * taxable checkout and onSectionUpdated after an RSS checkout. These arrive on the main thread,
 * except onHoldNotFound, which is invoked on the caller's thread.
 */
package app.statistics.api;

import java.util.List;

import app.model3.LibraryItem;
import app.review.AvailabilityInfo;
import app.review.BookSummary;
import app.review.RatingSummary;
import app.review.RecordDetails;
import app.review.RecordItem;
import app.review.RecordLink;
import app.review.ReviewResponse;
import app.analytics3.RecommendationType;

public interface RecordView {

    void showLoading();

    void hideProgress();

    void showRecord(RecordItem recordItem);

    void showPreview(RecordDetails recordDetails);

    void onRequestSent();

    /**
     * RecordRepository always passes true as the flag when showing availability after loading a
     * record.
     */
    void showAvailability(AvailabilityInfo availabilityInfo, boolean isDeleted);

    void showRecordRating(String id, RecordLink recordLink);

    void showSectionError(String message, RecordSection type);

    void showExternalLink(RatingSummary ratingSummary);

    void showRecommendations(List<BookSummary> bookSummaryList, RecommendationType recommendationType);

    void onSectionUpdated(RecordSection type);

    void onHoldNotFound();

    void showMessage(String message);

    void showPreviews(List<LibraryItem> previewList);

    void showPhysicalResources(List<ReviewResponse> physicalResourceList);
}
