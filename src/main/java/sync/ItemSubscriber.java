/*
 * Forwards the outcome of one single-value request to a BookmarkListener: on success the loaded
 * PlaybackRecord, on failure the error's localized message together with the Bookmark given at
 * construction.
 */
package sync;

import app.bookmark.Bookmark;

import velvitro.reader.bookmarks.BookmarkListener;

import velvitro.reader.base.view.App;

import playback.PlaybackRecord;

import rx.SingleSubscriber;

public class ItemSubscriber extends SingleSubscriber<PlaybackRecord> {

    private final Bookmark item;
    private final BookmarkListener presenter;

    public ItemSubscriber(BookmarkListener presenter, Bookmark item){
        App.getDatabase().bookmarkDao();
        this.presenter = presenter;
        this.item = item;
    }

    @Override public void onError(Throwable e) {
        presenter.onBookmarkError(e.getLocalizedMessage(), item);
    }

    @Override public void onSuccess(PlaybackRecord record) {
        presenter.onBookmarkLoaded(record);
    }
}
