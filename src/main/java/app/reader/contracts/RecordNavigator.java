package app.reader.contracts;

import follow.FollowedAuthor;

import app.model2.Product;

import java.util.List;

import app.review.RecordDetails;
import app.review.Review;

import app.records.model.RecordAdapterModel;

import app.review.RecordItem;

/**
 * The navigation contract for records
 */
public interface RecordNavigator {

    void openSearch();

    void reset();

    void openRecordItem(RecordItem it);

    void openProduct(Product product);

    void openAuthor(FollowedAuthor followedAuthor);

    void followAuthor(FollowedAuthor author);

    void openUrl(String url);

    void setReviews(List<Review> reviews);

    void openRecord(String id, RecordAdapterModel record);

    void showDialog(String title, String description);

    void showMessage(String message, boolean showIcon);

    void showUpperLevelRecords(List<RecordDetails.ChildRecord> parentRecords);

    void showPhysicalFascicles(List<RecordDetails.PhysicalFascicle> physicalFascicles);

    void showHolds(List<RecordDetails.HoldEntry> holds, PhysicalSelectionListener physicalSelectionListener);

    void goBack();

    Product getCurrentProduct();

    void showInfo(String title, String description, String icon, boolean useMarkup);

    void openHold(RecordDetails.HoldEntry hold);

    void showLoading();

    void close();

    void openLink(String link);

    void showReviews(List<Review> reviews);

    void showProduct(Product product, boolean cache);
}
