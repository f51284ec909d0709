/*
 * Keeps the in-memory list of loaned items shown by a LibraryView, sorts it by a stored order, and
 * reacts to taps, menu actions and download-state callbacks. Taps reach handleLoanClick through
 * onItemSelected or loadAndOpenLoan, and it dispatches on the item's format to download, open,
 * stream or show details. LoanStateTracker gets this presenter as its listener, so download start,
 * progress, completion, failure and cancellation come back here and update the stored item, the
 * list and the row views. loadLoans refreshes the list through the DateParser store. An id that is
 * not yet stored is held and opened once a load completes.
 */
package loans;

import download.DateParser;
import download.ResultCallback;
import download.StringCallback;
import download.DownloadListener;
import download.ItemCallback;
import download.ItemResultCallback;

import data.mediainfo.Book;
import data.mediainfo.LastUsed;

import es.velvitro.cra.R;

import app.loader.ItemLoader;

import app.util2.AppPreferences;
import util.AppUtils;

import app.model3.BookMetadata;
import app.model3.LoanSummary;

import app.library.list.LibraryListAdapter;
import app.library.list.LibraryListListener;

import app.nube.launch.NubePlayerLauncher;

import app.playback.PlaybackListener;

import app.sort2.SortOrder;

import app.statistics2.StatisticsRepositoryImpl;

import app.statistics.network.EventUploader;
import app.statistics.network.StatisticsServiceProvider;

import app.core.http.CookieHelper;

import app.analytics2.AnalyticsTracker;

import schedulers.MainScheduler;

import api.ApiServiceProvider;

import state.LoanActionListener;
import state.LoanStateTracker;

import sync.EventSyncer;

import velvitro.reader.base.view.App;

import velvitro.reader.library.view.LibraryView;

import rx.Observable;

