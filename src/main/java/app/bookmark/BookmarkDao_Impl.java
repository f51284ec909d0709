package app.bookmark;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of BookmarkDao over table Bookmark (the app has no Room annotation processor).
 */
public final class BookmarkDao_Impl implements BookmarkDao {
    private final RoomDatabase __db;

    public BookmarkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
