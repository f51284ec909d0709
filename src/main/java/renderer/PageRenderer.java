/*
 * Holds the book path, the part list from the loan store and the table of contents. loadDocument
 * resets the first two and setTableOfContents the last. openStream resolves a file: source either
 * to a zip entry of a packed book or to a plain file. openChapter extracts a part zip into the
 * book directory, and highlight finds the part for an href and hands it to openChapter.
 * loadDocument must run first, since supports, openStream and openChapter all depend on bookPath.
 */
package renderer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import data.mediainfo.BookStream;
import download.DateParser;
import ioutils.StreamUtils;
import logging.AppLogger;
import navigation.NavigationItem;
import readerhost.Chapter;
import tts.TtsController;

/**
 * The book opened in the reader (ReaderPresenter.loadBook): the packed book file (a downloaded
 * .epub) or an unpacked book directory whose chapters may still arrive as downloaded parts (zip
 * files). It lists the parts, unpacks a part when its chapter is wanted, serves the book's files
 * (or the packed book's entries) to the web view and keeps the table of contents.
 * FixedLayoutRenderer and ReflowRenderer say how the pages are laid out.
 */
public abstract class PageRenderer implements TtsController {

    protected final Chapter view;
    /** Pages scroll instead of turning. */
    protected final boolean scrollable;
    /**
     * The list object is kept and refilled in place, so a reference from getNavigationItems stays
     * current after later updates.
     */
    private final ArrayList<NavigationItem> navigationItems = new ArrayList<>();
    /**
     * Replaced wholesale by every loadDocument; empty until then.
     */
    private List<BookStream> streams = new ArrayList<>();
    private String bookPath;

    protected PageRenderer(Chapter view, boolean scrollable) {
        this.view = view;
        this.scrollable = scrollable;
    }

    /** Opens the book at bookPath; false when its directory is not on disk. */
    public boolean loadDocument(String bookPath) {
        this.bookPath = bookPath;
        // The part list is fetched even when the path is null or missing, so streams follow the
        // book id whatever this returns.
        this.streams = new DateParser().getPartsFor(view.getPresenter().getBookId());
        return bookPath != null && new File(bookPath).exists();
    }

    public List<BookStream> getStreams() {
        return streams;
    }

    @Override
    public List<BookStream> getSpineItems() {
        return getStreams();
    }

    public ArrayList<NavigationItem> getNavigationItems() {
        return navigationItems;
    }

    public void setNavigationItems(ArrayList<NavigationItem> items) {
        // The items are copied into the kept list, so later changes to the passed list do not
        // reach it; null clears the contents.
        setTableOfContents(items);
    }

    @Override
    public void setTableOfContents(List<NavigationItem> items) {
        navigationItems.clear();
        if (items != null) navigationItems.addAll(items);
    }

    /** A file of this book (under its directory). */
    public boolean supports(File file) {
        // Compares absolute path strings by prefix; before loadDocument nothing is supported.
        return bookPath != null && file.getAbsolutePath().startsWith(new File(bookPath).getAbsolutePath());
    }

    /**
     * A part has been downloaded for the chapter at href: unpacks it (path names the part; when it
     * does not, the stored part of the stream with that href is used).
     */
    public void highlight(String path, String href) {
        // An empty or nonexistent path falls back to a stored part: the first stream whose href
        // ends the given href wins. For example, href "OEBPS/ch2.xhtml" matches a stream with href
        // "ch2.xhtml".
        File part = path == null || path.isEmpty() ? null : new File(path);
        if (part == null || !part.exists()) {
            part = null;
            for (BookStream stream : streams) {
                if (href != null && href.endsWith(stream.getHref())) {
                    part = new DateParser().findPartFile(view.getPresenter().getBookId(), stream.getStreamId());
                    break;
                }
            }
        }
        // With no part found, nothing is unpacked and nothing is reported.
        if (part != null) openChapter(part.getAbsolutePath(), href);
    }

    @Override
    public InputStream openStream(String source) {
        String path = source.startsWith("file://") ? source.substring("file://".length()) : source;
        try {
            // In a packed book (bookPath names the .epub file) the rest of the path names its zip entry.
            if (bookPath != null && new File(bookPath).isFile() && path.startsWith(bookPath + "/")) {
                try (ZipFile zip = new ZipFile(bookPath)) {
                    // For bookPath "/books/b.epub" that path yields entry "OEBPS/a.html". The
                    // bytes are read fully so the zip can close before the stream is returned.
                    ZipEntry entry = zip.getEntry(path.substring(bookPath.length() + 1));
                    if (entry != null) return new ByteArrayInputStream(StreamUtils.readBytes(zip.getInputStream(entry)));
                }
            }
            // A missing zip entry also ends up here. Opening a path below a file fails, so that
            // case yields the empty stream below.
            return new FileInputStream(path);
        } catch (IOException e) {
            AppLogger.log("Book file not found", path);
            // Callers always get a stream: a failure is logged and gives zero bytes rather than an
            // exception.
            return new ByteArrayInputStream(new byte[0]);
        }
    }

    @Override
    public void openChapter(String path, String href) {
        if (bookPath == null) return;
        final File root = new File(bookPath);
        final byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(path))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // An entry named "../x" resolves outside root and is skipped by the check below.
                // So is an entry naming root itself, since a separator is appended to root.
                final File out = new File(root, entry.getName());
                // An entry may not leave the book directory.
                if (!out.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Entries may arrive without their directory entries, so parents are made for each
                // file.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) os.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            // Any I/O error stops the unpacking, and entries already written stay on disk.
            AppLogger.log("Chapter part not unpacked " + href, e.getMessage());
        }
    }
}
