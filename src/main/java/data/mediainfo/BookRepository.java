/*
 * Coordinates the Room DAOs so that a book's loan row, book info, format, streams, last-used and
 * media-info rows stay in step, and deletes the book's local file. Every DAO is fetched from
 * App.getDatabase() when the repository is constructed, so the database must exist by then.
 * addOrUpdateBook writes the loan row and then creates any missing companion rows. replaceBook and
 * deleteBook clear dependent rows around the main one. saveDownload and getDownload synchronize on
 * the repository instance.
 */
package data.mediainfo;

import util.AppUtils;

import download.DownloadQueue;

import java.util.List;

import velvitro.reader.base.view.App;

import progress.ReadingProgressManager;

public class BookRepository {
    private final LoanedBookDao bookDao = App.getDatabase().loanDao();
    private final BookDao bookInfoDao = App.getDatabase().bookDao();
    private final BookStreamDao streamDao = App.getDatabase().bookStreamDao();
    private final BookInfoDao downloadDao = App.getDatabase().bookInfoDao();
    private final LastUsedDao lastUsedDao = App.getDatabase().lastUsedDao();
    /**
     * Each repository instance has its own queue, which replaceBook feeds.
     */
    private final DownloadQueue downloadQueue = new DownloadQueue();
    private final MediaInfoDao resourceDao = App.getDatabase().mediaInfoDao();

    /**
     * Each insert runs only when its lookup comes back null, so repeated calls add no duplicates.
     * Book info and format are looked up by file name, and the last-used row by resource id.
     */
    private void insertMissingRecords(Book book) {
        if (bookInfoDao.getBookInfo(book.getFileName()) == null) {
            final BookInfo bookInfo = new BookInfo();
            bookInfo.setExpired(false);
            bookInfo.setBookId(book.getBookId());
            bookInfo.setResourceId(book.getResourceId());
            bookInfoDao.insert(bookInfo);
        }

        if (downloadDao.findByKey(book.getFileName()) == null) {
            final BookFormat downloadInfo = new BookFormat();
            downloadInfo.setResourceId(book.getResourceId());
            downloadInfo.setCategory(book.getCategory());
            // The category doubles as the format name.
            downloadInfo.setFormatName(book.getCategory());
            downloadInfo.setSubject(book.getSubject());
            if (book.getUniqueName() != null) downloadInfo.setUniqueName(book.getUniqueName());
            downloadDao.insert(downloadInfo);
        }

        if (lastUsedDao.findByRecordId(book.getResourceId()) == null) {
            final LastUsed lastUsed = new LastUsed();
            lastUsed.setRecordId(book.getResourceId());
            lastUsedDao.insert(lastUsed);
        }
    }

    /**
     * The local file is removed first. Format and book info are touched only when book info exists
     * for the resource id, but the loan row is deleted in every case.
     */
    public void deleteBook(Book book) {
        clearBookFile(book);

        if (bookInfoDao.getBookInfo(book.getResourceId()) != null) {
            downloadDao.delete(downloadDao.findByKey(book.getResourceId()));
            bookInfoDao.replace(bookInfoDao.getBookInfo(book.getResourceId()));
        }

        bookDao.delete(bookDao.findByResourceId(book.getResourceId()));
    }

    /**
     * getBookInfo may return a fresh empty BookInfo when none is stored. Stream rows for the file
     * name are cleared, and a streamable book is queued again.
     */
    public void replaceBook(Book book) {
        downloadDao.delete(book.getBookInfo().getFormat());
        bookInfoDao.replace(book.getBookInfo());
        bookDao.replace(book);
        streamDao.deleteAll(getStreams(book.getFileName()));
        if (book.getFormatInfo().isStreamable()) downloadQueue.enqueue(book);
    }

    /**
     * For a synced format, the chapter is overwritten with the href of the stream entry at the
     * saved position.
     */
    public LastUsed getLastUsed(String fileName) {
        LastUsed lastUsed = lastUsedDao.findByRecordId(fileName);

        final BookFormat format = getDownload(fileName);
        if (format != null && format.getBookInfo().isSynced())
            lastUsed.setChapter(createStream(fileName, lastUsed.getPosition()).getHref());

        return lastUsed;
    }

