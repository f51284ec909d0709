/*
 * Declares reads and writes of BookFormat rows keyed by record id; findByKey and delete are
 * default methods over the record-id methods.
 */
package data.mediainfo;

/**
 * Access to table BookInfo (book details of downloaded books). It declares the queries its callers use.
 */
public interface BookInfoDao {
    BookFormat findByRecordId(String recordId);

    void insert(BookFormat info);

    void update(BookFormat info);

    void deleteByRecordId(String recordId);

    /** The row of a record id (BookRepository's key: file name or resource id). */
    default BookFormat findByKey(String key) {
        return findByRecordId(key);
    }

    default void delete(BookFormat info) {
        // A null row is skipped; otherwise the row is deleted by its record id.
        if (info != null) deleteByRecordId(info.getRecordId());
    }
}
