/*
 * Shows the user's loans in a swipe-to-refresh list and acts as the display side of
 * LoanListPresenter, which is built with this fragment and supplies the list's adapter. The
 * presenter calls back through the LibraryView methods to open books, players and links, show
 * dialogs and snackbars, and report which rows changed. Row notifications are posted with runOnUi
 * and dropped while the list or its adapter is missing. User actions such as the sort menu, swipe
 * refresh, item menu choices and dialog buttons go back to the presenter or to the ConfirmAction
 * it passed in. onAttach must run before any MainView call, and onCreateView before anything that
 * uses bound views, rootView or sortOptions.
 */
package velvitro.reader.library.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import data.mediainfo.Book;

import app.loan.AudiobookItem;

import loans.LoanListPresenter;

import app.analytics3.ScreenType;

import util.AppUtils;

import readeropen.ReaderViewIntent;
import androidx.core.content.ContextCompat;
import app.ui.IconListAdapter;
import app.ui.StyledAlertDialogBuilder;
import layout.BookshelfLayoutManager;
import openmanager.ExternalLinkOpener;
import logging.AppLogger;
import app.core.http.CookieHelper;
import app.nube.launch.NubePlayerLauncher;
import velvitro.reader.media.view.ExoPlayerActivity;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainView;
import velvitro.reader.main.view.SecondaryContainerFragment;

public class LibraryFragment extends SecondaryContainerFragment implements LibraryView {

    /**
     * Host activity, cast in onAttach; openUserScreen and showMainMessage call it without a null
     * check, so they need the fragment to be attached.
     */
    private MainView mainView;

    /**
     * The bound views are null until ButterKnife.bind runs in onCreateView, which is why the row
     * notification methods check mLibraryRecyclerView before posting.
     */
    @BindView(R.id.library_list)
    RecyclerView mLibraryRecyclerView;
    @BindView(R.id.librarySwipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.library_empty)
    View libraryEmpty;

    @BindView(R.id.loading_view)
    View loadingView;

    /**
     * These strings are read from resources when the view is bound, so they are null before
     * onCreateView; dialogs that format them depend on that order.
     */
    @BindString(R.string.BOOKSHELF_SECTION_TITLE)
    String mTitle;
    @BindString(R.string.ALERT_TITLE_ATTENTION)
    String strTitleDownloadBook;
    @BindString(R.string.BOOKSHELF_CONFIRM_DOWNLOAD)
    String strDownloadBook;
    @BindString(R.string.STRING_MENU_SPINNER_RETURN_LOAN_LABEL)
    String strReturnLoanLabel;
    @BindString(R.string.STRING_MENU_SPINNER_DELETING_LOAN_LABEL)
    String strDeletingLoanLabel;
    @BindString(R.string.MENU_POPUP_INFORMATION_LABEL)
    String strInformationPopUpLabel;
    @BindString(R.string.STRING_MENU_POPUP_DELETE_LABEL)
    String strDeletePopUpLabel;
    @BindString(R.string.STRING_MENU_POPUP_RETURN_LOAN_LABEL)
    String strReturnLoanPopUpLabel;
    @BindString(R.string.STRING_POPUP_MESSAGE_LOADING)
    String strLoadingPopUpLabel;
    @BindString(R.string.STRING_DELETE_TITLE_ITEM)
    String mLabelDeleteTitleItem;
    @BindString(R.string.BOOKSHELF_SUCCESSFUL_DOWNLOAD)
    String msgDownloadCompleted;
    @BindString(R.string.BOOKSHELF_DOWNLOADING)
    String msgDownloading;
    @BindString(R.string.BOOKSHELF_DAMAGED_FILE)
    String msgFileError;
    @BindString(R.string.BOOKSHELF_FAILED_DOWNLOAD)
    String msgDownloadError;

    /**
     * Root of the inflated layout, set in onCreateView; most snackbars anchor to it, so those
     * calls need the view to exist.
     */
    private View rootView;
    /**
     * Sort labels whose positions are the indices handed to the presenter; null until onCreateView
     * fills them.
     */
    String[] sortOptions;
    /**
     * Kept so hideFileMissing can dismiss the indefinite snackbar; if showFileMissing runs twice,
     * only the latest bar is held and dismissed.
     */
    private Snackbar fileMissingBar;

    /**
     * Created together with the fragment and given this view, so the presenter exists before any
     * view and its adapter is attached to the list in onCreateView.
     */
    private final LoanListPresenter presenter = new LoanListPresenter(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_library_layout;
    }

