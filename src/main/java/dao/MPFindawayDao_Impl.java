/*
 * Stores and reads download entries in QuanerelLoan through the RoomDatabase's writable SQLite
 * handle. The audiobook item is kept in a column as Gson JSON and rebuilt when the row is read. A
 * read also attaches the book info found under the same loan id. All three operations match on
 * column loan_id.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;

import app.loan.AudiobookItem;
import library.BookDao_Impl;
import storage.DownloadEntry;

/**
 * Hand-written implementation of MPFindawayDao over table QuanerelLoan (the app has no Room annotation processor).
 */
public final class MPFindawayDao_Impl implements MPFindawayDao {
    private final RoomDatabase __db;

    public MPFindawayDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * An empty list means no type converters are needed; every column is written as a plain
     * string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase db() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    @Override
    public void insert(DownloadEntry entry) {
        ContentValues values = new ContentValues();
        values.put("loan_id", entry.getRecordId());
        values.put("contentId", entry.getMetadataId());
        // A null item is stored as NULL, so findByRecordId restores it as null instead of parsing
        // JSON.
        values.put("find_away_info", entry.getAudiobookItem() == null ? null : new Gson().toJson(entry.getAudiobookItem()));
        // With CONFLICT_REPLACE, an insert that clashes with an existing row on a unique key
        // replaces that row instead of failing.
        db().insert("QuanerelLoan", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    @Override
    public DownloadEntry findByRecordId(String loanId) {
        // The try-with-resources block closes the cursor on every path, including the early null
        // return.
        try (Cursor c = __db.query("SELECT * FROM QuanerelLoan WHERE loan_id = ? LIMIT 1", new Object[]{loanId})) {
            // When no row matches, the result is null rather than an empty entry.
            if (!c.moveToFirst()) {
                return null;
            }
            DownloadEntry entry = new DownloadEntry();
            entry.setRecordId(c.getString(c.getColumnIndexOrThrow("loan_id")));
            entry.setMetadataId(c.getString(c.getColumnIndexOrThrow("contentId")));
            String info = c.getString(c.getColumnIndexOrThrow("find_away_info"));
            entry.setAudiobookItem(info == null ? null : new Gson().fromJson(info, AudiobookItem.class));
            // The book info comes from a second query through BookDao_Impl, using the same loan
            // id.
            entry.setBookInfo(new BookDao_Impl(__db).findByLoanId(loanId));
            return entry;
        }
    }

    @Override
    public void deleteByRecordId(String loanId) {
        db().delete("QuanerelLoan", "loan_id = ?", new Object[]{loanId});
    }
}
