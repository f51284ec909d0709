package library;

import androidx.room.RoomDatabase;
import data.mediainfo.BookDao;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of BookDao over table Book (the app has no Room annotation processor).
 */
public final class BookDao_Impl implements BookDao {
    private final RoomDatabase __db;

    public BookDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