    @Override
    public void openBook(Book selectedBook, boolean itIsNotADownloadedBook) {
        // A null book or an empty file name opens nothing and reports nothing to the user.
        if (selectedBook != null && !selectedBook.getFileName().isEmpty()) {
            // A book that is not downloaded opens in the reader as streamed, from its local file path.
            new ReaderViewIntent(activity, selectedBook,
                    selectedBook.getLocalFile().getPath(), itIsNotADownloadedBook).open();
        }
    }

    @Override
    public void openReader(Book selectedBook) {
        // Hands the book's category and download URL to the player launcher; unlike openBook there
        // is no null check on the book.
        new NubePlayerLauncher(activity, selectedBook.getCategory(), selectedBook.getDownloadUrl()).start();
    }

    @Override
    public void openUserScreen(String title) {
        mainView.openSection(title, ScreenType.USER_SCREENS);
    }

    @Override
    public void updateReadingProgress(AudiobookItem audiobookItem) {
        // Both guards let a progress update arriving before onAttach, or with no item, pass
        // silently.
        if (audiobookItem != null && mainView != null) {
            mainView.showFilter(audiobookItem);
        }
    }

    /**
     * Clears any loading state first, then opens the book through ReaderViewIntent with the ISBN
     * where openBook passes a local path, and with the streaming flag set when the book is not
     * synced.
     */
    public void startDownloadTask(Book selectedBook, final String itemIsbn) {
        dismissLoading();
        // A detached fragment has no activity, so the request is dropped after the loading state
        // is cleared.
        if (activity != null) {
            new ReaderViewIntent(activity, selectedBook, itemIsbn, !selectedBook.isSynced()).open();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The check runs on the calling thread, but refreshAdapter runs later on the UI thread and
        // fetches the adapter again.
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            runOnUi(this::refreshAdapter);
        }
    }

