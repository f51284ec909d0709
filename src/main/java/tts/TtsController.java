/*
 * One implementation serves both the reader views and read-aloud through this interface. Callers
 * list the spine parts, read book files by URL or path, unpack downloaded parts into chapters, and
 * pass in the navigation entries.
 */
package tts;

import java.io.InputStream;
import java.util.List;

import data.mediainfo.BookStream;
import navigation.NavigationItem;

/**
 * The open book as the reader views and the read-aloud reach it (ContainerReaderView.getTtsController):
 * its spine items (the streamed parts), the files inside it, the chapters opened from downloaded
 * parts, and its table of contents.
 */
public interface TtsController {

    /** The book's parts in reading order; each carries its href and its share of the whole. */
    List<BookStream> getSpineItems();

    /** A file of the book by its file:// URL or path; an empty stream when it is not on disk. */
    InputStream openStream(String source);

    /** Unpacks the downloaded part at path into the book, so the chapter at href can be shown. */
    void openChapter(String path, String href);

    /**
     * Gives the implementation the book's table of contents as a list of NavigationItems.
     */
    void setTableOfContents(List<NavigationItem> items);
}
