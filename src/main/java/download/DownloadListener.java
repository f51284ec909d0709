package download;

import data.mediainfo.Book;

/**
 * Receives download lifecycle events; onComplete passes the finished book.
 */
public interface DownloadListener {
    void onFailure(String error);

    void onComplete(Book item);

    void onStart();

    void onPause();

    void onCancel();
}
