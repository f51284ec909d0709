/*
 * Maps Bookmark objects to table Bookmark rows with raw SQL on the RoomDatabase. getAll rebuilds
 * each row through the Bookmark setters, including the pending flags Gson skips, and writes use
 * values, whose column names match getAll's. Lookups by media or by id come from BookmarkDao's
 * defaults over getAll.
 */
package app.bookmark;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of BookmarkDao over table Bookmark (the app has no Room annotation processor).
 */
public final class BookmarkDao_Impl implements BookmarkDao {
    private final RoomDatabase __db;

    public BookmarkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns no type converters, since every column is a string, number or flag.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Flags are stored as booleans and read back by getAll as getInt(...) != 0.
     */
    private static ContentValues values(Bookmark bookmark) {
        ContentValues values = new ContentValues();
        values.put("id", bookmark.getId());
        values.put("mediaId", bookmark.getMediaId());
        values.put("userId", bookmark.getUserId());
        values.put("title", bookmark.getTitle());
        values.put("chapter", bookmark.getChapter());
        values.put("cueTime", bookmark.getCueTime());
        values.put("pendingAdd", bookmark.isPendingAdd());
        values.put("pendingDel", bookmark.isPendingDel());
        return values;
    }

    @Override
    public List<Bookmark> getAll() {
        // Reads every row, and the cursor is closed by try-with-resources.
        try (Cursor c = __db.query("SELECT * FROM Bookmark", null)) {
            List<Bookmark> result = new ArrayList<>();
            while (c.moveToNext()) {
                Bookmark bookmark = new Bookmark();
                bookmark.setId(c.getString(c.getColumnIndexOrThrow("id")));
                bookmark.setMediaId(c.getString(c.getColumnIndexOrThrow("mediaId")));
                bookmark.setUserId(c.getString(c.getColumnIndexOrThrow("userId")));
                bookmark.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                bookmark.setChapter(c.getLong(c.getColumnIndexOrThrow("chapter")));
                bookmark.setCueTime(c.getLong(c.getColumnIndexOrThrow("cueTime")));
                bookmark.setPendingAdd(c.getInt(c.getColumnIndexOrThrow("pendingAdd")) != 0);
                bookmark.setPendingDel(c.getInt(c.getColumnIndexOrThrow("pendingDel")) != 0);
                result.add(bookmark);
            }
            return result;
        }
    }

    @Override
    public void insert(Bookmark bookmark) {
        // With REPLACE, a clashing row is overwritten, so insert also serves to rewrite a
        // bookmark.
        __db.getOpenHelper().getWritableDatabase().insert("Bookmark", SQLiteDatabase.CONFLICT_REPLACE, values(bookmark));
    }

    @Override
    public void update(Bookmark bookmark) {
        // Matches on id and rewrites every column; if no row matches, nothing changes.
        __db.getOpenHelper().getWritableDatabase().update("Bookmark", SQLiteDatabase.CONFLICT_ABORT, values(bookmark), "id = ?", new Object[]{bookmark.getId()});
    }

    @Override
    public void delete(Bookmark bookmark) {
        __db.getOpenHelper().getWritableDatabase().delete("Bookmark", "id = ?", new Object[]{bookmark.getId()});
    }
}
