package loans;

import repository.DateParser;
import repository.DownloadCallback;
import repository.FileFetchCallback;
import repository.LoanListCallback;
import repository.RenewCallback;
import repository.ReturnCallback;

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

import schedulers.IoScheduler;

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
  private static final Comparator<Book> titleComparator = (first, second) -> compareByTitle(first, second);
  private static final Comparator<Book> authorComparator = (first, second) -> compareByAuthor(first, second);
  private static final Comparator<Book> readComparator = (first, second) -> compareByLastAccess(first, second);
  private final LibraryView view;
  private final DateParser loanStore;
  private final EventSyncer syncService;
  private final LoanStateTracker stateHandler;
  private final boolean firstRun = true;
  private String pendingId = "";
  private LibraryListAdapter adapter;
  private List<Book> loans = new ArrayList<>();
  private AnalyticsTracker analytics = (AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class);
  private String pendingDownloadId = "";

  public LoanListPresenter(LibraryView view) {
    this.view = view;
    this.loanStore = new DateParser();
    this.stateHandler = new LoanStateTracker(this);
    StatisticsServiceProvider provider = new StatisticsServiceProvider();
    ApiServiceProvider apiService = new ApiServiceProvider();
    EventUploader eventUploader = new EventUploader(provider, apiService);
    StatisticsRepositoryImpl statisticsRepository = new StatisticsRepositoryImpl();
    ItemLoader loaderInteractor = new ItemLoader(eventUploader, statisticsRepository);
    this.syncService = new EventSyncer(loaderInteractor);
  }

  private void processLoanInBackground(Book loan) {
    Observable
        .fromCallable(() -> finishLoanSetup(loan))
        .subscribeOn(IoScheduler.get())
        .subscribe();
  }

  private void openDownloadedLoan(Book loan, boolean openAsBook) {
    // A downloadable item whose local file path is set but absent is marked synced so later
    // download callbacks clear the missing-file notice; the download starts in either case.
    if (openAsBook && loan.getLocalFile() != null && !loan.getLocalFile().exists()) {
      loan.setSynced(true);
      view.showFileMissing();
    }
    stateHandler.startDownload(loan, openAsBook);
  }

  private void openLoan(Book loan) {
    if (CookieHelper.isOnMobileNetwork()) {
      view.warnMobileDownload(() -> openLoanAfterDownload(loan));
    } else {
      handleLoanClick(loan, true);
    }
  }

  private int indexOfLoan(Book loan) {
    for (int i = 0; i < loans.size(); i++) {
      if (loans.get(i).getBookId().equalsIgnoreCase(loan.getBookId())) {
        return i;
      }
    }
    return -1;
  }

  private void handleLoanAction(Book loan, boolean syncExisting) {
    // Documents already on disk, or opened without syncing, go through the failed-download path,
    // which only resets the flags, saves and refreshes the row.
    if (loanStore.isFileDownloaded(loan.getResourceId()) || !syncExisting) {
      onDownloadFailed(loan, true);
    } else {
      stateHandler.startDocumentDownload(loan, true);
    }
  }

  private synchronized void handleLoanClick(Book loan, boolean syncExisting) {
    // A null loan or one already mid-download only shows the busy notice, so a second tap cannot
    // start a parallel download of the same item.
    if (loan == null || stateHandler.isProcessing(loan)) {
      view.showBusy();
      return;
    }

    if (loan.getFormatInfo() == null) {
      view.showCannotOpen(loan.getFileName());
      return;
    }

    if (!loan.getFormatInfo().isSupported()) {
      view.showUnsupported();
      return;
    }

    // Formats are tested in this order and the first match wins; an item flagged both downloadable
    // and ebook takes the downloadable branch, so reordering these checks changes which path an
    // item follows.
    if (loan.getFormatInfo().isDownloadable() && loan.getFormatInfo().isSupported()) {
      openDownloadedLoan(loan, true);
    } else if (loan.getFormatInfo().isExternalLink()) {
      fetchLoanFile(loan.getCategory(), loan.getDownloadUrl());
    } else if (loan.getFormatInfo().isEbook()) {
      openDownloadedLoan(loan, syncExisting);
    } else if (loan.getFormatInfo().isDocument()) {
      handleLoanAction(loan, syncExisting);
    } else if (loan.getFormatInfo().isAudiobook()) {
      // Restricted mode blocks only audiobook entries that are also flagged as video; other
      // audiobooks continue to the local copy check.
      if (AppUtils.isRestrictedMode() && loan.getFormatInfo().isVideo()) {
        view.showRestricted();
      } else if (loanStore.hasLocalCopy(loan.getFileName())) {
        view.openReader(loan, loan.getFormatInfo().isDownloadable());
      } else if (loan.needsDownload() && !loan.hasNoExternalId()) {
        if (syncExisting) {
          openDownloadedLoan(loan, true);
        } else {
          view.openReader(loan, loan.getFormatInfo().isDownloadable());
        }
      } else {
        view.showDownloadRequired(loan);
      }
    } else if (loan.getFormatInfo().isWebContent()) {
      openDownloadedLoan(loan, true);
    } else if (loan.getFormatInfo().isVideo() || loan.getFormatInfo().isMusic() || loan.getFormatInfo().isPodcast() || loan.getFormatInfo().isEbookStreaming()) {
      downloadLoanBook(loan);
    } else if (loan.getFormatInfo().isPhysical()) {
      view.openExternalResource(loan);
    } else {
      view.showCannotOpen(loan.getFileName());
    }
  }

  private void handleSizeCheck(Book loan, BookMetadata metadata) {
    // The size arrives as text such as "1234 bytes"
    String bytes = metadata.getSizeText();
    // "bytes*" matches "byte", "bytes" or "bytess", but the replace below strips only " bytes";
    // for "1234 bytes" the parsed size is 1234. Text with no digits followed by " byte" skips the
    // storage check and opens directly.
    Pattern regex = Pattern.compile("\\d+ bytes*");
    Matcher x = regex.matcher(bytes);
    if (x.find()) {
      checkStorageAndOpen(loan, Long.parseLong(x.group().replace(" bytes", "")));
    } else {
      openLoan(loan);
    }
  }

  private void returnLoanRequest(Book loan) {
    view.showReturning();
    loanStore.returnLoan(loan.getBookId(), new ReturnCallback() {
      @Override
      public void onError(String message) {
        view.hideProgress();
        if (CookieHelper.hasInternet()) {
          loadLoans();
        } else {
          view.showNoConnection();
        }
      }

      @Override
      public void onSuccess(LoanSummary result) {
        stateHandler.cancel(loan);
        if (loan.getFormatInfo().isAudiobook()) {
          view.stopPlayback(loan.getResourceId());
        }
        loanStore.deleteLoan(loan);
        removeLoanFromList(loan);
        view.hideProgress();
        loadLoans();
      }
    });
  }

  private static int compareByLastAccess(Book left, Book right) {
    // Items never opened count as timestamp 0, so they sort last.
    long leftUse = (left.getLastUsed() != null) ? left.getLastUsed().getTimestamp() : 0;
    long rightUse = (right.getLastUsed() != null) ? right.getLastUsed().getTimestamp() : 0;
    // Arguments are swapped so the most recently used item comes first.
    return Long.compare(rightUse, leftUse);
  }

  /**
   * Runs off the main thread via processLoanInBackground. Downloadable items are removed entirely;
   * others keep their row but lose local files and have progress reset to 0.
   */
  private Boolean finishLoanSetup(Book loan) throws Exception {
    stateHandler.cancel(loan);
    boolean isLocalLoan = loan.getFormatInfo().isAudiobook();
    boolean isDownloaded = loan.getFormatInfo().isDownloadable();
    if (isLocalLoan) {
      view.stopPlayback(loan.getResourceId());
    }
    if (isDownloaded) {
      loanStore.deleteLoan(loan);
      removeLoanFromList(loan);
    } else {
      loanStore.deleteLocalFiles(loan);
      loanStore.setProgress(loan.getBookInfo(), 0);
      updateLoanInList(loan);
    }
    view.hideProgress();
    return Boolean.TRUE;
  }

  /**
   * Synchronized so a sort cannot interleave with another sort of the same list. An unknown sort
   * key leaves the current order unchanged.
   */
  private synchronized void sortLoans() {
    int key = loanStore.getSortOrder();
    if (key == SortOrder.SP_TITLE.getValue()) {
      Collections.sort(loans, titleComparator);
    } else if (key == SortOrder.SP_AUTHOR.getValue()) {
      Collections.sort(loans, authorComparator);
    } else if (key == SortOrder.SP_READ.getValue()) {
      Collections.sort(loans, readComparator);
    }
  }

  private void refreshLoanList() {
    sortLoans();
    view.notifyDataSetChanged();
    updateEmptyView();
  }

  /**
   * Matches by book id ignoring case, replacing an existing row in place or appending a new one at
   * the end without re-sorting.
   */
  private void updateLoanInList(Book loan) {
    int index = indexOfLoan(loan);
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
      loans.add(loan);
      int x = indexOfLoan(loan);
      StringBuilder s1 = new StringBuilder();
      s1.append("------  notifyLibraryListDataSetChanged Inserted");
      s1.append("  ");
      s1.append(x);
      s1.append(" ---------");
      view.notifyItemInserted(x);
      updateEmptyView();
    }
  }

  private void removeLoanFromList(Book loan) {
    int index = indexOfLoan(loan);
    if (index >= 0) {
      loans.remove(index);
      updateEmptyView();
      StringBuilder s = new StringBuilder();
      s.append("------  notifyLibraryListDataSetChanged Removed");
      s.append("  ");
      s.append(index);
      s.append(" ---------");
      // No removal notice is sent once the list is empty; updateEmptyView above has already
      // switched to the empty state.
      if (!loans.isEmpty()) {
        view.notifyItemRemoved(index);
      }
    }
  }

  private void fetchLoanFile(String id, String url) {
    view.showProgress();
    loanStore.resolveLink(url, new FileFetchCallback() {
      @Override
      public void onError(String message) {
        view.showCannotOpen(id);
      }

      @Override
      public void onSuccess(String fileName) {
        view.openLink(id, fileName);
      }
    });
  }

  private void reloadLoans() {
    // Replaces the list object itself, so a list obtained earlier from getLoans is not updated.
    loans = loanStore.getLoans();
    refreshLoanList();
    // Download state is restored only after the new list is sorted and shown, so row positions
    // match the rows that receive progress.
    for (Book loan : loans) {
      stateHandler.restoreState(loan);
    }
  }

  private void sortLoansBy(SortOrder keyID) {
    loanStore.setSortOrder(keyID);
    refreshLoanList();
  }

  public LibraryListAdapter getAdapter() {
    if (adapter == null) {
      adapter = new LibraryListAdapter(this);
    }
    return adapter;
  }

  /**
   * Prefers the length recorded in the download info and falls back to the size the store knows
   * for the resource id.
   */
  public long getLoanSize(Book loan) {
    if (loan.getDownloadInfo() != null) {
      return loan.getDownloadInfo().getResource().getFile().getLength();
    } else {
      return loanStore.getFileSize(loan.getResourceId());
    }
  }

  public boolean canDeleteLoan(Book loan) {
    boolean isProcessing = stateHandler.isProcessing(loan);
    if (isProcessing) {
      return false;
    }
    boolean allowDelete = App.getBoolean(R.bool.isDeleteEnabled);
    // Deletion needs the feature flag and either a downloaded copy or a supported downloadable
    // format, and is refused while the item is being processed.
    return allowDelete && (loanStore.isDownloaded(loan)
        || loan.getFormatInfo().isSupported() && loan.getFormatInfo().isDownloadable());
  }

  public boolean isAnyLoanProcessing() {
    for (Book loan : loans) {
      if (stateHandler != null && stateHandler.isProcessing(loan)) {
        return true;
      }
    }
    return false;
  }

  public boolean isLoanKnown(String identifier) {
    return loanStore.isFileDownloaded(identifier) || loanStore.hasLocalCopy(identifier) || loanStore.findDownloadedFile(identifier) != null;
  }

  @Override
  public void onLoanSelected(String externalId, boolean forRead) {
    Book loan = loanStore.findLoan(externalId);
    if (loan == null) {
      return;
    }
    if (stateHandler.isProcessing(loan)) {
      view.showBusy();
      return;
    }
    // A downloaded item with a local file opens even without a network connection; every other
    // case below needs one.
    if (loan.getLocalFile() != null && loanStore.isDownloaded(loan)) {
      handleLoanClick(loan, forRead);
      return;
    }
    if (!CookieHelper.hasInternet()) {
      view.showNoConnection();
      return;
    }
    if (forRead) {
      loadAndOpenLoan(externalId);
    } else if (CookieHelper.isOnMobileNetwork()) {
      view.warnMobileOpen(() -> openLoanDeferred(loan));
    } else {
      handleLoanClick(loan, false);
    }
  }

  @Override
  public void onRenewSelected(String resourceId) {
    analytics.trackEvent("EVENT_RENEW_RESOURCE");
    loanStore.renewLoan(resourceId, new RenewCallback() {
      @Override
      public void onError(String message) {
        view.showRenewError(message);
        loadLoans();
      }

      @Override
      public void onSuccess(Book loan) {
        view.showRenewSuccess();
        updateLoanInList(loan);
      }
    });
  }

  @Override
  public void onDownloadCancelled(Book loan, String chapterId) {
    // Passing null asks for a refresh of stored loans without receiving the per-item callbacks.
    loanStore.requestLoans(null);
    onDownloadProgress(loan, loan.getBookInfo().getProgress());
    if (adapter != null) {
      // indexOfLoan can return -1 here when the item is no longer in the list.
      PlaybackListener playbackListener = adapter.getRowViewAt(indexOfLoan(loan));
      if (playbackListener != null) {
        if (CookieHelper.hasInternet()) {
          loan.setLoanable(true);
          loanStore.saveLoan(loan);
          playbackListener.onStop();
          if (loan.isSynced()) {
            view.updateFileState();
          }
        } else {
          playbackListener.onStart();
          view.showConnectionLost();
        }
      }
    }
    processLoanInBackground(loan);
  }

  @Override
  public void onDownloadFailed(Book loan, boolean isError) {
    if (loan.isSynced()) {
      loan.setSynced(false);
      if (view != null) {
        view.hideFileMissing();
      }
    }
    loan.setLoanable(false);
    loanStore.saveLoan(loan);
    updateLoanInList(loan);
    if (isError && view != null && loan.getDownloadInfo() != null) {
      view.showDownloadError(loan.getDownloadInfo().getResource());
    }
  }

  @Override
  public void onDownloadProgress(Book loan, int progress) {
    PlaybackListener row = null;
    try {
      // adapter is null until getAdapter is first called; the caught exception covers that case,
      // and progress is dropped.
      row = adapter.getRowViewAt(indexOfLoan(loan));
    } catch (NullPointerException ignored) {
      // the adapter may not exist yet
    }
    if (row != null && stateHandler.isProcessing(loan)) {
      row.onPosition(progress);
    }
  }

  @Override
  public void onOptionsSelected(String id) {
    analytics.trackEvent("THREE_DOTS_MENU_BUTTON");
    Book loan = loanStore.findLoan(id);
    if (loan != null) {
      view.showOptionsMenu(loan);
    }
  }

  @Override
  public void onDownloadCompleted(Book loan, String chapterId, boolean isRead) {
    boolean isLocalLoan = isLoanKnown(loan.getFileName());
    if (loan.isSynced() && !isRead && isLocalLoan) {
      loan.setSynced(false);
      view.hideFileMissing();
    } else if (loan.isSynced() && !isLocalLoan) {
      view.updateFileState();
    }
    loan.setLoanable(false);
    loanStore.saveLoan(loan);
    // The row is replaced in place when present; updateLoanInList then notifies the change or
    // appends the item.
    if (indexOfLoan(loan) >= 0) {
      loans.set(indexOfLoan(loan), loan);
    }
    updateLoanInList(loan);
    if (isRead) {
      loan.setOpenedResourceId(loan.getResourceId());
      if (loan.getFormatInfo().isEbook()) {
        view.openReaderAt(loan, chapterId, loan.getFormatInfo().isDownloadable());
      } else if (loan.getFormatInfo().isVideo() || loan.getFormatInfo().isMusic()) {
        view.openReader(loan, loan.getFormatInfo().isDownloadable());
      }
    }
  }

  @Override
  public void onDownloadStarted(Book loan, String chapterId) {
    if (loan.isSynced()) {
      loan.setSynced(false);
      view.updateFileState();
    }
    loan.setLoanable(true);
    loanStore.saveLoan(loan);
    onDownloadProgress(loan, loan.getBookInfo().getProgress());
    // Unlike onDownloadCancelled, this does not check adapter for null.
    PlaybackListener row = adapter.getRowViewAt(indexOfLoan(loan));
    if (row != null) {
      if (CookieHelper.hasInternet()) {
        loan.setLoanable(true);
        loanStore.saveLoan(loan);
        row.onStop();
      } else {
        row.onStart();
        view.showConnectionLost();
      }
    }
  }

  @Override
  public void onStreamReady(Book loan, String link) {
    String fullLink = link;
    // The format is chosen from the unique name, with MP4 tested before MP3; names containing
    // neither get no format parameter.
    if (loan.getUniqueName().contains("MP4")) {
      fullLink = fullLink.concat("&format=MP4");
    } else if (loan.getUniqueName().contains("MP3")) {
      fullLink = fullLink.concat("&format=MP3");
    }
    new NubePlayerLauncher(App.getContext(), loan, fullLink).start();
  }

  public void loadAndOpenLoan(String externalId) {
    Book loan = loanStore.findLoan(externalId);
    if (loan != null) {
      // The returned row is not used.
      adapter.getRowViewAt(indexOfLoan(loan));
      // A loan with no media file does nothing here.
      if (loan.getBookInfo().getMediaFile() != null) {
        long localSize;
        if (loan.getFormatInfo().isAudiobook()) {
          localSize = getLoanSize(loan);
        } else {
          localSize = loan.getBookInfo().getMediaFile().getSize();
        }
        // A known positive size goes straight to the storage check; a zero size is fetched
        // remotely only when size checks are enabled, and a failed fetch still opens the item.
        if (localSize > 0) {
          checkStorageAndOpen(loan, localSize);
        } else if (AppUtils.isSizeCheckEnabled()) {
          loanStore.fetchFileSize(loan)
              .subscribe(result -> handleSizeCheck(loan, result),
                  error -> onLoanFileError(loan, error));
        } else {
          openLoan(loan);
        }
      }
    } else {
      // An id not yet in the store is kept and opened after the next load completes.
      setPendingLoanId(externalId);
    }
  }

  @Override
  public void onPreparing(Book loan, boolean isBusy) {
    if (isBusy) {
      view.showProgress();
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
    view.confirmDelete(loan.getCategory(), new LibraryView.ConfirmAction() {
      @Override
      public void run() {
        view.showDeleting();
        processLoanInBackground(loan);
      }
    });
  }

  public void onReturnLoan(Book loan) {
    analytics.trackEvent("THREE_DOTS_MENU_BUTTON_RETURN_LOAN");
    view.confirmReturn(() -> returnLoanRequest(loan));
  }

  public void setPendingLoanId(String id) {
    pendingId = id;
    loadLoans();
  }

  public void downloadLoanBook(Book loan) {
    // Ignores repeated requests for the resource already being fetched
    if (pendingDownloadId.equalsIgnoreCase(loan.getResourceId())) {
      return;
    }
    pendingDownloadId = loan.getResourceId();
    view.showProgress();
    loanStore.requestStreamUrl(loan, new DownloadCallback() {
      @Override
      public void onSuccess(String fileName) {
        LastUsed lastUsed = new LastUsed();
        // When the external id is empty, the file name serves as the last-used key.
        lastUsed.setBookId(loan.getBookExternalId().isEmpty() ? loan.getFileName() : loan.getBookExternalId());
        lastUsed.setChapter("");
        lastUsed.setTimestamp(System.currentTimeMillis());
        lastUsed.setPosition("");
        lastUsed.setProgress(0.0);
        loanStore.saveLastUsed(lastUsed, Boolean.FALSE);
        // Ebook streaming adds its own format parameter before onStreamReady may add MP4 or MP3.
        onStreamReady(loan, fileName.concat(loan.getFormatInfo().isEbookStreaming() ? "&format=EBOOK_STREAMING" : ""));
        view.hideProgress();
        pendingDownloadId = "";
      }

      @Override
      public void onError(String message) {
        view.hideProgress();
        view.showStreamError();
        pendingDownloadId = "";
      }
    });
  }

  public void onSortSelected(int key) {
    switch (key) {
      // Menu positions 0, 1 and 2 map to title, author and last-read order; any other value is
      // ignored.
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
    // Low storage only shows a warning; otherwise the user confirms the size before the item is
    // opened with syncing enabled.
    if (AppUtils.isLowOnStorage(size)) {
      view.showNotEnoughSpace();
    } else {
      view.confirmDownloadSize(() -> openLoanNow(loan), size);
    }
  }

  private void updateEmptyView() {
    boolean isEmpty = getLoanCount() == 0;
    view.showEmptyState(isEmpty);
  }

  private void openLoanAfterDownload(Book loan) {
    handleLoanClick(loan, true);
  }

  private void onLoanFileError(Book loan, Throwable error) {
    openLoan(loan);
  }

  private void openLoanDeferred(Book loan) {
    handleLoanClick(loan, false);
  }

  private void openLoanNow(Book loan) {
    handleLoanClick(loan, true);
  }

  private static int compareByTitle(Book left, Book right) {
    // Title order uses the category field, normalized before comparison.
    String leftName = AppUtils.normalize(left.getCategory());
    String rightName = AppUtils.normalize(right.getCategory());
    return leftName.compareTo(rightName);
  }

  private static int compareByAuthor(Book left, Book right) {
    String leftAuthor = AppUtils.normalize(left.getAuthor());
    String rightAuthor = AppUtils.normalize(right.getAuthor());
    return leftAuthor.compareTo(rightAuthor);
  }

  public int getLoanCount() {
    return loans.size();
  }

  public List<Book> getLoans() {
    return loans;
  }

  public boolean isLoanInProgress(Book loan) {
    return stateHandler.isProcessing(loan);
  }

  public boolean canReadLoan(Book loan) {
    return AppPreferences.getInstance()
        .getSettings()
        .allowsSamples() && loan.isSample();
  }

  @Override
  public void onDeleteRequested(String externalId) {
    // findLoan may return null for an unknown id, and finishLoanSetup does not check for it.
    processLoanInBackground(loanStore.findLoan(externalId));
  }

  public void showError(String message) {
    view.showError(message);
  }

  public void syncLoans() {
    syncService.sync();
  }

  public void loadLoans() {
    loanStore.requestLoans(new LoanListCallback() {
      @Override
      public void onError(String message) {
        view.hideLoading();
        refreshLoanList();
      }

      @Override
      public void onLoanReceived(Book loan) {
        StringBuilder s = new StringBuilder();
        s.append("------");
        s.append("Request Active Loans");
        s.append(loan.getBookId());
        s.append("------");
        updateLoanInList(loan);
      }

      @Override
      public void onCompleted() {
        view.hideLoading();
        // A pending id is opened once, then cleared so later loads do not reopen it.
        if (!pendingId.isEmpty()) {
          onLoanSelected(pendingId, true);
          pendingId = "";
        }
        // The list is rebuilt from stored loans after per-item updates, so the final order follows
        // the saved sort key.
        reloadLoans();
      }

      @Override
      public void onListUnchanged() {
        refreshLoanList();
      }

      @Override
      public void onStoredLoansChanged() {
        reloadLoans();
      }
    });
  }

  public void updateSortMenu() {
    view.showSortMenu(loanStore.getSortOrder());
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
