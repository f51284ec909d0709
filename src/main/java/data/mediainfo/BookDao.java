package data.mediainfo;

/**
 * Access to table Book (downloaded books). It declares the queries its callers use.
 */
public interface BookDao {
    void insert(BookInfo book);

    void deleteByRecordId(String recordId);
}
