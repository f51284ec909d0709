package reminders;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of ReminderDao over table Reminder (the app has no Room annotation processor).
 */
public final class ReminderDao_Impl implements ReminderDao {
    private final RoomDatabase __db;

    public ReminderDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
