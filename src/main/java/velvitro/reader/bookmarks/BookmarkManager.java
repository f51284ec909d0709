/*
 * Loads, posts and deletes bookmarks, and saves or fetches the reader's last position, against a
 * remote "last media" service backed by the local LastUsed and Bookmark tables. Every remote call
 * builds a fresh service from apiClient and subscribes at once. Post and delete deliver results on
 * the main thread through ItemSubscriber. getLastMediaObservable fetches the remote progress,
 * passes it to a ProgressSaveSubscriber whose listener is saveLastMediaEntry, and so can lead back
 * into saveLastMedia. saveLastMedia picks a POST with a fresh UUID or a PUT with the stored id,
 * depending on the local LastUsed row.
 */
package velvitro.reader.bookmarks;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkDao;

import sync.SyncCallback;

import app.lastmedia.network.LastMediaServiceProvider;

import data.mediainfo.Book;
import data.mediainfo.LastUsed;
import data.mediainfo.LastUsedDao;

import velvitro.reader.base.view.App;

import playback.ReadingProgress;

import app.util2.AppPreferences;

import rx.Single;

import schedulers.MainScheduler;

import sync.ItemSubscriber;
import sync.ProgressSaveSubscriber;
import sync.SyncListSubscriber;

import java.util.UUID;

public class BookmarkManager {

    private final LastMediaServiceProvider apiClient;
    private final LastUsedDao mediaDao;
    private final BookmarkDao bookmarkStore;

    /**
     * Both DAOs come from App.getDatabase(), so the database is reached at construction time, not
     * on first use.
     */
    public BookmarkManager() {
        this.apiClient = new LastMediaServiceProvider();
        this.mediaDao = App.getDatabase().lastUsedDao();
        this.bookmarkStore = App.getDatabase().bookmarkDao();
    }

    /**
     * Turns a LastUsed row into a saveLastMedia call. The position is stored as a String and
     * parsed here, so a null or non-numeric position throws NumberFormatException.
     */
    private void saveLastMediaEntry(LastUsed lastUsed) {
        saveLastMedia(lastUsed.getRecordId(), lastUsed.getChapter(), Integer.parseInt(lastUsed.getPosition()),
                lastUsed.getProgress());
    }

    /**
     * Forwards only progress that carries a content id, and only then calls callback.onComplete().
     * A null progress, or one without a content id, leaves the callback uncalled.
     */
    private static void saveIfValid(ProgressSaveSubscriber progressSaveSubscriber,
                                    SyncCallback callback, ReadingProgress readingProgress) {
        if (readingProgress != null && readingProgress.getContentId() != null) {
            progressSaveSubscriber.onSuccess(readingProgress);
            callback.onComplete();
        }
    }

    /**
     * Error fallback for getLastMedia: any failure becomes an empty ReadingProgress, so the chain
     * still succeeds. saveIfValid then skips it if its content id is null.
     */
    private static ReadingProgress createEmptyMedia(Throwable ignored) {
        return new ReadingProgress();
    }

    /**
     * Drops the progress value, so once the fetch step finishes, error or not, the Single emits
     * true.
     */
    private static Single<Boolean> alwaysTrue(ReadingProgress ignored) {
        return Single.just(true);
    }

    /**
     * Creates a new remote entry keyed by media id and the current user id. The result goes to a
     * ProgressSaveSubscriber built around the same progress.
     */
    private void postNewLastMedia(ReadingProgress lastMedia) {
        apiClient.createLastMediaService()
                .postLastMedia(
                        lastMedia.getMediaId(),
                        AppPreferences.getInstance().getUserId(),
                        lastMedia
                )
                .subscribe(new ProgressSaveSubscriber(lastMedia));
    }

    /**
     * Overwrites an existing remote entry, addressed by its media id and content id.
     */
    private void updateLastMedia(ReadingProgress aux) {
        apiClient.createLastMediaService()
                .putLastMedia(aux.getMediaId(), aux.getContentId(), aux)
                .subscribe(new ProgressSaveSubscriber(aux));
    }

