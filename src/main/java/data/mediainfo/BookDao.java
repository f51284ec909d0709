package data.mediainfo;

/**
 * Access to table Book (downloaded books). It declares the queries its callers use; none call one yet.
 */
public interface BookDao {
}
