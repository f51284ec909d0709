/*
 * Adds the app's User-Agent header to each request and replaces the response body with a
 * ProgressResponseBody, so that reading the body reports progress to the listener.
 */
package app.download6;

import util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Interceptor to process the download progress.
 */
public class ProgressInterceptor implements Interceptor {
    private final ProgressListener progressListener;

    public ProgressInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.header("User-Agent",  AppUtils.getUserAgent());

        // Only the body is replaced; status and headers come from the original response.
        Response originalResponse = chain.proceed(requestBuilder.build());
        ResponseBody responseBody = new ProgressResponseBody(originalResponse.body(), progressListener);
        return originalResponse.newBuilder().body(responseBody).build();
    }
}
