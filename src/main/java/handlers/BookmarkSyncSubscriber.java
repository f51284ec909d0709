/*
 * Rx subscriber that applies each server-returned record to the local bookmark table; the
 * constructor flag fixes whether every record of this instance is inserted or deleted.
 */
package handlers;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkDao;
import playback.PlaybackRecord;
import rx.Subscriber;
import timber.log.Timber;
import velvitro.reader.base.view.App;

/**
 * Ends the sync of the bookmarks kept offline (MainPresenter.refreshDownloadQueue): each bookmark the server
 * took is stored as synced (added = true), each one it removed leaves the device (added = false). A failed
 * request leaves the rest pending for the next sync.
 */
public class BookmarkSyncSubscriber extends Subscriber<PlaybackRecord> {
    private final boolean added;
    /**
     * The DAO is fetched once, when the subscriber is built.
     */
    private final BookmarkDao dao = App.getDatabase().bookmarkDao();

    public BookmarkSyncSubscriber(boolean added) {
        this.added = added;
    }

    @Override
    public void onNext(PlaybackRecord record) {
        // Null records are skipped.
        if (record == null) return;
        if (added) {
            dao.insert(new Bookmark(record));
        } else {
            // The lookup is by content id; a bookmark already absent on the device needs no
            // delete.
            final Bookmark local = dao.findById(record.getContentId());
            if (local != null) dao.delete(local);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Timber.w(e, "bookmark sync");
    }
}
