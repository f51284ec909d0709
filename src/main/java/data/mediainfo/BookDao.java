/*
 * Declares insert, delete and lookup of Book rows by record id; update and replace are default
 * methods built on insert and delete.
 */
package data.mediainfo;

/**
 * Access to table Book (downloaded books). It declares the queries its callers use.
 */
public interface BookDao {
    void insert(BookInfo book);

    void deleteByRecordId(String recordId);

    /** The row of a record (the MVP code keys it by record id, file name or resource id); null when none. */
    BookInfo getBookInfo(String recordId);

    /** Insert replaces the row of the same record. */
    default void update(BookInfo book) {
        // Correct only while insert replaces the existing row of the same record instead of adding
        // a second one.
        insert(book);
    }

    /** Drops the given row (BookRepository replaces a deleted title's rows with nothing). */
    default void replace(BookInfo book) {
        // A null book is ignored, so no delete runs.
        if (book != null) deleteByRecordId(book.getRecordId());
    }
}
