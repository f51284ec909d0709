/*
 * Wraps a DefaultDataSource and changes only how ranges are opened. Reading, the URI, the response
 * headers, close and transfer listeners all pass straight to it. DefaultDataSource serves file and
 * content URIs locally and http(s) URIs through the given HTTP source, so one instance covers both
 * streamed and stored files.
 */
package app.files;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import player.PlaybackControls;
import velvitro.reader.base.view.App;

/**
 * The upstream side of a cached media file whose size is known, streamed from the server or, once
 * downloaded, read from the app's storage: every open range is closed at the file's last byte
 * (lastBytePosition), so the server gets "bytes=from-last".
 * The player controls are those of the player that reads it.
 */
public class AdaptiveCacheFile implements DataSource {

    private final long lastBytePosition;
    private final PlaybackControls player;
    private final DataSource upstream = new DefaultDataSource(App.getAppContext(), new DefaultHttpDataSource.Factory().createDataSource());

    public AdaptiveCacheFile(long lastBytePosition, PlaybackControls player) {
        this.lastBytePosition = lastBytePosition;
        this.player = player;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // A request with no end is given an explicit length that reaches the last byte. With
        // lastBytePosition 999 and position 200, the length is 999 - 200 + 1 = 800, which covers
        // bytes 200 to 999. A request that already has a length, or that starts past the last
        // byte, is passed on unchanged.
        if (dataSpec.length == C.LENGTH_UNSET && lastBytePosition >= dataSpec.position) {
            dataSpec = dataSpec.subrange(0, lastBytePosition - dataSpec.position + 1);
        }
        return upstream.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return upstream.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }
}
