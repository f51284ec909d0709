/*
 * Asks a list of ImageHeaderParser instances for an image's type or orientation, reading from an
 * InputStream, a ByteBuffer or a ParcelFileDescriptorRewinder. Each public method wraps the single
 * parser call in a callback. applyTypeParsers or applyIntParsers then run that callback over the
 * parsers in list order, stopping at the first answer that is not UNKNOWN or -1. Stream sources
 * are marked once and reset after every parser so each parser reads from the start. Descriptor
 * sources are rewound and reopened as a fresh buffered stream for each parser, then rewound again
 * afterwards.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils {

    public static ImageType getType(List<ImageHeaderParser> parsers, final InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }
        // Parsers rely on mark and reset, so a stream without mark support is wrapped in a
        // buffered stream backed by the array pool.
        InputStream obj = !is.markSupported() ? new RecyclableBufferedInputStream(is, byteArrayPool) : is;
        // The mark limit is 5242880 bytes (5 MiB); under the InputStream contract, a parser that
        // reads past it can make the later reset fail.
        obj.mark(5242880);
        final InputStream inputStream = obj;
        return applyTypeParsers(parsers, new TypeParserCallback() {
            @Override
            public ImageType parse(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(inputStream);
                } finally {
                    // Reset sits in finally so the next parser, and the caller after the loop,
                    // start from the marked position even when a parser throws.
                    inputStream.reset();
                }
            }
        });
    }

    /**
     * The same buffer is handed to each parser in turn; nothing here restores its position between
     * parsers.
     */
    public static ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }
        return applyTypeParsers(parsers, new TypeParserCallback() {
            @Override
            public ImageType parse(ImageHeaderParser parser) throws IOException {
                return parser.getType(buffer);
            }
        });
    }

    /**
     * Unlike the stream and buffer variants, there is no null check here. Each parser gets its own
     * stream over the freshly rewound descriptor, so one parser's reads cannot shift the next
     * one's starting point.
     */
    public static ImageType getType(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
        return applyTypeParsers(parsers, new TypeParserCallback() {
            @Override
            public ImageType parse(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                ImageType b;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    b = parser.getType(is);
                } catch (Throwable th) {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e2) {
                        }
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                try {
                    is.close();
                } catch (IOException e) {
                }
                // Rewinding after a successful parse leaves the descriptor at its start for the
                // next parser or the caller.
                parcelFileDescriptorRewinder.rewindAndGet();
                return b;
            }
        });
    }

    /**
     * List order is priority: the first parser with a known type wins, and an empty list or
     * all-UNKNOWN answers yield UNKNOWN.
     */
    private static ImageType applyTypeParsers(List<ImageHeaderParser> imageHeaderParsers, TypeParserCallback callback) throws IOException {
        int size = imageHeaderParsers.size();
        for (int i = 0; i < size; i++) {
            ImageType type = callback.parse(imageHeaderParsers.get(i));
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * -1 stands for no known orientation and is returned for a null stream; otherwise the stream
     * path mirrors getType above.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, final InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        InputStream obj = !is.markSupported() ? new RecyclableBufferedInputStream(is, byteArrayPool) : is;
        obj.mark(5242880);
        final InputStream inputStream = obj;
        return applyIntParsers(parsers, new IntParserCallback() {
            @Override
            public int parse(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(inputStream, byteArrayPool);
                } finally {
                    inputStream.reset();
                }
            }
        });
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, final ByteBuffer buffer, final ArrayPool byteArrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        }
        return applyIntParsers(parsers, new IntParserCallback() {
            @Override
            public int parse(ImageHeaderParser parser) throws IOException {
                return parser.getOrientation(buffer, byteArrayPool);
            }
        });
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
        return applyIntParsers(parsers, new IntParserCallback() {
            @Override
            public int parse(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                int d;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    d = parser.getOrientation(is, byteArrayPool);
                } catch (Throwable th) {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e2) {
                        }
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                try {
                    is.close();
                } catch (IOException e) {
                }
                parcelFileDescriptorRewinder.rewindAndGet();
                return d;
            }
        });
    }

    /**
     * The same first-answer-wins loop as applyTypeParsers, with -1 as the no-answer value; for
     * example, answers -1, 6, 3 return 6 without asking the third parser.
     */
    private static int applyIntParsers(List<ImageHeaderParser> imageHeaderParsers, IntParserCallback callback) throws IOException {
        int size = imageHeaderParsers.size();
        for (int i = 0; i < size; i++) {
            int orientation = callback.parse(imageHeaderParsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * The two callback types let one loop per result type serve all three source kinds.
     */
    private interface IntParserCallback {
        int parse(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    private interface TypeParserCallback {
        ImageType parse(ImageHeaderParser imageHeaderParser) throws IOException;
    }
}
