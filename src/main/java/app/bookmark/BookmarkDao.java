/*
 * Declares the table Bookmark operations; lookups by media or by id are default methods that
 * filter getAll in memory.
 */
package app.bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to table Bookmark (bookmarks of audio and video titles). It declares the queries its callers use.
 */
public interface BookmarkDao {
    List<Bookmark> getAll();

    void insert(Bookmark bookmark);

    void update(Bookmark bookmark);

    void delete(Bookmark bookmark);

    /** The bookmarks of one title (SyncListSubscriber merges the server's list into them). */
    default List<Bookmark> findByMediaId(String mediaId) {
        List<Bookmark> result = new ArrayList<>();
        for (Bookmark bookmark : getAll()) {
            // A null mediaId matches nothing, giving an empty list; matches keep getAll's order.
            if (mediaId != null && mediaId.equals(bookmark.getMediaId())) result.add(bookmark);
        }
        return result;
    }

    default Bookmark findById(String id) {
        for (Bookmark bookmark : getAll()) {
            // Returns the first match in getAll order, or null when none matches or id is null.
            if (id != null && id.equals(bookmark.getId())) return bookmark;
        }
        return null;
    }
}
