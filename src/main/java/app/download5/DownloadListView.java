/*
 * Callbacks that a screen implements to display reviews and a rating summary. They cover single
 * items, whole lists, an empty state, loading and progress indicators, item removal, messages and
 * closing.
 */
package app.download5;

import java.util.List;

import app.review.RatingSummary;
import app.review.Review;

public interface DownloadListView {
    void showEmptyState();

    void showItem(Review review);

    void showItems(List<Review> reviews);

    void showMessage(String msg, boolean number);

    void hideLoading();

    void refresh();

    void showProgress();

    void showDownload(RatingSummary summary);

    void dismiss();

    void clearItems();

    void removeItem(Review review);

    void close();
}
