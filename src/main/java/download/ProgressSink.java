/*
 * Receives download progress updates, a success result string or error messages.
 */
package download;

import app.download6.DownloadProgress;

public interface ProgressSink {
    void onError(String error);

    void onSuccess(String result);

    void onProgress(DownloadProgress progress);
}
