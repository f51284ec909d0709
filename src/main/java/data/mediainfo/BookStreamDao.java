/*
 * Rows are grouped by resource id; a single stream is found by resource plus href, and deletes
 * remove either all rows or a given list.
 */
package data.mediainfo;

import java.util.List;

/** Access to table BookStream: the streams of a streamed book. */
public interface BookStreamDao {
    void deleteAll();

    void insertAll(List<BookStream> streamList);

    BookStream findByResourceAndHref(String resource, String href);

    List<BookStream> findByResourceId(String resourceId);

    void deleteAll(List<BookStream> streamList);
}
