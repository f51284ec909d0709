/*
 * Navigation contract for the record screen: the caller asks it to open other records, viewers,
 * dialogs, loans and holds, and to show physical items, fascicles and descendants taken from
 * RecordDetails. getRecord is the only member that returns a value, and it gives the caller the
 * Product currently shown.
 */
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

    void showProgress();

    void showSignIn();

    void openRecord(RecordItem record);

    void openIssueSelector(Product record);

    void showBook(FollowedAuthor rssNewsItem);

    void openBook(FollowedAuthor rssNewsItem);

    void openRecordUrl(String webUrl);

    void updateReviews(List<Review> reviews);

    void showOptionsDialog(String path, RecordAdapterModel chapterModel);

    void onRecordUpdate(String id, String barcode);

    void showConfirmDialog(String message, boolean finishOnConfirm);

    void showPhysicalDescendants(List<RecordDetails.ChildRecord> descendants);

    void showFascicles(List<RecordDetails.PhysicalFascicle> listFascicles);

    /**
     * Takes the base physical.PhysicalSelectionListener, so an
     * app.reader.contracts.PhysicalSelectionListener implementation can be passed directly.
     */
    void showPhysicalItems(List<RecordDetails.HoldEntry> items, physical.PhysicalSelectionListener listener);

    void clearBackStack();

    Product getRecord();

    /**
     * Four positional values, three of them strings: id, loanID and format must keep this order,
     * because the compiler cannot catch a swap.
     */
    void openViewer(String id, String loanID, String format, boolean isDefaultPassword);

    void showPhysicalInfo(RecordDetails.HoldEntry entry);

    void showOpenBookError();

    void showNoInternetDialog();

    void openRecordScreen(String query);

    void showAllComments(List<Review> reviews);

    void showBorrowDialog(Product record, boolean shouldSendMail);

    /** The patron's loans (bookshelf), where the loan of this record stands. */
    void openLoan(String recordId);

    /** The patron's holds. */
    void openHolds();

    /** After a checkout or hold: the patron's loans. */
    void navigateToCheckout();

    /** After a loan: the record is no longer available; the screen shows it again. */
    void showRecordUnavailable();
}
