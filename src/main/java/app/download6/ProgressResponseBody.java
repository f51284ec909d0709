/*
 * Wraps a response body so that every read from its source reports the running byte count to a
 * ProgressListener. ProgressInterceptor installs it on each response, and the reads in
 * writeBodyToFile drive it.
 */
package app.download6;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Cuerpo de respuesta que notifica el progreso de lectura de la descarga.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    /**
     * The counting source is created once and reused, so all reads of the body add to one running
     * total.
     */
    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(body.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;
            long lastPercent = -1;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // At the end of the stream super.read returns -1, which adds nothing to the total
                // but is passed on as done=true.
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null) {

                    // Tracks the last whole percent, for example 3000 of 4000 bytes gives 75; this
                    // step is skipped when the length is unknown or zero. The listener call below
                    // runs on every read either way.
                    if (body.contentLength() > 0 && lastPercent != 100 * totalBytesRead / body.contentLength()) {
                        new StringBuilder().append(" Download State ").append(totalBytesRead).append(" ")
                                .append(body.contentLength()).append(" ---> ")
                                .append(100 * totalBytesRead / body.contentLength()).append(" % ");
                        lastPercent = 100 * totalBytesRead / body.contentLength();
                    }

                    listener.onProgress(totalBytesRead, body.contentType(), body.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }
}
