/*
 * Bundles one response's URL, status code, error, body and headers and passes all of them to a
 * ResponseCallback when run, so the callback runs on whichever thread executes this Runnable.
 */
package app.audience;

import com.google.android.gms.common.internal.Preconditions;
import java.util.List;
import java.util.Map;

final class DispatchRunnable implements Runnable {
    private final ResponseCallback callback;
    private final Throwable error;
    private final int statusCode;
    private final byte[] body;
    private final String url;
    private final Map<String, List<String>> responseHeaders;

    DispatchRunnable(String url, ResponseCallback callback, int statusCode, Throwable error, byte[] body, Map responseHeaders, NetworkRequestTask task) {
        // A null callback fails here at construction rather than later inside run.
        Preconditions.checkNotNull(callback);
        this.callback = callback;
        this.statusCode = statusCode;
        this.error = error;
        this.body = body;
        this.url = url;
        this.responseHeaders = responseHeaders;
    }

    public final void run() {
        this.callback.onResponse(this.url, this.statusCode, this.error, this.body, this.responseHeaders);
    }
}
