/*
 * Receives a loaded list of playback records, or a text message to display.
 */
package velvitro.reader.bookmarks;

import playback.PlaybackRecord;

import java.util.List;

public interface BookmarkView {

    void showBookmarks(List<PlaybackRecord> playbackRecords);

    void showMessage(String message);
}
