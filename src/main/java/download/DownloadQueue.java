/*
 * Writes and removes pending audiobook license rows through one DAO, keyed by the book's id.
 */
package download;

import app.loan.AudiobookItem;
import dao.MPFindawayDao;
import data.mediainfo.Book;
import storage.DownloadEntry;
import velvitro.reader.base.view.App;

/**
 * The audiobook (Findaway) licenses waiting for their download, one per loan (table QuanerelLoan, keyed by the
 * loan's book id): QuanerelRepository queues the license of a fetched audiobook, and BookRepository drops the
 * entry of a loan whose book it removes. Book.getDownloadInfo() reads the entry back.
 */
public class DownloadQueue {
    /**
     * Each queue instance looks up the DAO once, at construction.
     */
    private final MPFindawayDao dao = App.getDatabase().quanerelDao();

    public void enqueue(Book book, AudiobookItem item) {
        final DownloadEntry entry = new DownloadEntry();
        entry.setRecordId(book.getBookId());
        // A license with no content stores a null metadata id rather than failing.
        entry.setMetadataId(item.getContent() == null ? null : item.getContent().getId());
        entry.setAudiobookItem(item);
        dao.insert(entry);
    }

    /** The loan's book is gone: its queued license goes with it. */
    public void enqueue(Book book) {
        dao.deleteByRecordId(book.getBookId());
    }
}
