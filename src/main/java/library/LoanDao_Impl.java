/*
 * Stores the patron's loans in table Loan, one row per Book, and reads them back as Book objects.
 * values() and read() are two halves of the same field-to-column mapping, so a column added to one
 * must be added to the other. Writes go through the open helper's writable database; reads run
 * __db.query, and read() closes the cursor. Lookups by record id, by full record id or by loan id
 * return the first matching row or null. getAll returns every row.
 */
package library;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import data.mediainfo.Book;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of LoanDao over table Loan (the app has no Room annotation processor).
 * A Book row keeps the loan under the names Book(Loan) gives its fields: bookId = id, resourceId =
 * record_id, fileName = full_record_id, fileSize/version = start/end date, uniqueName = format,
 * ocsFormat/cbDownload/sample = renewable/renewed/returnable, dateString = issue_date, category =
 * title, subject = cover, expired = file_error, externalId = special_format, previewUrl =
 * original_image_url, loanable = not_download, formatType = rssRhId.
 */
public final class LoanDao_Impl implements LoanDao {
    private final RoomDatabase __db;

    public LoanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase db() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    private static ContentValues values(Book book) {
        ContentValues values = new ContentValues();
        values.put("id", book.getBookId());
        values.put("record_id", book.getResourceId());
        values.put("full_record_id", book.getFileName());
        values.put("start_date", book.getFileSize());
        values.put("end_date", book.getVersion());
        values.put("format", book.getUniqueName());
        values.put("downloadUrl", book.getDownloadUrl());
        values.put("renewable", book.isOcsFormat());
        values.put("renewed", book.isCbDownload());
        values.put("returnable", book.isSample());
        values.put("issue_date", book.getDateString());
        values.put("title", book.getCategory());
        values.put("author", book.getAuthor());
        values.put("cover", book.getSubject());
        values.put("file_error", book.isExpired());
        values.put("special_format", book.getExternalId());
        values.put("original_image_url", book.getPreviewUrl());
        values.put("not_download", book.isLoanable());
        values.put("rssRhId", book.getFormatType());
        return values;
    }

    /**
     * Drains the cursor and closes it in every case, including when getColumnIndexOrThrow throws;
     * no rows give an empty list, never null.
     */
    private static List<Book> read(Cursor c) {
        try {
            List<Book> result = new ArrayList<>();
            while (c.moveToNext()) {
                Book book = new Book();
                book.setBookId(c.getString(c.getColumnIndexOrThrow("id")));
                book.setResourceId(c.getString(c.getColumnIndexOrThrow("record_id")));
                book.setFileName(c.getString(c.getColumnIndexOrThrow("full_record_id")));
                book.setFileSize(c.getLong(c.getColumnIndexOrThrow("start_date")));
                book.setVersion(c.getLong(c.getColumnIndexOrThrow("end_date")));
                // Format is not set directly. It is passed to appendSuffix, and only when it is
                // non-null, so a null column leaves the Book's own default untouched.
                String format = c.getString(c.getColumnIndexOrThrow("format"));
                if (format != null) {
                    book.appendSuffix(format);
                }
                book.setDownloadUrl(c.getString(c.getColumnIndexOrThrow("downloadUrl")));
                // Boolean columns come back as integers: zero reads as false and any other value
                // as true, matching the 1 or 0 that ContentValues stored.
                book.setOcsFormat(c.getInt(c.getColumnIndexOrThrow("renewable")) != 0);
                book.setCbDownload(c.getInt(c.getColumnIndexOrThrow("renewed")) != 0);
                book.setSample(c.getInt(c.getColumnIndexOrThrow("returnable")) != 0);
                book.setDateString(c.getString(c.getColumnIndexOrThrow("issue_date")));
                book.setCategory(c.getString(c.getColumnIndexOrThrow("title")));
                book.setAuthor(c.getString(c.getColumnIndexOrThrow("author")));
                book.setSubject(c.getString(c.getColumnIndexOrThrow("cover")));
                book.setExpired(c.getInt(c.getColumnIndexOrThrow("file_error")) != 0);
                book.setExternalId(c.getString(c.getColumnIndexOrThrow("special_format")));
                book.setPreviewUrl(c.getString(c.getColumnIndexOrThrow("original_image_url")));
                book.setLoanable(c.getInt(c.getColumnIndexOrThrow("not_download")) != 0);
                book.setFormatType(c.getString(c.getColumnIndexOrThrow("rssRhId")));
                result.add(book);
            }
            return result;
        } finally {
            c.close();
        }
    }

    private Book first(String column, String value) {
        // Only the finders below supply column, always as a fixed name, and the value is bound as
        // a parameter. With LIMIT 1 the list holds zero or one Book, which gives null or that
        // Book.
        List<Book> found = read(__db.query("SELECT * FROM Loan WHERE " + column + " = ? LIMIT 1", new Object[]{value}));
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public void insert(Book book) {
        // With CONFLICT_ABORT, a row that breaks a unique constraint makes the insert fail instead
        // of overwriting; replace is the insert-or-overwrite path.
        db().insert("Loan", SQLiteDatabase.CONFLICT_ABORT, values(book));
    }

    @Override
    public void update(Book book) {
        // Matches on the id column, which holds the Book's bookId; a loan not yet stored stays
        // unwritten, because update never inserts.
        db().update("Loan", SQLiteDatabase.CONFLICT_ABORT, values(book), "id = ?", new Object[]{book.getBookId()});
    }

    @Override
    public void replace(Book book) {
        // An insert with CONFLICT_REPLACE: a clashing row is removed and this one is written, so
        // it serves both new and existing loans.
        db().insert("Loan", SQLiteDatabase.CONFLICT_REPLACE, values(book));
    }

    @Override
    public void deleteAll() {
        // A null where-clause deletes every row in Loan.
        db().delete("Loan", null, null);
    }

    @Override
    public void deleteById(String id) {
        db().delete("Loan", "id = ?", new Object[]{id});
    }

    @Override
    public void delete(Book book) {
        // Only the Book's bookId is used; its other fields are ignored.
        deleteById(book.getBookId());
    }

    @Override
    public List<Book> getAll() {
        // There is no ORDER BY, so the list comes in whatever order SQLite returns the rows.
        return read(__db.query("SELECT * FROM Loan", null));
    }

    @Override
    public Book findByResourceId(String resourceId) {
        return first("record_id", resourceId);
    }

    @Override
    public Book findByFileName(String fileName) {
        return first("full_record_id", fileName);
    }

    @Override
    public Book findByBookId(String bookId) {
        return first("id", bookId);
    }
}
