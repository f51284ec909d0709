/*
 * Callback for one bookmark call: a loaded playback record on success, or an error message with
 * the bookmark involved.
 */
package velvitro.reader.bookmarks;

import app.bookmark.Bookmark;

import playback.PlaybackRecord;

public interface BookmarkListener {
    void onBookmarkLoaded(PlaybackRecord playbackRecord);

    void onBookmarkError(String errorMessage, Bookmark bookmark);
}
