/*
 * Handles book downloads and the data around them. Book records, download records and streams come
 * from BookRepository, loan calls go to LoanManager, and bookmark calls go to
 * LastMediaServiceProvider. Each started DownloadTask is kept in the cache map under an id.
 * Multi-part media downloads chain through downloadNextPart, where each part's success starts the
 * next missing part. currentId is shared by selectTask, setCurrentId and those part callbacks:
 * while it names an item, that item's next part success deletes the partial folder instead of
 * continuing. Availability checks compare files on disk with sizes and chapter counts stored in
 * the repository.
 */
package download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.bookmark.Bookmark;
import app.download6.DownloadProgress;
import app.download6.DownloadTask;
import app.download6.ProgressNotifier;
import app.lastmedia.network.LastMediaServiceProvider;
import app.model3.BookMetadata;
import app.model3.ReadingPosition;
import app.sort2.SortOrder;
import app.util2.AppDirectories;
import app.util2.AppPreferences;
import util.AppUtils;
import storage.DownloadEntry;
import data.mediainfo.Book;
import data.mediainfo.BookFormat;
import data.mediainfo.BookInfo;
import data.mediainfo.BookRepository;
import data.mediainfo.BookStream;
import data.mediainfo.LastUsed;
import data.mediainfo.MediaInfo;
import ebook.EbookDocument;
import ebookreader.EbookReader;
import handlers.BookmarkSyncSubscriber;
import handlers.CheckoutSubscriber;
import handlers.FetchItemDetailsSubscriber;
import handlers.FetchItemSubscriber;
import handlers.FileProgressSink;
import com.google.gson.JsonObject;
import loan.repository.LoanManager;
import logging.AppLogger;
import velvitro.reader.utils.glide.GlideHelper;
import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import schedulers.MainScheduler;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;

public class DateParser {

    /**
     * Running tasks keyed by id; cacheTask replaces any earlier task for an id with the newest one.
     */
    private final HashMap<String, DownloadTask> cache = new HashMap<>();
    /**
     * Id of the item whose part chain should stop. It is set by selectTask and setCurrentId and
     * cleared by the part callbacks in downloadNextPart.
     */
    private String currentId = "";
    private final LoanManager apiService;
    private final BookRepository repository;
    private final LastMediaServiceProvider bookmarkService;

    public DateParser() {
        this.apiService = new LoanManager();
        this.repository = new BookRepository();
        this.bookmarkService = new LastMediaServiceProvider();
    }

    /**
     * Used by deleteBookmarks through flatMapSingle, so each bookmark gets its own request keyed
     * by media id and bookmark id.
     */
    private Single deleteBookmark(Bookmark bookmark) {
        return bookmarkService.createLastMediaService().deleteBookmarkMedia(bookmark.getMediaId(), bookmark.getId());
    }

    /**
     * Runs after postLastReading succeeds. It copies the server's last-read date onto the stored
     * LastUsed record for the same record id and saves that record.
     */
    private void onBookmarkFetched(LastUsed bookmark, ReadingPosition readingPosition) {
        LastUsed lastUsed = repository.getLastUsed(bookmark.getRecordId());
        lastUsed.setDateLastUsed(readingPosition.getDateLastRead());
        repository.saveLastUsed(lastUsed);
    }

    private Single postBookmark(Bookmark bookmark) {
        return bookmarkService.createLastMediaService().postBookmarkMedia(bookmark.getMediaId(), bookmark);
    }

    private void syncBookmark(LastUsed bookmark) {
        // The post is skipped when no user id is stored. Failures are dropped by the empty error
        // handler, so the local save in saveLastUsed stands either way.
        if (!AppPreferences.getInstance().getUserId().isEmpty()) {
            this.apiService.postLastReading(new ReadingPosition(bookmark)).subscribe(readingPosition -> onBookmarkFetched(bookmark, readingPosition), throwable -> { });
        }
    }

    private void deleteMediaFile(Book item) {
        // Each link of the chain is checked, so a book with no info or format deletes nothing.
        if (item != null && item.getBookInfo() != null && item.getBookInfo().getFormat() != null) {
            File finalFile = new File(item.getBookInfo().getFormat().getPath());
            if (finalFile.exists()) {
                finalFile.delete();
            }
        }
    }

    private void deleteDownloadedFile(Book bookItem) {
        // Removes the file named after the book's file name from the thumbnail directory.
        File finalFile = new File(AppDirectories.thumbnailDir(), bookItem.getFileName());
        if (finalFile.exists()) {
            finalFile.delete();
        }
    }

