package data.mediainfo;

/**
 * Access to table BookInfo (book details of downloaded books). It declares the queries its callers use; none call one yet.
 */
public interface BookInfoDao {
}
