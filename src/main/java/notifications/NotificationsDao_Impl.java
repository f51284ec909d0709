package notifications;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of NotificationsDao over table Notification (the app has no Room annotation processor).
 */
public final class NotificationsDao_Impl implements NotificationsDao {
    private final RoomDatabase __db;

    public NotificationsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
