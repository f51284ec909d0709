/*
 * Runs the notification queries on a RoomDatabase by hand. Reads go through __db.query and the
 * read helper, which turns each cursor row into a NotificationEntity and closes the cursor. Writes
 * go through the writable database, using values built by the values helper. Rows are keyed by id,
 * so insert replaces an existing row and update touches only the row with the same id.
 */
package notifications;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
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

    private SupportSQLiteDatabase db() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    /**
     * The cursor is closed in finally, so it is released even when a column is missing and
     * getColumnIndexOrThrow throws.
     */
    private static List<NotificationEntity> read(Cursor c) {
        try {
            List<NotificationEntity> result = new ArrayList<>();
            while (c.moveToNext()) {
                // unread is stored as an integer, so any non-zero value reads as true.
                result.add(new NotificationEntity(c.getString(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("subject")),
                        c.getString(c.getColumnIndexOrThrow("content")),
                        c.getLong(c.getColumnIndexOrThrow("dateCreated")),
                        c.getInt(c.getColumnIndexOrThrow("unread")) != 0));
            }
            return result;
        } finally {
            c.close();
        }
    }

    private static ContentValues values(NotificationEntity notification) {
        ContentValues values = new ContentValues();
        values.put("id", notification.getId());
        values.put("subject", notification.getSubject());
        values.put("content", notification.getContent());
        values.put("dateCreated", notification.getDateCreated());
        values.put("unread", notification.getUnread());
        return values;
    }

    @Override
    public List<NotificationEntity> getAll() {
        // Newest first: a larger dateCreated comes earlier.
        return read(__db.query("SELECT * FROM Notification ORDER BY dateCreated DESC", null));
    }

    @Override
    public NotificationEntity findById(String id) {
        List<NotificationEntity> found = read(__db.query("SELECT * FROM Notification WHERE id = ? LIMIT 1", new Object[]{id}));
        // Returns null when no row has the id.
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public void insert(NotificationEntity notification) {
        // CONFLICT_REPLACE makes an insert with an existing id overwrite that row instead of
        // failing.
        db().insert("Notification", SQLiteDatabase.CONFLICT_REPLACE, values(notification));
    }

    @Override
    public void insertAll(List<NotificationEntity> notifications) {
        // The transaction makes the batch all or nothing: if one insert throws, none of the batch
        // stays.
        __db.runInTransaction(() -> {
            for (NotificationEntity notification : notifications) {
                insert(notification);
            }
        });
    }

    @Override
    public void update(NotificationEntity notification) {
        // Matches on id. An id with no row changes nothing and raises no error.
        db().update("Notification", SQLiteDatabase.CONFLICT_ABORT, values(notification), "id = ?", new Object[]{notification.getId()});
    }

    @Override
    public void deleteAll() {
        db().delete("Notification", null, null);
    }
}
