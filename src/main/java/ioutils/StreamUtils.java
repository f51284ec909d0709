/*
 * Static helpers that drain an input stream into memory; readString decodes the bytes from
 * readBytes with the caller's charset.
 */
package ioutils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads a whole stream; the stream is closed afterwards.
 */
public class StreamUtils {

    public static byte[] readBytes(InputStream in) throws IOException {
        // The given stream is closed on return and on exception alike.
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8192-byte chunks until read returns -1, so an empty stream gives an empty
            // array.
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    public static String readString(InputStream in, Charset charset) throws IOException {
        // Bytes that are invalid for the charset are replaced, not reported.
        return new String(readBytes(in), charset);
    }
}
