/*
 * Declares the callbacks through which a loan's download reaches the screen. LoanStateTracker
 * calls the started, progress, completed and failed ones, with progress as a percentage, and calls
 * onPreparing when restoring.
 */
package state;

import data.mediainfo.Book;

/**
 * What LoanStateTracker reports about a loan's download: it starts, makes progress, completes
 * (and the loan may then be opened), fails or is cancelled; a streamed title is ready to play.
 */
public interface LoanActionListener {

    void onPreparing(Book loan, boolean isBusy);

    void onDownloadStarted(Book loan, String chapterId);

    void onDownloadProgress(Book loan, int progress);

    void onDownloadCompleted(Book loan, String chapterId, boolean isRead);

    void onDownloadFailed(Book loan, boolean isError);

    void onDownloadCancelled(Book loan, String chapterId);

    void onStreamReady(Book loan, String link);
}
