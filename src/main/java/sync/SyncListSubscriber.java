package sync;

import java.util.List;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkDao;

import velvitro.reader.bookmarks.BookmarkView;

import velvitro.reader.base.view.App;

import playback.PlaybackRecord;

import rx.SingleSubscriber;

/**
 * Merges a server bookmark list for one book into local storage, then shows the server list.
 */
public class SyncListSubscriber extends SingleSubscriber<List<PlaybackRecord>> {

    private final BookmarkView view;
    private final BookmarkDao localStore = App.getDatabase().bookmarkDao();
    private String bookId;

    public SyncListSubscriber(BookmarkView view, String bookId){
        this.view = view;
        this.bookId = bookId;
    }

    @Override
    public void onError(Throwable e) {
        view.showMessage(e.getLocalizedMessage());
    }

    @Override
    public void onSuccess(List<PlaybackRecord> playbackRecords) {
        // Local rows with no pending add or delete are removed, so the server list below replaces
        // them. Rows marked pending are skipped.
        List<Bookmark> localRecords = localStore.findByMediaId(bookId);
        for (Bookmark record:localRecords) {
            if(!record.isPendingAdd() && !record.isPendingDel()){
                localStore.delete(record);
            }
        }
        // Records with a pending local add or delete are left untouched
        for (PlaybackRecord record:playbackRecords) {
            // Remote records are looked up by content id. A local copy with a pending change wins
            // over the server copy, and anything else is overwritten.
            Bookmark localRecord = localStore.findById(record.getContentId());
            if(localRecord == null || !(localRecord.isPendingAdd() || localRecord.isPendingDel()))
                localStore.insert(new Bookmark(record));
        }
        // The view receives the remote list, not the merged local state.
        view.showBookmarks(playbackRecords);
    }
}
