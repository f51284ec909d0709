/*
 * Picks which reader view to build for a book id. createContainer loads the book into a field,
 * then asks isReadiumBook and then isPdfBook, and logs a matching analytics event for the
 * container it returns. Both checks combine the book's format info with an IconFormat built from
 * its stored format string. Missing data ends in a Readium container, both through the checks
 * defaulting to true and through createContainer's own fallback.
 */
package app.reader3;

import download.DateParser;

import data.mediainfo.Book;

import app.analytics2.AnalyticsTracker;

import format.IconFormat;

import app.di.ServiceLocator;

import app.reader.view2.ReaderView;
import app.util2.AppPreferences;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.pdfViewer.view.PdfContainerItemView;
import velvitro.reader.reader.readium.view.ReadiumContainerItemView;

public class ReaderFactory  {

    /**
     * Set by createContainer and read by both format checks; before any load it is null, so those
     * checks hit the caught exception and return true.
     */
    private Book book = null;

    private final DateParser bookLoader = new DateParser();

    public ReaderFactory() {
    }

    public ReaderView createContainer(String bookId) {
        try {
            book = bookLoader.getItem(bookId);
            if (book != null) {
                AnalyticsTracker trackingService = ServiceLocator.get(AnalyticsTracker.class);
                // Readium is tested first, so a book flagged as both Readium and PDF opens in
                // Readium.
                if (isReadiumBook()) {
                    trackingService.trackEvent("READER_OPEN_READIUM_READER");
                    return new ReadiumContainerItemView(App.getAppContext());
                } else if (isPdfBook()) {
                    trackingService.trackEvent("READER_OPEN_PDF_READER");
                    return new PdfContainerItemView(App.getAppContext());
                } else {
                    trackingService.trackEvent("READER_OPEN_READIUM_READER");
                    return new ReadiumContainerItemView(App.getAppContext());
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Reached when the loader returns null or a NullPointerException is thrown, so the caller
        // gets a Readium view rather than null.
        return new ReadiumContainerItemView(App.getAppContext());
    }

    public boolean isReadiumBook() {
        // Defaults to true: if any link in the format chain is null, the exception is swallowed
        // and the book counts as Readium.
        boolean isReadium = true;
        try {
            IconFormat format  = new IconFormat(book.getBookInfo().getFormat().getFormat());
            isReadium = ((book.getFormatInfo().isReadiumFormat() || format.isReadiumFormat()));
        } catch (NullPointerException e) {
            // no-op
        }
        return isReadium;
    }

    public boolean isPdfBook() {
        boolean isPdf = true;
        try {
            IconFormat format  = new IconFormat(book.getBookInfo().getFormat().getFormat());
            isPdf = ((book.getFormatInfo().isPdfFormat() || format.isPdfFormat()));
        } catch (NullPointerException e) {
            // no-op
        }
        return isPdf;
    }

    public boolean isReadiumEnabled() {
        // Reads a flag from the stored configuration response; it does not depend on the loaded
        // book.
        return AppPreferences.getInstance().getConfigurationResponse().isShowAccesibility();
    }
}