    /**
     * The local bookmark is read before the remote delete and handed to ItemSubscriber with the
     * listener, so the listener can report which bookmark the result concerns.
     */
    public void deleteBookmark(String recordId, String bookmarkId, BookmarkListener listener) {
        Bookmark bookmarkSave = bookmarkStore.findById(bookmarkId);
        apiClient.createLastMediaService()
                .deleteBookmarkMedia(recordId, bookmarkId)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ItemSubscriber(listener, bookmarkSave));
    }

    /**
     * onError and onSuccess go to two separate SyncListSubscriber instances, so no state is shared
     * between them.
     */
    public void loadBookmark(String mediaId, BookmarkView view) {
        // The request is scoped to the current user id. No observeOn is applied here, unlike post
        // and delete, so the view callbacks run on the thread the service emits on.
        apiClient.createLastMediaService()
                .getBookmarkMedia(mediaId, AppPreferences.getInstance().getUserId())
                .subscribe(new SyncListSubscriber(view, mediaId)::onSuccess,
                        new SyncListSubscriber(view, mediaId)::onError);
    }

    /**
     * Returns false at once when no usable id exists. Otherwise it returns true after the fetch,
     * even when the network call fails, because of onErrorReturn. The id normally comes from the
     * book's external id. When download info exists, the format's external id replaces it: a book
     * with external id "B1" and format id "F1" is fetched as "F1".
     */
    public Single<Boolean> getLastMediaObservable(final Book book, final SyncCallback callback) {
        final ProgressSaveSubscriber progressSaveSubscriber = new ProgressSaveSubscriber();
        progressSaveSubscriber.setListener(this::saveLastMediaEntry);
        String bookId = book.getBookExternalId();
        // Once download info exists, its format id wins even when it is null or empty. The method
        // then returns false even though the book's own external id was set.
        if (book.getDownloadInfo() != null) {
            bookId = book.getDownloadInfo().getBookInfo().getFormat().getFormatExternalId();
        }
        if (bookId != null && !bookId.isEmpty()) {
            return apiClient.createLastMediaService()
                    .getLastMedia(bookId, AppPreferences.getInstance().getUserId())
                    .onErrorReturn(BookmarkManager::createEmptyMedia)
                    .doOnSuccess(readingProgress -> saveIfValid(progressSaveSubscriber, callback, readingProgress))
                    .flatMap(BookmarkManager::alwaysTrue);
        }
        return Single.just(false);
    }

    public void postBookmark(Bookmark bookmark, BookmarkListener listener) {
        apiClient.createLastMediaService()
                .postBookmarkMedia(bookmark.getMediaId(), bookmark)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ItemSubscriber(listener, bookmark));
    }

    /**
     * Decides between create and update from the local LastUsed row. A missing row, a null id or
     * an empty id means a new entry with a random UUID as content id. Otherwise the stored id is
     * reused and the entry is updated. lastView is stamped with the current time.
     */
    public void saveLastMedia(String mediaId, String chapter, int position, double progress) {
        LastUsed lastUsed = mediaDao.findByRecordId(mediaId);
        // Example: a row whose id is "" gives postNew = true, so a new UUID is posted instead of
        // updating.
        boolean postNew = lastUsed == null || lastUsed.getId() == null || lastUsed.getId().isEmpty();
        ReadingProgress note = new ReadingProgress();
        note.setMediaId(mediaId);
        note.setContentId(postNew ? UUID.randomUUID().toString() : lastUsed.getId());
        note.setChapter(chapter);
        note.setPosition(position);
        note.setPercentage(progress);
        note.setLastView(System.currentTimeMillis());
        if (postNew) {
            postNewLastMedia(note);
        } else {
            updateLastMedia(note);
        }
    }
}
