/*
 * An ExoPlayer DataSource that plays encrypted chapter files. open parses the requested file name
 * into a content id, part and chapter, and looks up that Chapter through persistenceEngine. It
 * then opens a CryptoFileInputStream with the chapter's key, seeks to the requested position, and
 * returns the decrypted bytes remaining. read never returns more than that count, and close
 * releases the stream. The class also acts as the EncryptionConfig (cipher and chunk size) for the
 * MrCrypto it builds.
 */
package io.audioengine.mobile;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

class MrCryptoFileDataSource implements EncryptionConfig, DataSource {

    private final Context context;
    private PersistenceEngine persistenceEngine;
    private Uri uri;
    private long bytesRemaining;
    private CryptoFileInputStream cryptoGrowingFileInputStream;

    public MrCryptoFileDataSource(Context context, PersistenceEngine persistenceEngine) {
        this.context = context;
        this.persistenceEngine = persistenceEngine;
    }

    @Override
    public Cipher cipher() {
        try {
            return Cipher.getInstance("AES/CFB8/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int chunckSize() {
        // 1024 * 20 = 20480 bytes per chunk.
        return 1024 * 20;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {

    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {

        String fileName = dataSpec.uri.toString();

        // file name has the form <contentId>-<part>-<chapter>.<extension>
        String substring = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.lastIndexOf("."));

        // Example: ".../abc-2-5.mp3" gives the substring "abc-2-5", which splits into ["abc", "2",
        // "5"]: content id, part, chapter.
        String[] split = substring.split("-");

        try {

            Chapter chapter = persistenceEngine.getChapter(split[0], Integer.parseInt(split[1]), Integer.parseInt(split[2])).toBlocking().first();

            uri = Uri.parse(chapter.getUrl());

            File file = new File(uri.getPath());

            MrCrypto mrCrypto = new MrCrypto(context, this);

            cryptoGrowingFileInputStream = new CryptoFileInputStream(file, mrCrypto, chapter.getKey());

            cryptoGrowingFileInputStream.seekTo(dataSpec.position);

            // Length left after the seek: the size MrCrypto reports for the decrypted file minus
            // the start position.
            bytesRemaining = mrCrypto.originalSize(file.length()) - dataSpec.position;

            return bytesRemaining;
        } catch (AudioEngineException e) {
            e.getMessage();
            throw new IOException(e.getMessage());
        } catch (Exception ex){
            ex.getMessage();
            throw ex;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int max) throws IOException {
        // -1 signals end of input to the player once every remaining byte has been delivered.
        if (bytesRemaining == 0) {
            return -1;
        } else {

            // Capping the request at bytesRemaining keeps reads inside the declared length, and
            // the int cast cannot overflow because the minimum never exceeds max.
            int read = cryptoGrowingFileInputStream.read(buffer, offset, (int) Math.min(bytesRemaining, max));
            if (read > 0) {
                bytesRemaining -= read;
            }
            return read;
        }

    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public void close() throws IOException {
        uri = null;

        // The stream stays null if open failed before creating it.
        if (cryptoGrowingFileInputStream != null) {
            cryptoGrowingFileInputStream.close();
        }
    }

}
