/*
 * Turns raw byte counts into DownloadProgress objects and passes them to a ProgressSink only when
 * the whole percent rises.
 */
package app.download6;

import download.ProgressSink;

import okhttp3.MediaType;

/**
 * Notifica el progreso de la descarga a un listener.
 */
public class ProgressNotifier implements ProgressListener {

    private int lastPercent = -1;
    private final ProgressSink listener;
    public ProgressNotifier(ProgressSink listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(long bytesRead, MediaType contentType, long totalBytes, boolean done) {
        // Unknown or zero lengths are skipped, which also keeps the division safe; 512 of 2048
        // bytes gives 25. lastPercent starts at -1, so the first 0% update is still sent.
        if (totalBytes > 0) {
            DownloadProgress progress = new DownloadProgress();

            progress.setTotalBytes(totalBytes);
            progress.setBytesRead(bytesRead);
            int currentPercent = (int) (100 * bytesRead / totalBytes);
            progress.setPercent(currentPercent);
            progress.setContentType(contentType);
            if (listener != null && currentPercent > lastPercent) listener.onProgress(progress);
            lastPercent = currentPercent;
        }
    }
}
