/*
 * Keeps catalogue metadata for each title in table BookInfo: title, author, covers, format,
 * language and two numbers. values() builds the single column mapping that both insert and update
 * use, so the two cannot drift apart. findByRecordId reads one row and attaches the Book row
 * through BookDao_Impl.findRow, which does not fetch BookInfo again. Rows are written with
 * different conflict rules: insert keeps an existing row, and update overwrites it.
 */
package library;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import data.mediainfo.BookFormat;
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

    private SupportSQLiteDatabase db() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    private static ContentValues values(BookFormat info) {
        ContentValues values = new ContentValues();
        values.put("record_id", info.getRecordId());
        values.put("title", info.getTitle());
        // The author column is named Author, with a capital letter, both here and in
        // findByRecordId; the names must match exactly for getColumnIndexOrThrow.
        values.put("Author", info.getAuthor());
        values.put("image", info.getCover());
        values.put("original_image_url", info.getCoverOriginal());
        values.put("format", info.getFormat());
        values.put("language", info.getLanguage());
        // The column names differ from the property names: size goes to file_size and timestamp to
        // response_size, and findByRecordId reads them back under the same names.
        values.put("file_size", info.getSize());
        values.put("response_size", info.getTimestamp());
        return values;
    }

    @Override
    public BookFormat findByRecordId(String recordId) {
        try (Cursor c = __db.query("SELECT * FROM BookInfo WHERE record_id = ? LIMIT 1", new Object[]{recordId})) {
            if (!c.moveToFirst()) {
                return null;
            }
            BookFormat info = new BookFormat();
            info.setRecordId(c.getString(c.getColumnIndexOrThrow("record_id")));
            info.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
            info.setAuthor(c.getString(c.getColumnIndexOrThrow("Author")));
            info.setCover(c.getString(c.getColumnIndexOrThrow("image")));
            info.setCoverOriginal(c.getString(c.getColumnIndexOrThrow("original_image_url")));
            info.setFormat(c.getString(c.getColumnIndexOrThrow("format")));
            info.setLanguage(c.getString(c.getColumnIndexOrThrow("language")));
            info.setSize(c.getLong(c.getColumnIndexOrThrow("file_size")));
            info.setTimestamp(c.getLong(c.getColumnIndexOrThrow("response_size")));
            // This calls findRow rather than getBookInfo, because getBookInfo would call this
            // method again and the recursion would never end.
            info.setBookInfo(new BookDao_Impl(__db).findRow(recordId));
            return info;
        }
    }

    @Override
    public void insert(BookFormat info) {
        // With CONFLICT_IGNORE, a clashing row that already exists keeps its old metadata and this
        // insert is dropped; call update to change that row.
        db().insert("BookInfo", SQLiteDatabase.CONFLICT_IGNORE, values(info));
    }

    @Override
    public void update(BookFormat info) {
        // CONFLICT_ABORT makes a constraint clash fail the statement, while a record id with no
        // row simply updates nothing.
        db().update("BookInfo", SQLiteDatabase.CONFLICT_ABORT, values(info), "record_id = ?", new Object[]{info.getRecordId()});
    }

    @Override
    public void deleteByRecordId(String recordId) {
        // Removes only the metadata row; the Book row for the record is left in place.
        db().delete("BookInfo", "record_id = ?", new Object[]{recordId});
    }
}
