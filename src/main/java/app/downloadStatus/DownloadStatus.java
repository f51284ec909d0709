/*
 * Tracks a book download's state as a BookStream extended with an integer code, a size and a
 * percent. It is built either fresh for a book id or by copying an existing BookStream.
 */
package app.downloadStatus;

import data.mediainfo.BookStream;

import timber.log.Timber;

public class DownloadStatus extends BookStream {

    private int code = 0;

    private long size;
    private double percent;

    /**
     * Starts a new download at maxProgress 100 with status code and last code both "0". The code
     * argument becomes the status, while the int code field stays 0.
     */
    public DownloadStatus(String bookId, int code) {
        percent = 0.0;
        setBookId(bookId);
        setMaxProgress(100.0d);
        setStatus(code);
        setStatusCode("0");
        setLastCode("0");
    }

    public DownloadStatus(BookStream download) {
        percent = 0.0;
        // a non-numeric status code falls back to 0
        try {
            // For example, status code "404" gives code 404, while null or "abc" throws
            // NumberFormatException, leaving code at 0 and logging a warning.
            this.code = Integer.parseInt(download.getStatusCode());
        } catch (NumberFormatException e) {
            this.code = 0;
            Timber.tag(getClass().getName()).w(e.getLocalizedMessage());
        }
        setBookId(download.getBookId());
        setUrl(download.getUrl());
        setMaxProgress(download.getMaxProgress());
        setStatus(download.getStatus());
        setStatusCode(download.getStatusCode());
        setLastCode(download.getStatusCode());
    }


    public int getCode() {
        return this.code;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