    private void cacheTask(String id, DownloadTask item) {
        cache.put(id, item);
    }

    /**
     * The task is stored under id before it starts, so selectTask can find and cancel it. For a
     * URL that is not a network URL, the error is logged, callback.onError is called and null is
     * returned, so callers must check the result.
     */
    private DownloadTask startDownloadUrl(String id, File destFile, String url1, ProgressSink callback) {
        if (AppUtils.isNetworkUrl(url1)) {
            DownloadTask task = new DownloadTask(new ProgressNotifier(callback));
            cacheTask(id, task);
            task.downloadUrl(repository.getDownload(id), url1, destFile, new FileProgressSink(destFile.getAbsolutePath(), callback));
            task.start();
            return task;
        } else {
            AppLogger.logError(new Exception("Invalid Url : ".concat(url1)));
            callback.onError("");
            return null;
        }
    }

    /**
     * Works like startDownloadUrl but uses downloadResource without a URL and does not start the
     * task; download starts it.
     */
    private DownloadTask createTask(String id, final File destFile, final ProgressSink callback) {
        DownloadTask task = new DownloadTask(new ProgressNotifier(callback));
        cacheTask(id, task);
        task.downloadResource(repository.getDownload(id), destFile, new FileProgressSink(destFile.getAbsolutePath(), callback));
        return task;
    }

    private void startResourceDownload(Book bookItem, String partName, File destFile, ProgressSink callback) {
        // Appends the resource id and a format tag built from two flags. For example, a free video
        // gives "&format=VIDEO_FREE" and an encrypted audio item gives "&format=AUDIO_ENCRYPTED".
        String finalUrl = bookItem.getDownloadLink().concat("&ocsResourceId=").concat(partName).concat("&format=").concat(bookItem.getFormatInfo().isVideo() ? "VIDEO" : "AUDIO").concat(bookItem.getFormatInfo().isFree() ? "_FREE" : "_ENCRYPTED");
        // The task is cached under the book's file name, so each part's task replaces the previous
        // part's entry.
        startDownloadUrl(bookItem.getFileName(), destFile, finalUrl, callback);
    }

    /**
     * Adds up the stored sizes of all resources for the file; it is 0 when there are none.
     */
    public long getTotalSize(String fileName) {
        long totalSize = 0;
        for (MediaInfo info : repository.getResources(fileName)) {
            totalSize += info.getSize();
        }
        return totalSize;
    }

    public void fetchStreamInfo(Book item, ResultCallback callback) {
        apiService.getActiveLoansForUser().subscribe(new CheckoutSubscriber(item, callback));
    }

