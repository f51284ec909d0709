/*
 * Coordinates a user's loans between remote REST services and the local BookRepository, returning
 * RxJava 1 Single and Observable streams. In loadActiveLoans, getActiveLoans fetches server loans,
 * onActiveLoansLoaded stores them and drops stale local books, then syncAll starts per-book tasks
 * by format plus one batched last-reading request, zips them, and toLoanList rereads the stored
 * books. Audio and video stream lists are cached under a key built from book id and format suffix
 * and are fetched only when that key holds nothing. Many request methods choose between two
 * endpoint overloads, depending on whether AppPreferences reports the special token missing.
 */
package loan.repository;

import annotation.AnnotationManager;
import api.ApiServiceProvider;
import velvitro.reader.bookmarks.BookmarkManager;
import app.model2.Product;
import data.mediainfo.Book;
import data.mediainfo.BookFormat;
import data.mediainfo.BookRepository;
import data.mediainfo.BookStream;
import data.mediainfo.LastUsed;
import data.mediainfo.MediaInfo;
import es.velvitro.cra.R;
import loan.model.QuanerelLoan;
import app.hold.RequestHoldResponse;
import com.google.gson.JsonObject;
import app.model3.BookMetadata;
import app.model3.LibraryItem;
import app.model3.Loan;
import app.model3.LoanSummary;
import app.model3.MediaResource;
import app.model3.ReadingPosition;
import app.core.http.RetrofitClient;
import velvitro.reader.base.view.App;
import velvitro.reader.quanerel.model.network.QuanerelRepository;
import velvitro.reader.library.model.network.LastReadingService;
import velvitro.reader.library.model.network.LibraryNetworkService;
import app.review.RecordItem;
import app.review.RssEntry;
import rx.Observable;
import rx.Single;
import sync.SyncCallback;
import app.util2.AppPreferences;
import util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanManager {

    private final RetrofitClient networkClient;
    private final ApiServiceProvider readingHelper;
    /**
     * Local store for books, downloads, streams, media resources and last-used positions. Sync
     * steps write here, and several public results are reread from it.
     */
    private final BookRepository loanDb;
    private final QuanerelRepository quanerelHelper;
    private final BookmarkManager syncHelper;
    private final AnnotationManager loanCache;

    /**
     * All six fields are assigned here, and the ApiServiceProvider receives this instance after
     * the other five are set.
     */
    public LoanManager() {
        networkClient = RetrofitClient.getInstance();
        loanCache = new AnnotationManager();
        loanDb = new BookRepository();
        syncHelper = new BookmarkManager();
        quanerelHelper = new QuanerelRepository();
        readingHelper = new ApiServiceProvider(this);
    }

    /**
     * A new Retrofit instance and service proxy are built on every call; nothing is cached in this
     * class.
     */
    private LibraryNetworkService getNetworkService() {
        return networkClient.createDefaultRetrofit().create(LibraryNetworkService.class);
    }

    private LastReadingService getLastReadingService() {
        // The base URL comes from the current activity's resources, so a current activity must
        // exist whenever a last-reading call is made.
        String baseUrl = App.getCurrentActivity().getString(R.string.BASE_URL);
        return networkClient.createRetrofit(baseUrl).create(LastReadingService.class);
    }

    public Single<LoanSummary> postCheckoutReturn(String bookId, String formatType) {
        return getNetworkService().postCheckoutReturn(bookId, formatType);
    }

    public Single<ReadingPosition> postLastReading(ReadingPosition readingPos) {
        return getLastReadingService().postLastReading(readingPos);
    }

    /**
     * When the special token is missing, only the caller's token is sent. Otherwise the stored
     * refresh token's access token is passed as an extra first argument.
     */
    public Single<LoanSummary> renewCheckout(String token, String bookId) {
        if (AppPreferences.getInstance().isSpecialTokenMissing()) {
            return getNetworkService().postCheckoutRenew(token, bookId);
        } else {
            return getNetworkService().postCheckoutRenew(AppPreferences.getInstance().getRefreshToken().getAccessToken(), token, bookId);
        }
    }

    /**
     * Only the file name is handed to the annotation manager's sync; the book stays in the
     * repository.
     */
    public void removeLoan(Book loan) {
        loanCache.syncAnnotations(loan.getFileName());
    }

    public Single<BookMetadata> getLoanInformation(Book loan) {
        return getNetworkService().getLoanInformation(loan.getResourceId());
    }

    /**
     * A non-empty format type selects the RSS record endpoint, while a null or empty one selects
     * the plain endpoint. Both paths store a BookFormat in the repository before emitting the
     * item.
     */
    private Single<RecordItem> getRecord(String bookId, String formatType) {
        if (formatType != null && !formatType.isEmpty()) {
            return readingHelper.getService().getRecordRss(bookId, formatType)
                    .flatMap(entry -> handleRecordRss(bookId, entry));
        } else {
            return readingHelper.getService().getRecord(bookId)
                    .flatMap(record -> handleRecord(record));
        }
    }

    /**
     * Pairs the RSS entry with the requested book id before storing it as a download.
     */
    private Single<RecordItem> handleRecordRss(String bookId, RssEntry rssEntry) {
        RecordItem item = new RecordItem(rssEntry, bookId);
        loanDb.saveDownload(new BookFormat(new Product(item)));
        return Single.just(item);
    }

    private Single<RecordItem> handleRecord(RecordItem item) {
        loanDb.saveDownload(new BookFormat(new Product(item)));
        return Single.just(item);
    }

    /**
     * Uses the same token choice as renewCheckout.
     */
    public Single<Loan> requestCheckout(String token, Map<String, String> params) {
        if (AppPreferences.getInstance().isSpecialTokenMissing()) {
            return getNetworkService().requestCheckout(token, params);
        } else {
            return getNetworkService().requestCheckout(AppPreferences.getInstance().getRefreshToken().getAccessToken(), token, params);
        }
    }

    /**
     * Uses the same token choice as renewCheckout, on the RSS checkout endpoint.
     */
    public Single<Loan> requestCheckoutRss(String bookId, String formatType, Map<String, String> params) {
        if (AppPreferences.getInstance().isSpecialTokenMissing()) {
            return getNetworkService().requestCheckoutRss(bookId, formatType, params);
        } else {
            return getNetworkService().requestCheckoutRss(AppPreferences.getInstance().getRefreshToken().getAccessToken(), bookId, formatType, params);
        }
    }

    /**
     * A non-empty param2 selects the RSS hold endpoints. Each branch then applies the token choice
     * used by renewCheckout, giving four possible calls.
     */
    public Single<RequestHoldResponse> requestHold(String param1, String param2, Map<String, String> params) {
        if (param2 != null && !param2.isEmpty()) {
            if (AppPreferences.getInstance().isSpecialTokenMissing()) {
                return getNetworkService().requestHoldRSS(param1, param2, params);
            } else {
                return getNetworkService().requestHoldRSS(AppPreferences.getInstance().getRefreshToken().getAccessToken(), param1, param2, params);
            }
        } else {
            if (AppPreferences.getInstance().isSpecialTokenMissing()) {
                return getNetworkService().requestHold(param1, params);
            } else {
                return getNetworkService().requestHold(AppPreferences.getInstance().getRefreshToken().getAccessToken(), param1, params);
            }
        }
    }

    /**
     * A null or empty user id returns an empty list without a network call, and the id is passed
     * as both request arguments. Any failure, including one while storing or pruning, yields an
     * empty list instead of an error.
     */
    public Single<List<Book>> getActiveLoans(String userId) {
        if (userId != null && !userId.isEmpty()) {
            return getNetworkService().getActiveLoans(userId, userId)
                    .flatMap(loans -> onActiveLoansLoaded(loans))
                    .onErrorReturn(e -> emptyLoansOnError(e));
        } else {
            return Single.just(new ArrayList<>());
        }
    }

    /**
     * Emits every book in the repository after the update, not only the ones the server returned.
     */
    private Single<List<Book>> onActiveLoansLoaded(List<Loan> loans) {
        removeStaleLoans(loans);
        return Single.just(loanDb.getAllBooks());
    }

    private static List<Book> emptyLoansOnError(Throwable e) {
        return new ArrayList<>();
    }

    /**
     * Errors from loading or syncing become false in onSyncError, and toLoanList ignores that
     * flag. The stream therefore still ends with the repository's books.
     */
    public Observable<List<Book>> loadActiveLoans(SyncCallback callback) {
        return getActiveLoans(AppPreferences.getInstance().getUserId())
                .toObservable()
                .flatMap(loans -> syncLoans(callback, loans))
                .onErrorReturn(e -> onSyncError(callback, e))
                .flatMap(result -> toLoanList(result));
    }

    /**
     * The flag is ignored, and the list is reread after all sync writes have happened.
     */
    private Observable<List<Book>> toLoanList(Boolean result) {
        return Observable.just(loanDb.getAllBooks());
    }

    /**
     * onStart fires before syncAll builds any task, so a caller sees it even when there is nothing
     * to sync.
     */
    private Observable<Boolean> syncLoans(SyncCallback callback, List<Book> books) {
        if (callback != null) {
            callback.onStart();
        }
        return syncAll(books, callback);
    }

    /**
     * Reports the localized message and returns false so the chain continues instead of failing.
     */
    private static Boolean onSyncError(SyncCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Unlike audio and video streams, images are not cached and always come from the network.
     */
    public Single<List<LibraryItem>> getImageStreams(String bookId) {
        return getNetworkService().getLoanStreamImage(bookId);
    }

    /**
     * For example, id "42" with suffix "mp3" gives the key "42_mp3", while a null or empty suffix
     * gives "42". Resources already stored under that key are returned as they are, and the video
     * endpoint is called only when none exist.
     */
    private Single<List<MediaInfo>> getVideoStreams(String bookId, String formatSuffix) {
        String mediaKey = formatSuffix != null && !formatSuffix.isEmpty()
                ? bookId + "_" + formatSuffix : bookId;
        if (loanDb.getResources(mediaKey).size() > 0) {
            return Single.just(loanDb.getResources(mediaKey));
        } else {
            // A failed request yields an empty list and stores nothing, so the next call tries the
            // network again.
            return getNetworkService().getLoanStreamVideo(bookId, formatSuffix)
                    .flatMap(items -> cacheVideoStreams(mediaKey, items))
                    .onErrorReturn(e -> emptyVideoOnError(e));
        }
    }

    private Single<List<MediaInfo>> cacheVideoStreams(String key, List<LibraryItem> items) {
        cacheStreams(items, key);
        return Single.just(loanDb.getResources(key));
    }

    private static List<MediaInfo> emptyVideoOnError(Throwable e) {
        return new ArrayList<>();
    }

    /**
     * Uses the same cache-or-fetch flow as getVideoStreams with the audio endpoint. A fetch that
     * keeps no items leaves the key empty, so the next call fetches again.
     */
    private Single<List<MediaInfo>> getAudioStreams(String bookId, String formatSuffix) {
        String mediaKey = formatSuffix != null && !formatSuffix.isEmpty()
                ? bookId + "_" + formatSuffix : bookId;
        if (loanDb.getResources(mediaKey).size() > 0) {
            return Single.just(loanDb.getResources(mediaKey));
        } else {
            return getNetworkService().getLoanStreamAudio(bookId, formatSuffix)
                    .flatMap(items -> refreshStreams(mediaKey, items))
                    .onErrorReturn(e -> emptyStreamsOnError(e));
        }
    }

    /**
     * Stores the fetched items and then rereads the key, so the result holds only the items
     * cacheStreams kept.
     */
    private Single<List<MediaInfo>> refreshStreams(String key, List<LibraryItem> items) {
        cacheStreams(items, key);
        return Single.just(loanDb.getResources(key));
    }

    private static List<MediaInfo> emptyStreamsOnError(Throwable e) {
        return new ArrayList<>();
    }

    /**
     * Cached streams are reused only under three conditions: some streams exist; the download is
     * neither audio nor video or already lists files; and the format is not restricted or is
     * flagged isOcs or isCbDownload. Otherwise the streams are fetched again.
     */
    private Single<List<BookStream>> getLoanStream(Book loan) {
        BookFormat loanFormat = loanDb.getDownload(loan.getFileName());
        List<BookStream> streams = loanDb.getStreams(loan.getFileName());
        if (streams != null && !streams.isEmpty() &&
                (!loanFormat.getFormatInfo().isAudio() && !loanFormat.getFormatInfo().isVideo()
                        || !loanFormat.getFiles().isEmpty()) &&
                (!loanFormat.getFormatInfo().isRestricted() || loanFormat.getFormatInfo().isOcs()
                        || loanFormat.getFormatInfo().isCbDownload())) {
            return Single.just(streams);
        } else {
            // Failures become a null resource, so onCheckoutLoaded returns an empty list instead
            // of an error.
            return getNetworkService()
                    .getLoanStream(loan.getResourceId(), buildStreamParams(loan))
                    .onErrorResumeNext(e -> nullOnError(e))
                    .flatMap(loaded -> onCheckoutLoaded(loan, loaded));
        }
    }

    /**
     * A video loan with an empty date string gives only format=VIDEO. A loan that is neither audio
     * nor video but has a date gives only issueDate.
     */
    private Map<String, String> buildStreamParams(Book loan) {
        Map<String, String> params = new HashMap<>();
        String format = "";
        if (loan.getFormatInfo().isAudio()) {
            format = "AUDIO";
        } else if (loan.getFormatInfo().isVideo()) {
            format = "VIDEO";
        }
        if (!loan.getDateString().isEmpty()) {
            params.put("issueDate", loan.getDateString());
        }
        if (!format.isEmpty()) {
            params.put("format", format);
        }
        return params;
    }

    /**
     * rx.Single accepts a null value, which here stands for having no resource.
     */
    private static Single<MediaResource> nullOnError(Throwable e) {
        return Single.just(null);
    }

    // Stores the received loans and deletes local ones the server no longer reports
    private void removeStaleLoans(List<Loan> loans) {
        // A null list means no update, so nothing is stored or deleted.
        if (loans == null) {
            return;
        }
        // Upserting first ensures every reported loan is in the repository before the deletion
        // pass reads it back.
        for (Loan loan:loans) {
            loanDb.addOrUpdateBook(new Book(loan));
        }
        for (Book book:loanDb.getAllBooks()) {
            boolean deleteLoan = true;
            for (Loan loan:loans) {
                // Ids match case-insensitively, and each stored book is checked against the whole
                // server list.
                if (book.getBookId().equalsIgnoreCase(loan.getId())) {
                    deleteLoan = false;
                    break;
                }
            }
            // Books with an empty id or an unknown format are kept even when the server no longer
            // reports them.
            if (deleteLoan
                    && !book.getBookId().isEmpty()
                    && !book.getFormatInfo().isUnknown()) {
                loanDb.deleteBook(book);
            }
        }
    }

    private Single<List<BookStream>> onCheckoutLoaded(Book loan, MediaResource resource) {
        if (resource != null) {
            // Streams are reread by file name, which storeCheckout set on each saved stream.
            storeCheckout(loan, resource);
            return Single.just(loanDb.getStreams(loan.getFileName()));
        } else {
            return Single.just(new ArrayList<>());
        }
    }

    /**
     * Updates the loan's own format object with size, label and nubeplayer id, then saves it
     * before the streams.
     */
    private void storeCheckout(Book loan, MediaResource resource) {
        BookFormat format = loan.getBookInfo().getFormat();
        format.setSize(resource.getSize());
        format.setFormatLabel(resource.getFormatLabel());
        format.setNubeplayerId(resource.getNubeplayerId());
        loanDb.saveDownload(format);
        // A null stream list saves only the format.
        if (resource.getStreams() != null) {
            List<BookStream> dbStreams = new ArrayList<>();
            for (MediaResource.Stream stream : resource.getStreams()) {
                BookStream dbStream = new BookStream(stream);
                dbStream.setFileName(loan.getFileName());
                dbStreams.add(dbStream);
            }
            loanDb.saveStreams(dbStreams);
        }
    }

    /**
     * Builds per-book tasks by format. Ebooks add their file name for one batched last-reading
     * request and, unless AppUtils.isSpecialPackage holds, a stream fetch. Quanerel, audio and
     * video books load their resources and then the last media position, while other formats start
     * no format task.
     */
    private Observable<Boolean> syncAll(List<Book> loans, SyncCallback callback) {
        List<Observable<?>> observables = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        for (Book loan : loans) {
            if (loan.getFormatInfo().isEbook()) {
                fileNames.add(loan.getFileName());
                if (!AppUtils.isSpecialPackage()) {
                    observables.add(getLoanStream(loan).toObservable());
                }
            } else if (loan.getFormatInfo().isQuanerel()) {
                observables.add(quanerelHelper.fetchResources(loan)
                        .flatMap(confirm -> downloadAudiobook(loan, callback, confirm))
                        .toObservable());
            } else if (loan.getFormatInfo().isAudio()) {
                observables.add(getAudioStreams(loan.getResourceId(), loan.getFormatType())
                        .flatMap(items -> downloadAudio(loan, callback, items))
                        .toObservable());
            } else if (loan.getFormatInfo().isVideo()) {
                observables.add(getVideoStreams(loan.getResourceId(), loan.getFormatType())
                        .flatMap(items -> downloadVideo(loan, callback, items))
                        .toObservable());
            }
            // This lookup uses the resource id. A record is fetched for any book with no stored
            // download or no local paths, whatever its format.
            BookFormat loanFormat = loanDb.getDownload(loan.getResourceId());
            if (loanFormat == null || loanFormat.getLocalPaths() == null || loanFormat.getLocalPaths().isEmpty()) {
                observables.add(
                        getRecord(loan.getResourceId(), loan.getFormatType())
                                .toObservable());
            }
        }
        // One request covers all ebooks. A failure becomes null, so stored positions stay and the
        // callback still completes.
        if (!fileNames.isEmpty()) {
            observables.add(
                    getLastReadingService().getLastReadingByBookIds(
                            AppPreferences.getInstance().getLibraryId(),
                            AppPreferences.getInstance().getUserId(),
                            fileNames)
                            .onErrorResumeNext(e -> nullOnRecordError(e))
                            .flatMap(readings -> onLastReadingsLoaded(callback, readings))
                            .toObservable());
        }
        // With nothing to run, the callback completes here and true is emitted at once.
        if (observables.isEmpty()) {
            if (callback != null) {
                callback.onComplete();
            }
            return Observable.just(true);
        }
        // zip emits once after every task has emitted. An error in any task fails the whole zip,
        // which loadActiveLoans turns into false.
        return Observable.zip(observables, result -> toTrue(result));
    }

    private static Single<List<ReadingPosition>> nullOnRecordError(Throwable e) {
        return Single.just(null);
    }

    /**
     * A null list skips the update but still reaches the completion call.
     */
    private Single<Boolean> onLastReadingsLoaded(SyncCallback callback, List<ReadingPosition> readings) {
        if (readings != null) {
            for (ReadingPosition reading : readings) {
                updateLastReading(reading);
            }
        }
        // Apart from an empty task list in syncAll, the callback completes only on this path,
        // which runs only when at least one ebook is in the list.
        callback.onComplete();
        return Single.just(true);
    }

    // Keeps the most recent reading position between server and local data
    private void updateLastReading(ReadingPosition readingPos) {
        if (readingPos != null) {
            LastUsed lastUsed = loanDb.getLastUsed(readingPos.getBookId());
            // The server position is saved only when it is strictly newer. For example, server 200
            // over local 150 is saved, equal values keep the local entry, and a missing local
            // entry always takes the server one.
            if (lastUsed == null || readingPos.getDateLastRead() > lastUsed.getDateLastUsed()) {
                loanDb.saveLastUsed(readingPos.toUpdate());
            }
        }
    }

    /**
     * Emits true once the bookmark manager's last-media observable emits, whatever value it
     * carries.
     */
    private Single<Boolean> downloadAudio(Book loan, SyncCallback callback, List<MediaInfo> items) {
        return syncHelper.getLastMediaObservable(loan, callback)
                .flatMap(confirm -> confirmAudio(confirm));
    }

    private static Single<Boolean> confirmAudio(Boolean confirm) {
        return Single.just(true);
    }

    /**
     * Uses the same flow as downloadAudio, for video loans.
     */
    private Single<Boolean> downloadVideo(Book loan, SyncCallback callback, List<MediaInfo> items) {
        return syncHelper.getLastMediaObservable(loan, callback)
                .flatMap(confirm -> confirmVideo(confirm));
    }

    private static Single<Boolean> confirmVideo(Boolean confirm) {
        return Single.just(true);
    }

    /**
     * Only items with a positive size are kept, so sizes 0, 1200 and 0 save one MediaInfo under
     * the key. The save runs even when nothing is kept.
     */
    private void cacheStreams(List<LibraryItem> items, String key) {
        List<MediaInfo> cache = new ArrayList<>();
        for (LibraryItem item : items) {
            if (item.getSize() > 0) {
                cache.add(new MediaInfo(key, item));
            }
        }
        loanDb.saveResources(cache);
    }

    /**
     * Uses the same flow as downloadAudio, run after the Quanerel resources have loaded.
     */
    private Single<Boolean> downloadAudiobook(Book loan, SyncCallback callback, QuanerelLoan actual) {
        return syncHelper.getLastMediaObservable(loan, callback)
                .flatMap(confirm -> confirmAudiobook(confirm));
    }

    private static Single<Boolean> confirmAudiobook(Boolean confirm) {
        return Single.just(true);
    }

    /**
     * The zip combiner ignores every task result.
     */
    private static Boolean toTrue(Object[] result) {
        return true;
    }

    /**
     * Unlike getActiveLoans, this stores and prunes nothing, sends an empty user id as it is, and
     * lets errors reach the caller.
     */
    public Single<List<Loan>> getActiveLoansForUser() {
        return getNetworkService().getActiveLoans(AppPreferences.getInstance().getUserId(), AppPreferences.getInstance().getUserId());
    }

    /**
     * Passes the fixed values "HTML", "no" and "yes" to the HTML files endpoint.
     */
    public Single<JsonObject> getHtmlFiles(String bookId) {
        return getNetworkService().getHTMLFiles(bookId, "HTML", "no", "yes");
    }
}
