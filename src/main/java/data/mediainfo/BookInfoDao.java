package data.mediainfo;

/**
 * Access to table BookInfo (book details of downloaded books). It declares the queries its callers use.
 */
public interface BookInfoDao {
    BookFormat findByRecordId(String recordId);

    void insert(BookFormat info);

    void update(BookFormat info);

    void deleteByRecordId(String recordId);
}
