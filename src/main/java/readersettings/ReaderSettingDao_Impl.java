/*
 * Keeps the database it is given and declares no type converters; getRequiredConverters returns an
 * empty list that cannot be changed, so callers must not add to it.
 */
package readersettings;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of ReaderSettingDao over table ReaderSetting (the app has no Room annotation processor).
 */
public final class ReaderSettingDao_Impl implements ReaderSettingDao {
    private final RoomDatabase __db;

    public ReaderSettingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
