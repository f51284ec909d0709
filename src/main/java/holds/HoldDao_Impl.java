/*
 * Reads rows through RoomDatabase.query into HoldEntity values and writes them column by column
 * with ContentValues through the open helper's writable database. getAll and insertAll use the
 * same column names, so a hold written by one is read back whole by the other, and insertAll puts
 * all of its rows in one transaction.
 */
package holds;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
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

    /**
     * No type converters are used, so the list is always empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase db() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    @Override
    public List<HoldEntity> getAll() {
        // The cursor closes when the block exits, also when a column lookup throws.
        try (Cursor c = __db.query("SELECT * FROM Holds", null)) {
            List<HoldEntity> result = new ArrayList<>();
            while (c.moveToNext()) {
                // getColumnIndexOrThrow fails if a column is missing; available is read as an int,
                // any nonzero value meaning true, and the times are read as longs, which selects
                // HoldEntity's primary constructor.
                result.add(new HoldEntity(c.getString(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("record_id")),
                        c.getInt(c.getColumnIndexOrThrow("available")) != 0,
                        c.getLong(c.getColumnIndexOrThrow("start_time")),
                        c.getLong(c.getColumnIndexOrThrow("notified_time")),
                        c.getLong(c.getColumnIndexOrThrow("available_until_time")),
                        c.getString(c.getColumnIndexOrThrow("status")),
                        c.getString(c.getColumnIndexOrThrow("issue_date")),
                        c.getString(c.getColumnIndexOrThrow("title")),
                        c.getString(c.getColumnIndexOrThrow("author")),
                        c.getString(c.getColumnIndexOrThrow("cover_url")),
                        c.getString(c.getColumnIndexOrThrow("format")),
                        c.getString(c.getColumnIndexOrThrow("special_format")),
                        c.getString(c.getColumnIndexOrThrow("parent_record_id")),
                        c.getString(c.getColumnIndexOrThrow("rssRhId"))));
            }
            // An empty table gives an empty list, never null.
            return result;
        }
    }

    @Override
    public void insertAll(List<HoldEntity> holds) {
        // All inserts run in one transaction, so if one throws, none of the rows is committed.
        __db.runInTransaction(() -> {
            for (HoldEntity hold : holds) {
                ContentValues values = new ContentValues();
                values.put("id", hold.getId());
                values.put("record_id", hold.getRecordId());
                // The boolean is stored as 1 or 0, which matches the nonzero test in getAll.
                values.put("available", hold.getAvailable());
                values.put("start_time", hold.getStartTime());
                values.put("notified_time", hold.getNotifiedTime());
                values.put("available_until_time", hold.getAvailableUntilTime());
                values.put("status", hold.getStatus());
                values.put("issue_date", hold.getIssueDate());
                values.put("title", hold.getTitle());
                values.put("author", hold.getAuthor());
                values.put("cover_url", hold.getCoverUrl());
                values.put("format", hold.getFormat());
                values.put("special_format", hold.getSpecialFormat());
                values.put("parent_record_id", hold.getParentRecordId());
                values.put("rssRhId", hold.getRssRhId());
                // A row that clashes with a stored one on a unique or primary key replaces it
                // instead of failing.
                db().insert("Holds", SQLiteDatabase.CONFLICT_REPLACE, values);
            }
        });
    }

    @Override
    public void delete(HoldEntity hold) {
        // Only the id of the given hold selects the row.
        db().delete("Holds", "id = ?", new Object[]{hold.getId()});
    }

    @Override
    public void deleteAll() {
        // A null where clause deletes every row.
        db().delete("Holds", null, null);
    }
}
