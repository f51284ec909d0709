package app.download6;

import okhttp3.MediaType;

/**
 * Interface de progreso en cualquier momento de la descarga.
 */
public interface ProgressListener {
    /**
     * done is true once the body source is exhausted; totalBytes is not positive when the length
     * is unknown.
     */
    void onProgress(long bytesRead, MediaType contentType, long totalBytes, boolean done);
}