import app.di.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoanListPresenter implements LibraryListListener, LoanActionListener {
  /**
   * Shared comparators. Title and author order ascending on text with diacritics removed, and the
   * read order puts the most recently used item first.
   */
  private static final Comparator<Book> titleComparator = (first, second) -> compareByTitle(first, second);
  private static final Comparator<Book> authorComparator = (first, second) -> compareByAuthor(first, second);
  private static final Comparator<Book> readComparator = (first, second) -> compareByLastAccess(first, second);
  private final LibraryView view;
  /**
   * Item lookups, downloads, sizes, the stored sort key and network fetches all go through this
   * one store.
   */
  private final DateParser loanStore;
  private final EventSyncer syncService;
  /**
   * Tracks per-item download state and calls back into this presenter, as wired in the
   * constructor.
   */
  private final LoanStateTracker stateHandler;
  private final boolean firstRun = true;
  /**
   * Id to open after the next completed loadLoans; empty means none, and it is cleared once used.
   */
  private String pendingId = "";
  /**
   * Created lazily by getAdapter, so several callbacks must check it for null before use.
   */
  private LibraryListAdapter adapter;
  /**
   * Rows whose indexes match adapter positions. reloadLoans replaces the list, and
   * updateLoanInList and removeLoanFromList patch it.
   */
  private List<Book> loans = new ArrayList<>();
  private AnalyticsTracker analytics = (AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class);
  /**
   * Resource id of the stream request in flight; empty when none. It is cleared on both success
   * and error.
   */
  private String pendingDownloadId = "";

  public LoanListPresenter(LibraryView view) {
    this.view = view;
    this.loanStore = new DateParser();
    // Passing this makes the presenter the tracker's LoanActionListener, so its download callbacks
    // land here.
    this.stateHandler = new LoanStateTracker(this);
    // Builds the chain behind syncLoans: the provider and API service feed the uploader, which
    // backs the loader together with the statistics repository.
    StatisticsServiceProvider provider = new StatisticsServiceProvider();
    ApiServiceProvider apiService = new ApiServiceProvider();
    EventUploader eventUploader = new EventUploader(provider, apiService);
    StatisticsRepositoryImpl statisticsRepository = new StatisticsRepositoryImpl();
    ItemLoader loaderInteractor = new ItemLoader(eventUploader, statisticsRepository);
    this.syncService = new EventSyncer(loaderInteractor);
  }

  private void processLoanInBackground(Book loan) {
    // Wraps finishLoanSetup in fromCallable on the main scheduler. Success is ignored, and any
    // exception dismisses loading and shows the generic error.
    Observable
        .fromCallable(() -> finishLoanSetup(loan))
        .subscribeOn(MainScheduler.mainThread())
        .subscribe(done -> { }, error -> {
          view.dismissLoading();
          showError(App.getStringResource(R.string.REUSABLE_KEY_GENERIC_ERROR));
        });
  }

  private void openDownloadedLoan(Book loan, boolean openAsBook) {
    // Only when a file reference exists but the file is gone from disk is the item flagged synced
    // and the missing-file notice shown; the download starts in both cases.
    if (openAsBook && loan.getLocalFile() != null && !loan.getLocalFile().exists()) {
      loan.setSynced(true);
      view.showFileMissing();
    }
    stateHandler.startDownload(loan, openAsBook);
  }

  private void openLoan(Book loan) {
    // On mobile data the user must confirm first; the confirmed action takes the same
    // handleLoanClick path with syncing on.
    if (CookieHelper.isOnMobileNetwork()) {
      view.showDownloadUsingDataConfirmation(() -> openLoanAfterDownload(loan));
    } else {
      handleLoanClick(loan, true);
    }
  }

  private int indexOfLoan(Book loan) {
    // Linear scan matching book ids without regard to case, so "AB1" and "ab1" are the same row;
    // returns -1 when absent.
    for (int i = 0; i < loans.size(); i++) {
      if (loans.get(i).getBookId().equalsIgnoreCase(loan.getBookId())) {
        return i;
      }
    }
    return -1;
  }

  private void handleLoanAction(Book loan, boolean syncExisting) {
    // Documents already on disk, or opened without syncing, go through the completed-download
    // path, as a document download whose parts all exist does, which saves the row and opens it.
    if (loanStore.isDownloaded(loan.getResourceId()) || !syncExisting) {
      onDownloadCompleted(loan, "", true);
    } else {
      stateHandler.startDocumentDownload(loan, true);
    }
  }

  private synchronized void handleLoanClick(Book loan, boolean syncExisting) {
    // A null item and one already downloading both get the in-progress message.
    if (loan == null || stateHandler.isProcessing(loan)) {
      view.showDownloadInProgressMessage();
      return;
    }

    if (loan.getFormatInfo() == null) {
      view.showOpenResourceError(loan.getFileName());
      return;
    }

    if (!loan.getFormatInfo().isValid()) {
      view.showNotCompatibleDialog();
      return;
    }

    // Order matters here: downloadable formats are taken before any type checks below, so a
    // downloadable ebook or audiobook never reaches its own branch.
    if (loan.getFormatInfo().isDownloadable() && loan.getFormatInfo().isValid()) {
      openDownloadedLoan(loan, true);
    } else if (loan.getFormatInfo().isExternal()) {
      // External formats resolve a redirect and show the result in an info dialog instead of
      // downloading.
      fetchLoanFile(loan.getCategory(), loan.getDownloadUrl());
    } else if (loan.getFormatInfo().isEbook()) {
      openDownloadedLoan(loan, syncExisting);
    } else if (loan.getFormatInfo().isPdf()) {
      handleLoanAction(loan, syncExisting);
    } else if (loan.getFormatInfo().isAudiobook()) {
      // Video on a reader device is refused. A partial download opens at once. An item that needs
      // download and for which hasNoExternalId is false downloads when syncing, or opens without
      // it.
      if (AppUtils.isOfReaderDevice() && loan.getFormatInfo().isVideo()) {
        view.showNotCompatibleError();
      } else if (loanStore.isPartiallyDownloaded(loan.getFileName())) {
        view.openBook(loan, loan.getFormatInfo().isDownloadable());
      } else if (loan.needsDownload() && !loan.hasNoExternalId()) {
        if (syncExisting) {
          openDownloadedLoan(loan, true);
        } else {
          view.openBook(loan, loan.getFormatInfo().isDownloadable());
        }
      } else {
        view.showStreamingUnavailableError();
      }
    } else if (loan.getFormatInfo().isLearningExperience()) {
      openDownloadedLoan(loan, true);
    } else if (loan.getFormatInfo().isVideo() || loan.getFormatInfo().isMusic() || loan.getFormatInfo().isPodcast() || loan.getFormatInfo().isStreaming()) {
      downloadLoanBook(loan);
    } else if (loan.getFormatInfo().isPhysical()) {
      view.showBookDetails(loan);
    } else {
      view.showOpenResourceError(loan.getFileName());
    }
  }

  private void handleSizeCheck(Book loan, BookMetadata metadata) {
    // The size arrives as text such as "1234 bytes"
    String bytes = metadata.getFileSize();
    // Matches digits followed by " byte" and any number of s. For "size: 1234 bytes" the match is
    // "1234 bytes", and removing " bytes" leaves "1234" for parseLong.
    Pattern regex = Pattern.compile("\\d+ bytes*");
    Matcher x = regex.matcher(bytes);
    if (x.find()) {
      checkStorageAndOpen(loan, Long.parseLong(x.group().replace(" bytes", "")));
    } else {
      // No size in the text, so the item opens without a storage check.
      openLoan(loan);
    }
  }

  private void returnLoanRequest(Book loan) {
    view.showReturnLoanLoading();
    // Only a successful fetch cancels tracking, stops playback, deletes the item from storage and
    // from the list, and reloads.
    loanStore.fetchItemDetails(loan.getBookId(), new ItemResultCallback() {
      @Override
      public void onError(String message) {
        view.dismissLoading();
        // On failure with connectivity the list is reloaded to pick up server state; offline, the
        // user sees a connection error.
        if (CookieHelper.hasInternet()) {
          loadLoans();
        } else {
          view.showConnectionError();
        }
      }

      @Override
      public void onSuccess(LoanSummary result) {
        stateHandler.cancel(loan);
        if (loan.getFormatInfo().isAudiobook()) {
          view.stopPlayback(loan.getResourceId());
        }
        loanStore.deleteItem(loan);
        removeLoanFromList(loan);
        view.dismissLoading();
        loadLoans();
      }
    });
  }

  private static int compareByLastAccess(Book left, Book right) {
    // Missing last-used data counts as 0, so never-opened items sort last. Arguments are swapped
    // to sort descending, so a time of 200 comes before 100.
    long leftUse = (left.getLastUsed() != null) ? left.getLastUsed().getDateLastUsed() : 0;
    long rightUse = (right.getLastUsed() != null) ? right.getLastUsed().getDateLastUsed() : 0;
    return Long.compare(rightUse, leftUse);
  }

  /**
   * Runs on the main thread via processLoanInBackground. Downloadable items are removed entirely;
   * others keep their row but lose local files and have progress reset to 0.
   */
  private Boolean finishLoanSetup(Book loan) throws Exception {
    // Tracking is cancelled before any local data is removed or reset.
    stateHandler.cancel(loan);
    boolean isLocalLoan = loan.getFormatInfo().isAudiobook();
    boolean isDownloaded = loan.getFormatInfo().isDownloadable();
    if (isLocalLoan) {
      view.stopPlayback(loan.getResourceId());
    }
    if (isDownloaded) {
      loanStore.deleteItem(loan);
      removeLoanFromList(loan);
    } else {
      loanStore.deleteTemporaryFile(loan);
      loanStore.setProgress(loan.getBookInfo(), 0);
      updateLoanInList(loan);
    }
    view.dismissLoading();
    return Boolean.TRUE;
  }

  private synchronized void sortLoans() {
    // The sort key comes from the store through getMaxDownloads and is matched against SortOrder
    // numbers; any other value leaves the order unchanged.
    int key = loanStore.getMaxDownloads();
    if (key == SortOrder.SP_TITLE.getNumVal()) {
      Collections.sort(loans, titleComparator);
    } else if (key == SortOrder.SP_AUTHOR.getNumVal()) {
      Collections.sort(loans, authorComparator);
    } else if (key == SortOrder.SP_READ.getNumVal()) {
      Collections.sort(loans, readComparator);
    }
  }

  private void refreshLoanList() {
    // Sorting comes before the whole-list notify, so the view redraws in the new order.
    sortLoans();
    view.notifyDataSetChanged();
    updateEmptyView();
  }

  private void updateLoanInList(Book loan) {
    int index = indexOfLoan(loan);
    // Existing rows are replaced in place, and only that position is redrawn.
    if (index >= 0) {
      loans.set(index, loan);
      view.notifyItemChanged(index);
      // Debug text; built but never logged
      StringBuilder s = new StringBuilder();
      s.append("------  notifyLibraryListDataSetChanged");
      s.append("  ");
      s.append(index);
      s.append(" ---------");
    } else {
      // A new item is appended without re-sorting, so x is the last position, size minus one.
      loans.add(loan);
      int x = indexOfLoan(loan);
      StringBuilder s1 = new StringBuilder();
      s1.append("------  notifyLibraryListDataSetChanged Inserted");
      s1.append("  ");
      s1.append(x);
      s1.append(" ---------");
      view.notifyItemInserted(x);
      // An insert can end the empty state, so the empty view is refreshed here but not on in-place
      // updates.
      updateEmptyView();
    }
  }

  private void removeLoanFromList(Book loan) {
    int index = indexOfLoan(loan);
    if (index >= 0) {
      loans.remove(index);
      // The empty view is updated straight after removal. When the list becomes empty, no per-row
      // removal notice is sent.
      updateEmptyView();
      StringBuilder s = new StringBuilder();
      s.append("------  notifyLibraryListDataSetChanged Removed");
      s.append("  ");
      s.append(index);
      s.append(" ---------");
      if (!loans.isEmpty()) {
        view.notifyItemRemoved(index);
      }
    }
  }

  private void fetchLoanFile(String id, String url) {
    view.showLoadingPopup();
    // The id passed in is the item's category, shown both in the error and in the dialog with the
    // resolved name.
    loanStore.fetchRedirect(url, new StringCallback() {
      @Override
      public void onError(String message) {
        view.showOpenResourceError(id);
      }

      @Override
      public void onSuccess(String fileName) {
        view.showInfoDialog(id, fileName);
      }
    });
  }

  private void reloadLoans() {
    // Replaces the list with all stored items, sorts and redraws, then asks the tracker to restore
    // each item's download state.
    loans = loanStore.getAllItems();
    refreshLoanList();
    for (Book loan : loans) {
      stateHandler.restoreState(loan);
    }
  }

  private void sortLoansBy(SortOrder keyID) {
    // Persists the chosen order through the store, then re-sorts and redraws.
    loanStore.setPlaybackState(keyID);
    refreshLoanList();
  }

  public LibraryListAdapter getAdapter() {
    // Created once on first request and reused afterwards.
    if (adapter == null) {
      adapter = new LibraryListAdapter(this);
    }
    return adapter;
  }

  public long getLoanSize(Book loan) {
    // Download info, when present, gives the size from its audiobook content; otherwise the store
    // totals the size by resource id.
    if (loan.getDownloadInfo() != null) {
      return loan.getDownloadInfo().getAudiobookItem().getContent().getSize();
    } else {
      return loanStore.getTotalSize(loan.getResourceId());
    }
  }

  public boolean canDeleteLoan(Book loan) {
    boolean isProcessing = stateHandler.isProcessing(loan);
    // An item that is downloading can't be deleted. Otherwise deletion needs the resource flag and
    // either an available stored file or a valid downloadable format.
    if (isProcessing) {
      return false;
    }
    boolean allowDelete = App.getBooleanResource(R.bool.isDeleteEnabled);
    return allowDelete && (loanStore.isAvailable(loan)
        || loan.getFormatInfo().isValid() && loan.getFormatInfo().isDownloadable());
  }

  public boolean isAnyLoanProcessing() {
    for (Book loan : loans) {
      // Returns true at the first item being processed, and false for an empty list.
      if (stateHandler != null && stateHandler.isProcessing(loan)) {
        return true;
      }
    }
    return false;
  }

  public boolean isLoanKnown(String identifier) {
    // An id counts as known if the store has it fully or partly downloaded, or finds a file for
    // it.
    return loanStore.isDownloaded(identifier) || loanStore.isPartiallyDownloaded(identifier) || loanStore.findFile(identifier) != null;
  }

  @Override
  public void onItemSelected(String externalId, boolean forRead) {
    // Unknown ids are ignored without any message.
    Book loan = loanStore.getItemById(externalId);
    if (loan == null) {
      return;
    }
    if (stateHandler.isProcessing(loan)) {
      view.showDownloadInProgressMessage();
      return;
    }
    // Items with an available local file open without a network check.
    if (loan.getLocalFile() != null && loanStore.isAvailable(loan)) {
      handleLoanClick(loan, forRead);
      return;
    }
    if (!CookieHelper.hasInternet()) {
      view.showConnectionError();
      return;
    }
    // forRead goes through the size and storage checks in loadAndOpenLoan; other opens ask before
    // streaming on mobile data.
    if (forRead) {
      loadAndOpenLoan(externalId);
    } else if (CookieHelper.isOnMobileNetwork()) {
      view.showStreamingConfirmation(() -> openLoanDeferred(loan));
    } else {
      handleLoanClick(loan, false);
    }
  }

  @Override
  public void onItemOpened(String resourceId) {
    analytics.trackEvent("EVENT_RENEW_RESOURCE");
    // Renews the item; the server's refreshed copy replaces its row, and on error the list is
    // reloaded.
    loanStore.fetchItem(resourceId, new ItemCallback() {
      @Override
      public void onError(String message) {
        view.showErrorMessage(message);
        loadLoans();
      }

      @Override
      public void onSuccess(Book loan) {
        view.showLoanExtendedToast();
        updateLoanInList(loan);
      }
    });
  }

  @Override
  public void onDownloadCancelled(Book loan, String chapterId) {
    loanStore.runTask(null);
    // Pushes the item's stored progress to its row before the row state changes.
    onDownloadProgress(loan, loan.getBookInfo().getDownloadProgress());
    if (adapter != null) {
      PlaybackListener playbackListener = adapter.getRowViewAt(indexOfLoan(loan));
      if (playbackListener != null) {
        // With connectivity the item is marked loanable, saved and its row stopped; offline the
        // row is started again and a connection error is shown.
        if (CookieHelper.hasInternet()) {
          loan.setLoanable(true);
          loanStore.saveItem(loan);
          playbackListener.onStop();
          if (loan.isSynced()) {
            view.notifyDataSetChanged();
          }
        } else {
          playbackListener.onStart();
          view.showConnectionError();
        }
      }
    }
    // Then the same cleanup as a delete runs, which removes files or resets progress.
    processLoanInBackground(loan);
  }

  @Override
  public void onDownloadFailed(Book loan, boolean isError) {
    // Clears the synced flag that openDownloadedLoan sets and hides its missing-file notice.
    if (loan.isSynced()) {
      loan.setSynced(false);
      if (view != null) {
        view.hideFileMissing();
      }
    }
    loan.setLoanable(false);
    loanStore.saveItem(loan);
    updateLoanInList(loan);
    // The error message shows only when isError is set and the item has download info.
    if (isError && view != null && loan.getDownloadInfo() != null) {
      view.showDownloadErrorMessage();
    }
  }

  @Override
  public void onDownloadProgress(Book loan, int progress) {
    PlaybackListener row = null;
    try {
      row = adapter.getRowViewAt(indexOfLoan(loan));
    } catch (NullPointerException ignored) {
      // the adapter may not exist yet
    }
    // Progress reaches the row only while the tracker still counts the item as processing.
    if (row != null && stateHandler.isProcessing(loan)) {
      row.onPosition(progress);
    }
  }

  @Override
  public void onItemRemoved(String id) {
    analytics.trackEvent("THREE_DOTS_MENU_BUTTON");
    // Opens the menu for a stored item; unknown ids do nothing.
    Book loan = loanStore.getItemById(id);
    if (loan != null) {
      view.showItemMenu(loan);
    }
  }

  @Override
  public void onDownloadCompleted(Book loan, String chapterId, boolean isRead) {
    // Checks by file name whether the item is present locally.
    boolean isLocalLoan = isLoanKnown(loan.getFileName());
    // A synced item not being read but present locally loses the flag and the notice. A synced
    // item not present locally triggers a full redraw. A synced item being read and present
    // changes neither.
    if (loan.isSynced() && !isRead && isLocalLoan) {
      loan.setSynced(false);
      view.hideFileMissing();
    } else if (loan.isSynced() && !isLocalLoan) {
      view.notifyDataSetChanged();
    }
    loan.setLoanable(false);
    loanStore.saveItem(loan);
    // Writes the item into its row; updateLoanInList then replaces it again and notifies that
    // position, or appends it if absent.
    if (indexOfLoan(loan) >= 0) {
      loans.set(indexOfLoan(loan), loan);
    }
    updateLoanInList(loan);
    // When reading, ebooks request the chapter through the view and video or music open directly;
    // other formats stop after saving.
    if (isRead) {
      // Copies the resource id into the book info before the view receives the item.
      loan.getBookInfo().setResourceId(loan.getResourceId());
      if (loan.getFormatInfo().isEbook()) {
        view.onDownloadRequested(loan, chapterId, loan.getFormatInfo().isDownloadable());
      } else if (loan.getFormatInfo().isVideo() || loan.getFormatInfo().isMusic()) {
        view.openBook(loan, loan.getFormatInfo().isDownloadable());
      }
    }
  }

  @Override
  public void onDownloadStarted(Book loan, String chapterId) {
    // Starting clears the synced flag and redraws the whole list.
    if (loan.isSynced()) {
      loan.setSynced(false);
      view.notifyDataSetChanged();
    }
    loan.setLoanable(true);
    loanStore.saveItem(loan);
    onDownloadProgress(loan, loan.getBookInfo().getDownloadProgress());
    // Unlike onDownloadCancelled, the adapter is used without a null check here, so it must exist
    // before any download starts.
    PlaybackListener row = adapter.getRowViewAt(indexOfLoan(loan));
    if (row != null) {
      if (CookieHelper.hasInternet()) {
        loan.setLoanable(true);
        loanStore.saveItem(loan);
        row.onStop();
      } else {
        row.onStart();
        view.showConnectionError();
      }
    }
  }

  @Override
  public void onStreamReady(Book loan, String link) {
    String fullLink = link;
    // The suffix depends on the unique name: "MP4" appends "&format=MP4", otherwise "MP3" appends
    // "&format=MP3". MP4 wins when both appear.
    if (loan.getUniqueName().contains("MP4")) {
      fullLink = fullLink.concat("&format=MP4");
    } else if (loan.getUniqueName().contains("MP3")) {
      fullLink = fullLink.concat("&format=MP3");
    }
    new NubePlayerLauncher(App.getCurrentActivity(), loan, fullLink).start();
  }

  public void loadAndOpenLoan(String externalId) {
    Book loan = loanStore.getItemById(externalId);
    if (loan != null) {
      adapter.getRowViewAt(indexOfLoan(loan));
      // Items whose book info has no format are ignored.
      if (loan.getBookInfo().getFormat() != null) {
        long localSize;
        // Audiobooks take their size from getLoanSize, and others from the format in the book
        // info.
        if (loan.getFormatInfo().isAudiobook()) {
          localSize = getLoanSize(loan);
        } else {
          localSize = loan.getBookInfo().getFormat().getSize();
        }
        // A positive size goes straight to the storage check. With size 0 and a download limit
        // set, the size is fetched and parsed by handleSizeCheck, and on error the item opens
        // anyway. With no limit the item opens without a check.
        if (localSize > 0) {
          checkStorageAndOpen(loan, localSize);
        } else if (AppPreferences.getInstance().getDownloadLimitSize() > 0) {
          loanStore.fetchSubtitles(loan)
              .subscribe(result -> handleSizeCheck(loan, result),
                  error -> onLoanFileError(loan, error));
        } else {
          openLoan(loan);
        }
      }
    } else {
      // Items not yet stored are remembered and opened after the next load.
      setPendingLoanId(externalId);
    }
  }

  @Override
  public void onPreparing(Book loan, boolean isBusy) {
    // The popup appears only when busy, while the row's buffering state follows isBusy both ways.
    if (isBusy) {
      view.showLoadingPopup();
    }
    if (adapter != null) {
      PlaybackListener playbackListener = adapter.getRowViewAt(indexOfLoan(loan));
      if (playbackListener != null) {
        playbackListener.onBuffering(isBusy);
      }
    }
  }

  public void confirmDeleteLoan(Book loan) {
    analytics.trackEvent("THREE_DOTS_MENU_BUTTON_DELETING_LOAN");
    // Deletion runs only after confirmation, and the category is the name shown in the dialog.
    view.showDeleteConfirmation(loan.getCategory(), new LibraryView.ConfirmAction() {
      @Override
      public void run() {
        view.showDeletingLoanLoading();
        processLoanInBackground(loan);
      }
    });
  }

  public void onReturnLoan(Book loan) {
    analytics.trackEvent("THREE_DOTS_MENU_BUTTON_RETURN_LOAN");
    view.showReturnLoanConfirmation(() -> returnLoanRequest(loan));
  }

  public void setPendingLoanId(String id) {
    // Triggers a load whose completion opens this id.
    pendingId = id;
    loadLoans();
  }

  public void downloadLoanBook(Book loan) {
    // Ignores repeated requests for the resource already being fetched
    if (pendingDownloadId.equalsIgnoreCase(loan.getResourceId())) {
      return;
    }
    // Set before the request, so repeated taps while it runs are dropped.
    pendingDownloadId = loan.getResourceId();
    view.showLoadingPopup();
    loanStore.fetchStreamInfo(loan, new ResultCallback() {
      @Override
      public void onSuccess(String fileName) {
        LastUsed lastUsed = new LastUsed();
        // Keyed by the external id, or by the file name when that id is empty. Progress is 0 and
        // the time is now, so read order puts this item first.
        lastUsed.setRecordId(loan.getBookExternalId().isEmpty() ? loan.getFileName() : loan.getBookExternalId());
        lastUsed.setChapter("");
        lastUsed.setDateLastUsed(System.currentTimeMillis());
        lastUsed.setPosition("");
        lastUsed.setProgress(0.0);
        loanStore.saveLastUsed(lastUsed, Boolean.FALSE);
        // Streaming formats get "&format=EBOOK_STREAMING" appended before onStreamReady adds any
        // media suffix.
        onStreamReady(loan, fileName.concat(loan.getFormatInfo().isStreaming() ? "&format=EBOOK_STREAMING" : ""));
        view.dismissLoading();
        pendingDownloadId = "";
      }

      @Override
      public void onError(String message) {
        view.dismissLoading();
        view.showStreamingUnavailableError();
        pendingDownloadId = "";
      }
    });
  }

  public void onSortSelected(int key) {
    // Menu positions 0, 1 and 2 map to title, author and last read; any other value does nothing.
    switch (key) {
      case 0:
        sortLoansByTitle();
        break;
      case 1:
        sortLoansByAuthor();
        break;
      case 2:
        sortLoansByRead();
        break;
      default:
        break;
    }
  }

  public void checkStorageAndOpen(Book loan, long size) {
    // Too little space for size bytes shows an error. Otherwise the user confirms the size, and
    // the item opens through handleLoanClick with syncing on.
    if (AppUtils.isStorageInsufficient(size)) {
      view.showNotEnoughSpaceError();
    } else {
      view.showDownloadConfirmation(() -> openLoanNow(loan), size);
    }
  }

  private void updateEmptyView() {
    // setLoadingVisible follows emptiness: it is shown for an empty list and hidden otherwise.
    boolean isEmpty = getLoanCount() == 0;
    view.setLoadingVisible(isEmpty);
  }

  private void openLoanAfterDownload(Book loan) {
    handleLoanClick(loan, true);
  }

  private void onLoanFileError(Book loan, Throwable error) {
    // The error is dropped, and a failed size lookup falls back to the plain open path.
    openLoan(loan);
  }

  private void openLoanDeferred(Book loan) {
    handleLoanClick(loan, false);
  }

  private void openLoanNow(Book loan) {
    handleLoanClick(loan, true);
  }

  private static int compareByTitle(Book left, Book right) {
    // Titles come from getCategory. After diacritics are removed, the comparison is
    // case-sensitive.
    String leftName = AppUtils.removeDiacritics(left.getCategory());
    String rightName = AppUtils.removeDiacritics(right.getCategory());
    return leftName.compareTo(rightName);
  }

  private static int compareByAuthor(Book left, Book right) {
    String leftAuthor = AppUtils.removeDiacritics(left.getAuthor());
    String rightAuthor = AppUtils.removeDiacritics(right.getAuthor());
    return leftAuthor.compareTo(rightAuthor);
  }

  public int getLoanCount() {
    return loans.size();
  }

  public List<Book> getLoans() {
    // Returns the live list, not a copy, so changes made by callers move rows and indexes.
    return loans;
  }

  public boolean isLoanInProgress(Book loan) {
    return stateHandler.isProcessing(loan);
  }

  public boolean canReadLoan(Book loan) {
    // Needs both the configuration flag and the item being a sample.
    return AppPreferences.getInstance()
        .getConfigurationResponse()
        .isShowReturnLoanButton() && loan.isSample();
  }

  @Override
  public void onItemUpdated(String externalId) {
    // getItemById returns null for an unknown id; there is then nothing to cancel or reset.
    Book loan = loanStore.getItemById(externalId);
    if (loan != null) {
      processLoanInBackground(loan);
    }
  }

  public void showError(String message) {
    view.showErrorMessage(message);
  }

  public void syncLoans() {
    // Sends statistics events through the chain built in the constructor.
    syncService.sync();
  }

  public void loadLoans() {
    // Single completed items patch their rows and full completion reloads from the store. Errors,
    // failures, pauses and cancels only re-sort and redraw.
    loanStore.runTask(new DownloadListener() {
      @Override
      public void onError(String message) {
        view.hideRefreshing();
        refreshLoanList();
      }

      @Override
      public void onComplete(Book loan) {
        StringBuilder s = new StringBuilder();
        s.append("------");
        s.append("Request Active Loans");
        s.append(loan.getBookId());
        s.append("------");
        updateLoanInList(loan);
      }

      @Override
      public void onComplete() {
        view.hideRefreshing();
        // The pending id is selected with reading on before the reload, then cleared so it opens
        // only once.
        if (!pendingId.isEmpty()) {
          onItemSelected(pendingId, true);
          pendingId = "";
        }
        reloadLoans();
      }

      @Override
      public void onPause() {
        refreshLoanList();
      }

      @Override
      public void onStart() {
        reloadLoans();
      }

      @Override
      public void onFailure(String message) {
        // A failure is handled exactly like an error: refreshing stops and the list is redrawn.
        onError(message);
      }

      @Override
      public void onCancel() {
        refreshLoanList();
      }
    });
  }

  public void updateSortMenu() {
    // The dialog is given the current sort key, as read by sortLoans.
    view.showSortDialog(loanStore.getMaxDownloads());
  }

  public void sortLoansByAuthor() {
    sortLoansBy(SortOrder.SP_AUTHOR);
  }

  public void sortLoansByRead() {
    sortLoansBy(SortOrder.SP_READ);
  }

  public void sortLoansByTitle() {
    sortLoansBy(SortOrder.SP_TITLE);
  }
}
