/*
 * Listener interface that a downloader calls; the three methods carry progress, failure and
 * completion separately.
 */
package callback;

import app.loan.AudiobookItem;

import data.mediainfo.Book;

/**
 * Reports an audiobook download: its progress (0..100) on the stored book, an error message, or
 * the finished item.
 */
public interface DownloadCallback {

    void onProgress(Book book, int progress);

    void onError(String message);

    void onDownloadFinished(AudiobookItem item);
}
