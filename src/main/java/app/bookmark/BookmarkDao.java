package app.bookmark;

/**
 * Access to table Bookmark (bookmarks of audio and video titles). It declares the queries its callers use; none call one yet.
 */
public interface BookmarkDao {
}
