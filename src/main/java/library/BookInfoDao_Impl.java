package library;

import androidx.room.RoomDatabase;
import data.mediainfo.BookInfoDao;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of BookInfoDao over table BookInfo (the app has no Room annotation processor).
 */
public final class BookInfoDao_Impl implements BookInfoDao {
    private final RoomDatabase __db;

    public BookInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
