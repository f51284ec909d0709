/*
 * DownloadCallback that reports a finished download by the path given at construction rather than
 * by the resource it receives.
 */
package handlers;

import app.download6.DownloadCallback;
import data.mediainfo.BookFormat;
import download.ProgressSink;

/**
 * Ends one file download of DateParser: the finished task reports the destination path to the progress sink,
 * a failed one its message ("" when it has none).
 */
public class FileProgressSink implements DownloadCallback {
    private final String path;
    private final ProgressSink sink;

    public FileProgressSink(String path, ProgressSink sink) {
        this.path = path;
        this.sink = sink;
    }

    @Override
    public void onSuccess(BookFormat resource) {
        sink.onSuccess(path);
    }

    @Override
    public void onError(Throwable throwable) {
        // A null localized message becomes an empty string, so the sink's error path never
        // receives null from here.
        sink.onError(throwable.getLocalizedMessage() == null ? "" : throwable.getLocalizedMessage());
    }
}