    /**
     * Reads the downloaded ebook stored under id in the full-book directory and fills only the
     * gaps. The cover is saved only when the item has no preview URL, and subject, author and
     * category are set only when they are empty, taking the first author and category. If any step
     * throws before saveDownload, nothing is saved.
     */
    public void updateMetadata(String id) {
        Book item = getItemById(id);
        if (item != null) {
            BookFormat format = item.getBookInfo().getFormat();
            try {
                EbookDocument backend = new EbookReader().read(new FileInputStream(new File(AppDirectories.fullBookDir(), id)));
                if (item.getPreviewUrl().isEmpty() && backend.getCoverImage() != null) {
                    // decodeByteArray returns null for bytes it cannot decode as an image, and in
                    // that case no cover is saved.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(backend.getCoverImage().getData(), 0, backend.getCoverImage().getData().length);
                    if (bitmap != null) {
                        GlideHelper.getInstance().saveBitmap(id, bitmap, ".jpg");
                    }
                }
                if (format.getSubject().isEmpty()) {
                    format.setSubject(backend.getSubject().toString());
                }
                if (format.getAuthor().isEmpty() && backend.getMetadata().getAuthors().size() > 0) {
                    format.setAuthor(backend.getMetadata().getAuthors().get(0).toString());
                }
                if (format.getCategory().isEmpty() && backend.getMetadata().getCategories().size() > 0) {
                    format.setCategory(backend.getMetadata().getCategories().get(0).toString());
                }
                repository.saveDownload(format);
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * The audiobook check comes first, so an audiobook that is also free or streaming still needs
     * its full audio folder. A PDF needs its parts, other streaming, free and epub items need the
     * whole file, and any other format passes with any of the three checks.
     */
    public boolean isAvailable(Book item) {
        if (item.getFormatInfo().isAudiobook()) {
            return isDownloaded(item.getFileName());
        } else if (item.getFormatInfo().isStreaming() || item.getFormatInfo().isFree() || item.getFormatInfo().isEpub() || item.getFormatInfo().isPdf()) {
            if (item.getFormatInfo().isPdf()) {
                return isPartiallyDownloaded(item.getFileName());
            } else {
                return findFile(item.getFileName()) != null;
            }
        } else {
            return isDownloaded(item.getFileName()) || isPartiallyDownloaded(item.getFileName()) || findFile(item.getFileName()) != null;
        }
    }

    public File findFile(String name) {
        File finalFileDir = AppDirectories.fullBookDir();
        if (finalFileDir.exists()) {
            for (File file : finalFileDir.listFiles()) {
                // Names match ignoring case, and a file counts only when the repository has a
                // download record for it.
                if (file.getName().equalsIgnoreCase(name) && repository.getDownload(name) != null) {
                    // A recorded size of 0 accepts a file of any length; otherwise the lengths
                    // must be equal.
                    if (repository.getDownload(name).getSize() == file.length() || repository.getDownload(name).getSize() == 0) {
                        return file;
                    }
                }
            }
        }
        return null;
    }

    public boolean isDownloaded(String fileName) {
        Book bookItem = getItemById(fileName);
        DownloadEntry info = bookItem.getDownloadInfo();
        if (info != null) {
            File audioDirect = new File(AppDirectories.audioDir(), bookItem.getDownloadInfo().getDirName());
            // The audiobook is complete when the folder holds one file per chapter. For example,
            // 12 chapters with 11 files gives false.
            return audioDirect.listFiles() != null && audioDirect.exists() && audioDirect.listFiles().length == bookItem.getDownloadInfo().getAudiobookItem().getContent().getChapters().size();
        }
        return false;
    }

    public boolean isPartiallyDownloaded(String fileName) {
        Book bookItem = getItemById(fileName);
        if (bookItem == null) {
            return false;
        }
        File baseFile;
        if (bookItem.getFormatInfo().isAudio()) {
            baseFile = AppDirectories.audioDir();
        } else {
            baseFile = AppDirectories.videoDir();
        }
        File finalFile = new File(baseFile, fileName);

        List<MediaInfo> parts = repository.getResources(fileName);
        // Free items only need their local file; the part checks below do not apply to them.
        if (bookItem.getFormatInfo().isFree()) {
            return bookItem.getLocalFile() != null && bookItem.getLocalFile().exists();
        }
        if (!finalFile.exists()) {
            return false;
        }
        // Returns true only when every listed part is present at its exact stored size, and also
        // when the list is empty but the folder exists.
        for (MediaInfo media : parts) {
            File part = new File(finalFile, media.getFileName());
            if (!part.exists() || part.length() != media.getSize()) {
                // The whole folder is deleted at the first bad part, so the next downloadNextPart
                // starts again from the first part.
                AppUtils.deleteFile(finalFile);
                return false;
            }
        }
        return true;
    }

    public void postBookmarks(List<Bookmark> items) {
        // Each bookmark is posted as its own Single and the results are merged into one
        // BookmarkSyncSubscriber; deleteBookmarks does the same with the flag set to false.
        Observable.from(items).flatMapSingle(this::postBookmark).subscribe(new BookmarkSyncSubscriber(true));
    }

    public File findPartFile(String fileName, String partName) {
        String partDir = buildFileName(fileName, partName);
        File file = new File(AppDirectories.fullBookDir(), partDir);
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * Files are removed first, and then the book record is passed to replaceBook.
     */
    public void deleteItem(Book bookItem) {
        deleteTemporaryFile(bookItem);
        deleteDownloadedFile(bookItem);
        deleteMediaFile(bookItem);
        repository.replaceBook(bookItem);
    }

    public void deleteTemporaryFile(Book item) {
        if (item.getLocalFile() != null) {
            AppUtils.deleteFile(item.getLocalFile());
        }
    }

    public void deleteFiles(String fileName) {
        // Deletes the stream file for each stored stream of the book and skips any that are not on
        // disk.
        List<BookStream> parts = getPartsFor(fileName);
        for (BookStream part : parts) {
            File file = findPartFile(fileName, part.getStreamId());
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    public void fetchItem(String bookId, ItemCallback callback) {
        apiService.renewCheckout(AppPreferences.getInstance().getUserId(), bookId).observeOn(MainScheduler.get()).subscribe(new FetchItemSubscriber(bookId, callback));
    }

    public void runTask(DownloadListener callback) {
        // No subscriber is attached here, so results flow only through the DownloadListener handed
        // to loadActiveLoans.
        apiService.loadActiveLoans(callback).observeOn(MainScheduler.get()).subscribe();
    }

    public void fetchItemDetails(String id, ItemResultCallback callback) {
        apiService.postCheckoutReturn(AppPreferences.getInstance().getUserId(), id).observeOn(MainScheduler.get()).subscribe(new FetchItemDetailsSubscriber(callback));
    }

    /**
     * The value is always saved locally and is posted to the server only when syncOnly is true; a
     * null Boolean throws on unboxing.
     */
    public void saveLastUsed(LastUsed value, Boolean syncOnly) {
        repository.saveLastUsed(value);
        if (syncOnly) {
            syncBookmark(value);
        }
    }

    public void setProgress(BookInfo bookInfo, int progress) {
        bookInfo.setPercent(progress);
        repository.saveBookInfo(bookInfo);
    }

    /**
     * Ids with no cached task are ignored. currentId is set before cancel, so a part callback that
     * runs for this item sees the stop request.
     */
    public void selectTask(String id) {
        if (cache.containsKey(id)) {
            currentId = id;
            cache.get(id).cancel();
            removeTask(id);
        }
    }

    public void deleteBookmarks(List<Bookmark> items) {
        Observable.from(items).flatMapSingle(this::deleteBookmark).subscribe(new BookmarkSyncSubscriber(false));
    }

    /**
     * The book's local file is the destination; when there is none, progress gets an error and no
     * task is made.
     */
    public void download(String fileName, ProgressSink progress) {
        Book bookItem = repository.findBookByKey(fileName);
        File folder = bookItem.getLocalFile();
        if (folder != null) {
            DownloadTask task = createTask(fileName, folder, progress);
            task.start();
        } else {
            progress.onError("");
        }
    }

    public void downloadItem(Book item, ProgressSink progressCallback) {
        String url = item.getDownloadLink();
        File destFile = new File(AppDirectories.fullBookDir(), item.getFileName());
        startDownloadUrl(item.getFileName(), destFile, url, progressCallback);
    }

    // Starts the first missing part; each finished part triggers the next until all exist.
    public void downloadNextPart(Book item, ProgressSink callback) {
        File baseFile;
        if (item.getFormatInfo().isAudio()) {
            baseFile = AppDirectories.audioDir();
        } else {
            baseFile = AppDirectories.videoDir();
        }
        File baseDir = new File(baseFile, item.getFileName());
        List<MediaInfo> parts = repository.getResources(item.getFileName());
        // The stored total size is the denominator for the percent of every part.
        long total = repository.getResourceSize(item.getFileName());
        long current = 0;
        for (MediaInfo part : parts) {
            File destFile = new File(baseDir, part.getFileName());
            // Parts already on disk only need to exist to count; their sizes are added so that
            // progress starts after them.
            if (destFile.exists()) {
                current += part.getSize();
            } else {
                final File partFile = destFile;
                final long startProgress = current;
                ProgressSink progressCallback = new ProgressSink() {
                    @Override
                    public void onProgress(DownloadProgress progress) {
                        // Progress is shown for the whole item, not the part. For example, with
                        // total 1000, earlier parts 400 and 100 bytes read, this gives (400 + 100)
                        // * 100 / 1000 = 50.
                        int percent = (int) ((double) ((startProgress + progress.getBytesRead()) * 100) / total);
                        progress.setPercent(percent);
                        callback.onProgress(progress);
                    }

                    @Override
                    public void onError(String error) {
                        currentId = "";
                        // The partial part file is deleted because the existence check above would
                        // otherwise count it as finished on the next run.
                        partFile.delete();
                        callback.onError(error);
                    }

                    @Override
                    public void onSuccess(String path) {
                        // The chain continues unless this item was marked through currentId; in
                        // that case the partial folder is deleted and the mark is cleared.
                        if (!currentId.equalsIgnoreCase(item.getFileName())) {
                            downloadNextPart(item, callback);
                        } else {
                            AppUtils.deleteFile(baseDir);
                            currentId = "";
                        }
                    }
                };
                startResourceDownload(item, part.getFileName(), partFile, progressCallback);
                // Only one part downloads at a time; the rest wait for this part's onSuccess.
                return;
            }
        }

        // This is reached only when every part exists. The caller is told of success and the
        // item's cached task is dropped.
        callback.onSuccess("");
        removeTask(item.getFileName());
    }

    public void downloadStream(Book item, String streamId, ProgressSink callback) {
        // A new download starts only when no task is cached under streamId or the cached one is
        // not downloading.
        if (!cache.containsKey(streamId) || cache.containsKey(streamId) && !cache.get(streamId).isDownloading()) {
            String url = item.getDownloadLink() + "&streamId=" + streamId;
            // Example of the path: file "My Book.epub" with stream "s1" is stored as
            // "My_Book_epubs1" in the full-book directory.
            String finalPath = AppDirectories.fullBookDir().getAbsolutePath() + File.separator + buildFileName(item.getFileName(), streamId);
            File destFile = new File(finalPath);
            // startDownloadUrl caches the task under the file name; it is cached under streamId too.
            DownloadTask task = startDownloadUrl(item.getFileName(), destFile, url, callback);
            // The task is null when the URL was not a network URL, and then nothing is cached
            // under streamId.
            if (task != null) cacheTask(streamId, task);
        }
    }

    public void downloadByItem(String bookID, String streamID, ProgressSink callback) {
        Book bookItem = repository.findBookByKey(bookID);
        // Unknown book ids are ignored without calling the callback.
        if (bookItem != null) {
            downloadStream(bookItem, streamID, callback);
        }
    }

    private String buildFileName(String fileName, String streamName) {
        // Joins the two names, then turns spaces and dots into underscores.
        return (fileName + streamName).replace(" ", "_").replace(".", "_");
    }

    private void removeTask(String fileName) {
        cache.remove(fileName);
    }

    public int getMaxDownloads() {
        // Returns the stored sort preference value, the same value that setPlaybackState writes
        // from a SortOrder.
        return AppPreferences.getInstance().getSortPreference();
    }

    public BookStream getPartInfo(String fileName, String partName) {
        return repository.getStream(fileName, partName);
    }

    public List<BookStream> getPartsFor(String fileName) {
        return repository.getStreams(fileName);
    }

    public void saveDownload(BookFormat format) {
        repository.saveDownload(format);
    }

    public void updateItem(Book item) {
        apiService.removeLoan(item);
    }

    public Single<BookMetadata> fetchSubtitles(Book item) {
        return apiService.getLoanInformation(item);
    }

    public Single<List<Book>> fetchItems(String userId) {
        return apiService.getActiveLoans(userId);
    }

    /**
     * Marks the item so that its next part success stops the chain and deletes the partial folder,
     * without cancelling any task.
     */
    public void setCurrentId(String id) {
        currentId = id;
    }

    public void saveParts(List<BookStream> parts) {
        repository.saveStreams(parts);
    }

    public void setPlaybackState(SortOrder value) {
        AppPreferences.getInstance().setSortPreference(value.getNumVal());
    }

    public void saveItem(Book item) {
        repository.updateBook(item);
    }

    public void resume(String bookId) {
        // Delegates to selectTask, so it cancels and removes the cached task for bookId.
        selectTask(bookId);
    }

    public void fetchRedirect(String url, StringCallback callback) {
        apiService.getHtmlFiles(url).subscribe(new SingleSubscriber<JsonObject>() {
            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable.getLocalizedMessage());
            }

            @Override
            public void onSuccess(JsonObject customLabels) {
                // The redirect target is read from the "redirect" member of the returned JSON
                // object.
                callback.onSuccess(customLabels.get("redirect").getAsString());
            }
        });
    }

    /**
     * A stored chapter of the LastUsed record takes priority, then the first stored stream id;
     * otherwise the result is empty.
     */
    public String getFileName(String url) {
        LastUsed metadata = getMetadata(url);
        if (metadata != null && !metadata.getChapter().isEmpty()) {
            return metadata.getChapter();
        }
        if (!getPartsFor(url).isEmpty()) {
            BookStream stream = getPartsFor(url).get(0);
            if (stream != null) {
                return stream.getStreamId();
            }
        }
        return "";
    }

    public LastUsed getMetadata(String id) {
        return repository.getLastUsed(id);
    }

    public HashMap<String, DownloadTask> getTasks() {
        // The live map is returned, so changes made by callers change the task cache itself.
        return cache;
    }

    public List<MediaInfo> getPartsList(String bookID) {
        return repository.getResources(bookID);
    }

    public Book getItem(String bookID) {
        return repository.findBookByKey(bookID);
    }

    public Book getItemById(String id) {
        return repository.findBookByKey(id);
    }

    public List<Book> getAllItems() {
        return repository.getAllBooks();
    }
}
