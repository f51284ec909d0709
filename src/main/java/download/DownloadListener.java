/*
 * Callback that extends SyncCallback with start, pause, cancel, per-book completion and failure
 * events.
 */
package download;

import data.mediainfo.Book;
import sync.SyncCallback;

public interface DownloadListener extends SyncCallback {
    void onFailure(String error);

    void onComplete(Book item);

    void onStart();

    void onPause();

    void onCancel();
}
