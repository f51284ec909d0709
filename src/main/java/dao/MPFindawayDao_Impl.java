package dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of MPFindawayDao over table QuanerelLoan (the app has no Room annotation processor).
 */
public final class MPFindawayDao_Impl implements MPFindawayDao {
    private final RoomDatabase __db;

    public MPFindawayDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
