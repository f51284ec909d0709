// Stand-in for pdfium-android's PdfiumCore (served, but its native renderer cannot run here; this class takes its place in the build): the PDF view's calls, done in plain Java by org.benjinus.pdfium.PdfiumSDK.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.benjinus.pdfium.PdfiumSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Counts the pages, gives each its size (MediaBox) and renders it as a white page with its lines of text. */
public class PdfiumCore {
    private static final Map<Long, PdfiumSDK> documents = new ConcurrentHashMap<>();
    private static final AtomicLong nextDocument = new AtomicLong(1);
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PdfiumSDK sdk = new PdfiumSDK();
        sdk.newDocument(fd, password);
        PdfDocument document = new PdfDocument();
        document.parcelFileDescriptor = fd;
        document.mNativeDocPtr = nextDocument.getAndIncrement();
        documents.put(document.mNativeDocPtr, sdk);
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return documents.get(doc.mNativeDocPtr).getPageCount();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.mNativePagesPtr.put(pageIndex, (long) pageIndex);
        return pageIndex;
    }

    /** The page size in pixels at the screen's density, as Pdfium gives it (a point is 1/72 inch). */
    public Size getPageSize(PdfDocument doc, int index) {
        PdfiumSDK sdk = documents.get(doc.mNativeDocPtr);
        return new Size(sdk.getPageWidthPoint(index) * dpi / 72, sdk.getPageHeightPoint(index) * dpi / 72);
    }

    /**
     * Only the page's text is drawn, as plain lines on white, and renderAnnot is ignored, where
     * pdfium-android renders the page's full content.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
        PdfiumSDK sdk = documents.get(doc.mNativeDocPtr);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(startX, startY);
        canvas.scale(drawSizeX / (float) sdk.getPageWidthPoint(pageIndex), drawSizeY / (float) sdk.getPageHeightPoint(pageIndex));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(14);
        float y = 72;
        for (String line : sdk.extractCharacters(pageIndex, 0, sdk.countCharactersOnPage(pageIndex)).split("\r\n")) {
            canvas.drawText(line, 72, y, paint);
            y += 24;
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        // Every field is empty here, while pdfium-android reads the document's metadata.
        meta.title = meta.author = meta.subject = meta.keywords = meta.creator = meta.producer = meta.creationDate = meta.modDate = "";
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        // Always empty here, unlike pdfium-android, which returns the document's bookmarks.
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        // Always empty here, unlike pdfium-android, which returns the page's links.
        return new ArrayList<>();
    }

    public void closeDocument(PdfDocument doc) {
        doc.mNativePagesPtr.clear();
        documents.remove(doc.mNativeDocPtr);
        try {
            if (doc.parcelFileDescriptor != null) doc.parcelFileDescriptor.close();
        } catch (IOException ignored) {
            // as Pdfium: a descriptor that will not close is left
        }
        doc.parcelFileDescriptor = null;
    }
}