    /**
     * Each row notification posts a lambda that captures the position, so the adapter receives the
     * value the presenter sent.
     */
    public void notifyItemInserted(int positionToArchive) {
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            runOnUi(() -> notifyItemInsertedAt(positionToArchive));
        }
    }

    public void notifyItemRemoved(int offset) {
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            runOnUi(() -> notifyItemRemovedAt(offset));
        }
    }

    public void notifyItemChanged(int positionToArchive) {
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            runOnUi(() -> notifyItemChangedAt(positionToArchive));
        }
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        // Android passes false here when the fragment is shown, and that is when syncLoans and
        // then loadLoans run, in that order.
        super.onHiddenChanged(isVisibleToUser);
        // When the fragment stops being visible, stored reading events are sent and loans are reloaded,
        // so the list is current on return.
        if (presenter != null && !isVisibleToUser) {
            presenter.syncLoans();
            presenter.loadLoans();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops entries left by other sections so that only the library items
        // appear after inflation.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.library_menu_items, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sorting is refused with a snackbar while the presenter reports any loan being processed;
        // the sort item is consumed either way, and other items return false for other handlers.
        if (item.getItemId() == R.id.sort_item) {
            if (presenter != null && presenter.isAnyLoanProcessing()) {
                showDownloadInProgressError();
            } else {
                presenter.updateSortMenu();
            }
            return true;
        }
        return false;
    }

    /**
     * checkedItem is the index shown as selected, using the same order as sortOptions.
     */
    public void showSortDialog(int checkedItem) {
        StyledAlertDialogBuilder builder = new StyledAlertDialogBuilder(activity);
        builder.setTitle(App.getStringResource(R.string.SORT_ITEM));
        // The index passed to onSortSelected follows the sortOptions order built in onCreateView: 0 title,
        // 1 author, 2 reading.
        builder.setSingleChoiceItems(sortOptions, checkedItem,
                (dialog, which) -> onSortOptionSelected(dialog, which)
        );
        builder.create().show();
    }

    /**
     * Choosing an option sends its index to the presenter at once and closes the dialog; there is
     * no separate confirm button.
     */
    private void onSortOptionSelected(DialogInterface dialog, int which) {
        presenter.onSortSelected(which);
        dialog.dismiss();
    }

    @Override
    public void showDownloadInProgressMessage() {
        // This message answers a download request made while another is running, while
        // showDownloadInProgressError answers a sort request.
        Snackbar.make(rootView, R.string.BOOKSHELF_ERROR_DOWNLOAD_IN_PROGRESS,
                Snackbar.LENGTH_LONG).show();
    }

    private void showDownloadInProgressError() {
        Snackbar.make(rootView, R.string.ERROR_NO_ORDERING_WHITH_DONWLOAD_IN_PROGRESS,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showBookDetails(Book book) {
        // Opens the book's preview URL in the link opener, titled with the book's format title; a
        // book with no info or format fails here.
        new ExternalLinkOpener(activity, book.getBookInfo().getFormat().getTitle(),
                book.getPreviewUrl(), null, Boolean.FALSE).start();
    }

    public void showDownloadingMessage() {
        Snackbar.make(rootView, msgDownloading,
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showNotCompatibleDialog() {
        showDialog(
                -1,
                R.string.FREE_DOWNLOAD_NOT_COMPATIBLE,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> dismissNotCompatibleDialog(dialog, which)
        );
    }

    /**
     * These helpers run on the UI thread through runOnUi and assume the adapter is still set when
     * they execute.
     */
    private void refreshAdapter() {
        mLibraryRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void notifyItemInsertedAt(int offset) {
        mLibraryRecyclerView.getAdapter().notifyItemInserted(offset);
    }

    private void notifyItemRemovedAt(int offset) {
        mLibraryRecyclerView.getAdapter().notifyItemRemoved(offset);
    }

    private void notifyItemChangedAt(int offset) {
        mLibraryRecyclerView.getAdapter().notifyItemChanged(offset);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MainView; any other activity makes this cast throw
        // ClassCastException.
        mainView = (MainView) context;
    }

    @Override
    public void showConnectionError() {
        super.showNoInternetDialog();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void showInfoDialog(String title, String informationUrl) {
        // Clears the loading state before opening the information URL so the spinner does not stay
        // behind the page.
        dismissLoading();
        new ExternalLinkOpener(activity, title, informationUrl, null,
                Boolean.FALSE).start();
    }

    public void showErrorMessage(String messageError) {
        showMessage(messageError);
    }

    @Override
    public void showMainMessage(String message) {
        mainView.showSnackbar(message);
    }

    @Override
    public void hideRefreshing() {
        // Skipped when detached, since there is no activity to run the UI task on.
        if (activity != null) {
            runOnUi(this::stopRefreshing);
        }
    }

    public void showLoanExtendedToast() {
        // Anchored to the activity's content view rather than rootView, and skipped when no
        // activity is attached.
        if (getActivity() != null) {
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    R.string.BOOKSHELF_TOAST_LOAN_EXTENDED,
                    Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    public void showDeleteConfirmation(String title, ConfirmAction action) {
        // The item title is put into the delete message with String.format; Cancel only dismisses,
        // and Confirm runs the presenter's action.
        showTextDialog(getString(R.string.STRING_DELETE_ITEM),
                String.format(mLabelDeleteTitleItem, title),
                R.string.CONFIRM_DELETE_LOAN,
                (dialog, which) -> confirmDelete(action, dialog, which),
                R.string.REUSABLE_KEY_CANCEL,
                (dialog, which) -> dismissDeleteDialog(dialog, which));
    }

    private static void dismissDeleteDialog(final DialogInterface dialog,
                                            final int which) {
        dialog.dismiss();
    }

    private static void confirmDelete(final ConfirmAction onConfirmAction,
                                      final DialogInterface dialog,
                                      final int which) {
        // Only runs the action; the dialog button index is unused.
        onConfirmAction.run();
    }

    public void showStreamingConfirmation(ConfirmAction action) {
        showDialogWithNeutral(R.string.ALERT_TITLE_ATTENTION,
                R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> confirmStreamingUse(action, dialog, which),
                R.string.REUSABLE_KEY_CANCEL,
                (dialog, which) -> dismissAcceptDialog(dialog, which));
    }

    private static void confirmStreamingUse(final ConfirmAction onConfirmAction,
                                            final DialogInterface dialog,
                                            final int which) {
        // The action runs before the dialog is dismissed, so the dialog is still showing while it
        // starts.
        onConfirmAction.run();
        dialog.dismiss();
    }

    private static void dismissAcceptDialog(final DialogInterface dialog,
                                            final int which) {
        dialog.dismiss();
    }

    public void showReturnLoanConfirmation(ConfirmAction onConfirmAction) {
        showDialogWithNeutral(-1,
                R.string.BOOKSHELF_RETURN_LOAN,
                R.string.CONFIRM_RETURN_LOAN,
                (dialog, which) -> confirmReturnLoan(onConfirmAction, dialog, which),
                R.string.REUSABLE_KEY_CANCEL,
                (dialog, which) -> dismissReturnLoanDialog(dialog, which));
    }

    private static void confirmReturnLoan(final ConfirmAction onConfirmAction,
                                          final DialogInterface dialog,
                                          final int which) {
        onConfirmAction.run();
    }

    private static void dismissReturnLoanDialog(final DialogInterface dialog,
                                                final int which) {
        dialog.dismiss();
    }

    public void showReturnLoanLoading() {
        // Shows a progress subtitle with an empty first line while a return is in progress.
        setSubtitles("", strReturnLoanLabel);
    }

    public void showDownloadUsingDataConfirmation(ConfirmAction onConfirmAction) {
        showDialogWithNeutral(R.string.ALERT_TITLE_ATTENTION,
                R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> confirmDownloadUse(onConfirmAction, dialog, which),
                R.string.REUSABLE_KEY_CANCEL,
                (dialog, which) -> dismissDownloadDialog(dialog, which));
    }

    private static void confirmDownloadUse(final ConfirmAction onConfirmAction,
                                           final DialogInterface dialog,
                                           final int which) {
        onConfirmAction.run();
        dialog.dismiss();
    }

    private static void dismissDownloadDialog(final DialogInterface dialog,
                                              final int which) {
        dialog.dismiss();
    }

    public void showNoInternetStreamingError() {
        showMessage(getString(R.string.ERROR_NO_INTERNET_NO_STREAMING));
    }

    public void showOpenResourceError(final String fileName) {
        AppLogger.v(fileName, "NULL");
        showMessage(getString(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE));
    }

    public void showDeletingLoanLoading() {
        setSubtitles("", strDeletingLoanLabel);
    }

    public void showLoadingPopup() {
        setSubtitles("", strLoadingPopUpLabel);
    }

    public void showNotCompatibleError() {
        showMessage(getString(R.string.ERROR_TITLE_NOT_COMPATIBLE_WITH_DEVICE));
    }

    public void showNotEnoughSpaceError() {
        // Takes a resource id, while the other error methods pass an already resolved string.
        showMessageResource(R.string.BOOKSHELF_NOT_ENOUGH_SPACE);
    }

    private void setLoadingState(boolean isLoadingVisible) {
        // true hides the list and shows the empty view, false does the opposite; loadingView is
        // hidden in both cases.
        mLibraryRecyclerView.setVisibility(isLoadingVisible ? View.GONE : View.VISIBLE);
        libraryEmpty.setVisibility(isLoadingVisible ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public void setLoadingVisible(final boolean isLoadingVisible) {
        // Posted to the UI thread so the presenter may call it from any thread.
        runOnUi(() -> setLoadingState(isLoadingVisible));
    }

    public void showStreamingUnavailableError() {
        // With a connection the title is reported as unavailable for streaming; without one the
        // message says streaming needs internet.
        showMessage(getString(CookieHelper.hasInternet() ?
                R.string.STRING_ERROR_MESSAGE_DIALOG_STREAMING_NOT_AVAILABLE :
                R.string.ERROR_NO_INTERNET_NO_STREAMING));
    }

    private void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDownloadRequested(Book selectedBook, String itemIsbn, boolean isBookDownloadedAgain) {
        // Loading is cleared first; the download starts only when the book, its book info and its
        // format info are all present.
        dismissLoading();
        if (selectedBook != null && selectedBook.getBookInfo() != null && selectedBook.getFormatInfo() != null) {
            startDownloadTask(selectedBook, itemIsbn);
        } else {
            // A null book is reported with an empty file name so the error path still runs.
            showOpenResourceError(selectedBook == null ? "" : selectedBook.getFileName());
        }
    }

    @Override
    public void showFileMissing() {
        // LENGTH_INDEFINITE keeps the notice up until hideFileMissing dismisses it.
        fileMissingBar = Snackbar.make(rootView, msgFileError, Snackbar.LENGTH_INDEFINITE);
        fileMissingBar.show();
    }

    @Override
    public void hideFileMissing() {
        if (fileMissingBar != null) {
            fileMissingBar.dismiss();
        }
    }

    @Override
    public void stopPlayback(String resourceId) {
        // Static call keyed by resource id, so it works whether or not the player screen belongs
        // to this fragment.
        ExoPlayerActivity.stopPlaybackForRecord(resourceId);
    }

    @Override
    public void showSuccessfulDownloadMessage() {
        Snackbar.make(rootView, msgDownloadCompleted, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showDownloadErrorMessage() {
        dismissLoading();
        final Snackbar failedDownloadSnackBar = Snackbar.make(rootView, msgDownloadError, Snackbar.LENGTH_LONG);
        // The failure bar gets a distinct background colour; getContext() must be non-null, so
        // this needs the fragment attached.
        failedDownloadSnackBar.getView().setBackgroundColor(getContext().getResources().getColor(R.color.color_101));
        failedDownloadSnackBar.show();
    }

    @Override
    public void showDownloadConfirmation(ConfirmAction onConfirmAction, final long fileSizeInBytes) {
        // The size in bytes is turned into readable text by AppUtils.formatFileSize and put into
        // the confirmation message.
        showTextDialog(strTitleDownloadBook,
                String.format(strDownloadBook, AppUtils.formatFileSize(fileSizeInBytes)),
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> confirmDownloadAccept(onConfirmAction, dialog, which),
                R.string.REUSABLE_KEY_CANCEL,
                (dialog, which) -> dismissDownloadCancel(dialog, which));
    }

    private static void confirmDownloadAccept(final ConfirmAction onConfirmAction,
                                              final DialogInterface dialog,
                                              final int which) {
        onConfirmAction.run();
        dialog.dismiss();
    }

    private static void dismissDownloadCancel(final DialogInterface dialog,
                                              final int which) {
        dialog.dismiss();
    }

    private static void dismissNotCompatibleDialog(final DialogInterface dialog,
                                                   final int which) {
        dialog.dismiss();
    }

    @Override
    public void showItemMenu(Book selectedBook) {
        // Labels and icons are two parallel lists that must grow in the same order; Information is
        // always first, then Delete and Return only when the presenter allows them.
        final List<String> itemsToShow = new ArrayList<>();
        itemsToShow.add(strInformationPopUpLabel);
        final List<Integer> iconsToShow = new ArrayList<>();
        iconsToShow.add(R.drawable.i_info_24);
        if (presenter.canDeleteLoan(selectedBook)) {
            itemsToShow.add(strDeletePopUpLabel);
            iconsToShow.add(R.drawable.i_delete_24);
        }
        if (presenter.canReadLoan(selectedBook)) {
            itemsToShow.add(strReturnLoanPopUpLabel);
            iconsToShow.add(R.drawable.i_loan_24);
        }

        final ListAdapter adapter = new IconListAdapter(
                getContext(),
                itemsToShow,
                iconsToShow

        );

        // Tapping a row calls onItemMenuSelected with that row's index; the dialog has no title
        // and no buttons.
        new StyledAlertDialogBuilder(activity)
                .setTitle("")
                .setAdapter(adapter, (dialog, which) -> onItemMenuSelected(adapter, selectedBook, dialog, which))
                .show();
    }

    private void onItemMenuSelected(ListAdapter adapter,
                                    Book selectedBook,
                                    DialogInterface dialog,
                                    int which) {
        // The choice is matched by the label text of the tapped row, ignoring case, so it does not
        // depend on which optional rows were added; if no label matches, nothing happens.
        if (adapter.getItem(which).toString().equalsIgnoreCase(strInformationPopUpLabel)) {
            showBookDetails(selectedBook);
        } else if (adapter.getItem(which).toString().equalsIgnoreCase(strDeletePopUpLabel)) {
            presenter.confirmDeleteLoan(selectedBook);

        } else if (adapter.getItem(which).toString().equalsIgnoreCase(strReturnLoanPopUpLabel)) {
            presenter.onReturnLoan(selectedBook);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding must follow before any bound field or string
        // is used.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);
        setTitle(mTitle, false);
        setHasOptionsMenu(true);
        // The adapter comes from the presenter, so list contents and row notifications both come
        // from presenter data.
        mLibraryRecyclerView.setLayoutManager(new BookshelfLayoutManager(this.activity));
        mLibraryRecyclerView.setAdapter(presenter.getAdapter());
        mLibraryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        int resId = R.drawable.line_divider;
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),
                resId));
        mLibraryRecyclerView.addItemDecoration(itemDecoration);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.app_color));
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(activity, R.color.transparent));
        // A swipe calls reloadLibrary; hideRefreshing later stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadLibrary);
        // Sort labels are built here, so showSortDialog must not run before the view is created.
        // The order must match the indices the presenter's onSortSelected expects.
        sortOptions = new String[]{
                getString(R.string.STRING_TITLE_ORDER),
                getString(R.string.STRING_AUTHOR),
                getString(R.string.STRING_READING)
        };
        // The empty view shares a layout with other screens, so its message is set here.
        TextView emptyText = libraryEmpty.findViewById(R.id.text_empty_message);
        emptyText.setText(R.string.BOOKSHELF_EMPTY);
        return rootView;
    }

    private void reloadLibrary() {
        // The spinner is turned on explicitly before loading so that programmatic reloads and
        // swipes look the same.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadLoans();
    }
}