    /**
     * Returns the first loan, in getAll order, whose file name contains the key without containing
     * FREE, or equals the key ignoring case. Key 42 matches book42.epub but not FREE_42, while key
     * free_42 matches FREE_42 through the exact comparison.
     */
    public Book findBookByKey(final String key) {
        if (key == null) return null;

        final List<Book> books = bookDao.getAll();
        for (final Book file : books) {
            if (file == null) continue;
            final String fileName = file.getFileName() != null ? file.getFileName() : "";

            if ((fileName.contains(key) && !fileName.contains("FREE")) ||
                    key.equalsIgnoreCase(fileName)) return file;
        }
        return null;
    }

    /**
     * An existing row keeps its creation date. The return value is the row found before the write,
     * so it is null when the record was newly inserted.
     */
    public synchronized BookFormat saveDownload(BookFormat downloadInfo) {
        BookFormat current = downloadDao.findByKey(downloadInfo.getId());
        if (current == null) {
            downloadDao.insert(downloadInfo);
        } else {
            downloadInfo.setCreationDate(current.getCreationDate());
            try {
                downloadDao.update(downloadInfo);
            } catch (NullPointerException e) {
                // Update failure is ignored.
            }
        }
        return current;
    }

    /**
     * Only the first stream's resource id is used to clear old rows before the whole list is
     * inserted; an empty list clears nothing.
     */
    public void saveStreams(List<BookStream> streams) {
        if (streams.size() > 0 && streamDao.findByResourceId(streams.get(0).getResourceId()).size() > 0)
            streamDao.deleteAll(streamDao.findByResourceId(streams.get(0).getResourceId()));

        streamDao.insertAll(streams);
    }

    /**
     * The negated comparison rejects a NaN progress as well as negative values.
     */
    public void saveLastUsed(LastUsed lastUsed) {
        // Only entries with a record id and a non-negative progress are stored
        if (lastUsed == null || lastUsed.getRecordId().isEmpty() || !(lastUsed.getProgress() >= 0)) return;

        // The DAO insert uses INSERT OR REPLACE, so an existing row with the same key is
        // overwritten.
        lastUsedDao.insert(lastUsed);
    }

    /**
     * An existing row's loanable flag overrides the one on the incoming book, and then any missing
     * companion rows are created.
     */
    public void addOrUpdateBook(Book book) {
        if (getBookById(book.getBookId()) == null) {
            bookDao.insert(book);
        } else {
            book.setLoanable(getBookById(book.getBookId()).isLoanable());
            bookDao.update(book);
        }

        insertMissingRecords(book);
    }

    public void clearBookFile(Book book) {
        if (book.getLocalFile() != null) AppUtils.deleteFile(book.getLocalFile());
    }

    /**
     * An empty chapter means entry 1; otherwise the text is parsed with parseIntSafe.
     */
    private BookStream createStream(String fileName, String chapter) {
        return new ReadingProgressManager().findEntryAt(fileName,
                chapter.isEmpty() ? 1 : AppUtils.parseIntSafe(chapter));
    }

    public List<Book> getAllBooks() {
        return bookDao.getAll();
    }

    public synchronized BookFormat getDownload(String fileName) {
        return downloadDao.findByKey(fileName);
    }

    public List<BookStream> getStreams(String fileName) {
        return streamDao.findByResourceId(fileName);
    }

    public BookStream getStream(String fileName, String href) {
        return streamDao.findByResourceAndHref(fileName, href);
    }

    public Book getBookById(final String id) {
        return bookDao.findByBookId(id);
    }

    public List<MediaInfo> getResources(final String recordId) {
        return resourceDao.findByResourceId(recordId);
    }

    public long getResourceSize(final String fileName) {
        return resourceDao.getTotalSize(fileName);
    }

    public void saveResources(final List<MediaInfo> resources) {
        resourceDao.insertAll(resources);
    }

    public void saveBookInfo(final BookInfo bookInfo) {
        bookInfoDao.update(bookInfo);
    }

    public void updateDownload(final BookFormat downloadInfo) {
        downloadDao.update(downloadInfo);
    }

    public void updateBook(final Book book) {
        bookDao.update(book);
    }
}
