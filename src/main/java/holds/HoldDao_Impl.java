package holds;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of HoldDao over table Holds (the app has no Room annotation processor).
 */
public final class HoldDao_Impl implements HoldDao {
    private final RoomDatabase __db;

    public HoldDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
