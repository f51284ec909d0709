/*
 * Calls the library screen accepts: open a book or player, show dialogs, messages and loading
 * states, and report which list rows changed. LibraryFragment implements it. Each confirmation
 * method takes a ConfirmAction that the view runs only when the user accepts; cancelling just
 * closes the dialog.
 */
package velvitro.reader.library.view;

import data.mediainfo.Book;

import app.loan.AudiobookItem;

public interface LibraryView {

    /**
     * The flag is true for a book that is not downloaded. The implementation opens it as streamed.
     */
    void openBook(Book selectedBook, boolean itIsNotADownloadedBook);

    void openReader(Book selectedBook);

    void openUserScreen(String title);

    void updateReadingProgress(AudiobookItem audiobookItem);

    void showLoadingPopup();

    void showMainMessage(String message);

    void setLoadingVisible(final boolean isLoadingVisible);

    void showErrorMessage(String message);

    void hideRefreshing();

    /**
     * The row methods take adapter positions that must match the adapter's current data, since
     * they are passed straight to RecyclerView's notify calls.
     */
    void notifyDataSetChanged();

    void notifyItemInserted(int positionToArchive);

    void notifyItemRemoved(int offset);

    void notifyItemChanged(int positionToArchive);

    void showItemMenu(final Book itemToSee);

    void showDownloadInProgressMessage();

    void showNotCompatibleDialog();

    void showInfoDialog(final String title, final String informationUrl);

    void showBookDetails(final Book bookToView);

    void showDeleteConfirmation(final String title, final ConfirmAction onConfirmDelete);

    void showDeletingLoanLoading();

    void showDownloadingMessage();

    void showDownloadUsingDataConfirmation(final ConfirmAction onConfirmCellularUse);

    void showReturnLoanConfirmation(ConfirmAction onConfirmReturnLoan);

    void showReturnLoanLoading();

    void showSuccessfulDownloadMessage();

    void showDownloadErrorMessage();

    void showNotCompatibleError();

    void showNoInternetStreamingError();

    void showNotEnoughSpaceError();

    void showOpenResourceError(String file);

    /**
     * size is a byte count; the view formats it for display in the confirmation text.
     */
    void showDownloadConfirmation(ConfirmAction onConfirmDownload, long size);

    void showStreamingConfirmation(ConfirmAction onConfirmStreaming);

    /**
     * check is the index of the option shown as selected, in the order title, author, reading.
     */
    void showSortDialog(int check);

    void showStreamingUnavailableError();

    void showLoanExtendedToast();

    void showConnectionError();

    void dismissLoading();

    /**
     * Called when the user asks to download; a book missing its info or format is reported as a
     * resource error instead.
     */
    void onDownloadRequested(Book selectedBook, String itemIsbn, boolean bookAlreadyDownloaded);

    /** The loan's file is no longer on the device: a notice stays until hideFileMissing. */
    void showFileMissing();

    void hideFileMissing();

    /** A returned or deleted loan's media stops playing. */
    void stopPlayback(String resourceId);

    /**
     * Action supplied with a confirmation dialog; the view calls run from the dialog's accept
     * button, on the UI thread.
     */
    interface ConfirmAction {

        void run();
    }
}
