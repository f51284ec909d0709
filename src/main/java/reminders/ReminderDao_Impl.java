/*
 * Runs each call as raw SQL on the Room database. Queries go through __db.query and read(), and
 * writes go through a writable handle from db(). Rows are mapped by column name and keyed by
 * reminder_id for replacement and deletion. insert() only delegates to insertReturningId().
 */
package reminders;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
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

    /**
     * Empty, because every column is read with plain getInt, getLong or getString calls.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase db() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    /**
     * Columns are looked up by name, so the column order of SELECT * does not matter, and a
     * missing column throws. The finally block closes the cursor even then.
     */
    private static List<ReminderEntity> read(Cursor c) {
        try {
            List<ReminderEntity> result = new ArrayList<>();
            while (c.moveToNext()) {
                result.add(new ReminderEntity(c.getInt(c.getColumnIndexOrThrow("reminder_id")),
                        c.getString(c.getColumnIndexOrThrow("title")),
                        c.getInt(c.getColumnIndexOrThrow("is_active")) != 0,
                        c.getLong(c.getColumnIndexOrThrow("time")),
                        c.getString(c.getColumnIndexOrThrow("repeat"))));
            }
            return result;
        } finally {
            c.close();
        }
    }

    @Override
    public List<ReminderEntity> getAll() {
        return read(__db.query("SELECT * FROM Reminder", null));
    }

    @Override
    public ReminderEntity findById(int reminderId) {
        // With no match the list is empty and null comes back rather than an exception.
        List<ReminderEntity> found = read(__db.query("SELECT * FROM Reminder WHERE reminder_id = ? LIMIT 1", new Object[]{reminderId}));
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public void insert(ReminderEntity reminder) {
        insertReturningId(reminder);
    }

    @Override
    public long insertReturningId(ReminderEntity reminder) {
        ContentValues values = new ContentValues();
        // reminder_id 0 is left to the table (AUTOINCREMENT), as Room does for an unset key
        if (reminder.getReminderId() != 0) {
            values.put("reminder_id", reminder.getReminderId());
        }
        values.put("title", reminder.getTitle());
        // The boolean is bound as 1 or 0, which read() turns back into true only when nonzero.
        values.put("is_active", reminder.isActive());
        values.put("time", reminder.getTime());
        values.put("repeat", reminder.getRepeat());
        // CONFLICT_REPLACE makes an insert with an existing reminder_id overwrite that row instead
        // of failing, so insert also serves as update.
        return db().insert("Reminder", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    @Override
    public void delete(ReminderEntity reminder) {
        // Only the id is matched; the entity's other fields play no part.
        db().delete("Reminder", "reminder_id = ?", new Object[]{reminder.getReminderId()});
    }
}
