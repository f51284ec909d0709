/*
 * Stores reading state per title in table Book and reads it back by record id or by loan id.
 * Writes go through the open helper's writable database, and reads run __db.query with bound
 * parameters. getBookInfo and findByLoanId attach the matching BookFormat from BookInfoDao_Impl.
 * findRow returns the bare row so that BookInfoDao_Impl can attach it in the other direction
 * without the two lookups calling each other without end.
 */
package library;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import data.mediainfo.BookInfo;
import data.mediainfo.BookDao;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of BookDao over table Book (the app has no Room annotation processor).
 */
public final class BookDao_Impl implements BookDao {
    private final RoomDatabase __db;

    public BookDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Always an empty list, because this DAO converts no custom types.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase db() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    @Override
    public void insert(BookInfo book) {
        ContentValues values = new ContentValues();
        values.put("record_id", book.getRecordId());
        values.put("loan_id", book.getCheckoutId());
        values.put("download_progress", book.getDownloadProgress());
        values.put("page_number", book.getPageNumber());
        values.put("total_page", book.getTotalPage());
        values.put("is_audio_book", book.isAudio());
        // With CONFLICT_REPLACE, a row that clashes on a unique constraint is removed and this one
        // is written, so saving the same title again does not fail.
        db().insert("Book", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    @Override
    public BookInfo getBookInfo(String recordId) {
        BookInfo book = findRow(recordId);
        // Null when no Book row exists; otherwise the BookInfo row with the same record id is
        // attached, and the format stays null when that row is missing.
        if (book != null) book.setFormat(new BookInfoDao_Impl(__db).findByRecordId(recordId));
        return book;
    }

    /** The row of a loan (checkout id), with its BookInfo row (MPFindawayDao_Impl attaches it to the loan's audiobook entry). */
    public BookInfo findByLoanId(String loanId) {
        BookInfo book = findWhere("loan_id", loanId);
        if (book != null) book.setFormat(new BookInfoDao_Impl(__db).findByRecordId(book.getRecordId()));
        return book;
    }

    /** The row alone (BookInfoDao_Impl attaches it to its own row). */
    BookInfo findRow(String recordId) {
        return findWhere("record_id", recordId);
    }

    private BookInfo findWhere(String column, String value) {
        // Only findByLoanId and findRow supply column, always as a fixed name, and the value is
        // bound as a parameter. Try-with-resources closes the cursor even when
        // getColumnIndexOrThrow throws on a missing column.
        try (Cursor c = __db.query("SELECT * FROM Book WHERE " + column + " = ? LIMIT 1", new Object[]{value})) {
            if (!c.moveToFirst()) {
                return null;
            }
            BookInfo book = new BookInfo();
            book.setRecordId(c.getString(c.getColumnIndexOrThrow("record_id")));
            book.setCheckoutId(c.getString(c.getColumnIndexOrThrow("loan_id")));
            book.setDownloadProgress(c.getInt(c.getColumnIndexOrThrow("download_progress")));
            book.setPageNumber(c.getFloat(c.getColumnIndexOrThrow("page_number")));
            book.setTotalPage(c.getInt(c.getColumnIndexOrThrow("total_page")));
            // Booleans are stored as 0 or 1, so any nonzero value reads as true.
            book.setAudio(c.getInt(c.getColumnIndexOrThrow("is_audio_book")) != 0);
            return book;
        }
    }

    @Override
    public void deleteByRecordId(String recordId) {
        // Removes only the Book row; the BookInfo row for the same record stays until
        // BookInfoDao_Impl.deleteByRecordId runs.
        db().delete("Book", "record_id = ?", new Object[]{recordId});
    }
}
