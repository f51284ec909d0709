/*
 * Maps Annotation objects to and from rows of table Annotation with raw SQL on the RoomDatabase.
 * Reads go through list, which appends an optional WHERE clause and binds args to its ? marks in
 * order, and first narrows list to one row. Writes go through values, the inverse of list's column
 * pairing, on the writable database. Both sides must keep the same pairing, or objects come back
 * with fields swapped.
 */
package annotations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.annotation.Annotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of AnnotationsDao over table Annotation (the app has no Room annotation processor).
 * An Annotation row keeps the columns under the names Annotation(BookAnnotation) gives them: id =
 * annotationId, position = id, quote = idRef, note = book_id, favorite = is_bookmark, color = notes,
 * chapterId = selected_text, bookTitle = content_cfi, chapterTitle = color, synced = deleted,
 * createdAt = date, dirty = is_sync (the order of the table's columns and of Annotation's full constructor).
 */
public final class AnnotationsDao_Impl implements AnnotationsDao {
    private final RoomDatabase __db;

    public AnnotationsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns no type converters, since every column holds a plain string, number or flag.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Asked again for each write; the helper opens the database on first use.
     */
    private SupportSQLiteDatabase db() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    /**
     * Flags go in as booleans and are read back by list as getInt(...) != 0; progress is the one
     * column named after its own field.
     */
    private static ContentValues values(Annotation note) {
        ContentValues values = new ContentValues();
        values.put("annotationId", note.getId());
        values.put("id", note.getPosition());
        values.put("idRef", note.getQuote());
        values.put("book_id", note.getNote());
        values.put("is_bookmark", note.isFavorite());
        values.put("notes", note.getColor());
        values.put("selected_text", note.getChapterId());
        values.put("content_cfi", note.getBookTitle());
        values.put("color", note.getChapterTitle());
        values.put("deleted", note.isSynced());
        values.put("date", note.getCreatedAt());
        values.put("progress", note.getProgress());
        values.put("is_sync", note.isDirty());
        return values;
    }

    private List<Annotation> list(String where, Object... args) {
        // Example: where "deleted = 1" gives "SELECT * FROM Annotation WHERE deleted = 1"; a null
        // where reads every row. The cursor is closed by try-with-resources, even on failure.
        try (Cursor c = __db.query("SELECT * FROM Annotation" + (where == null ? "" : " WHERE " + where), args)) {
            List<Annotation> result = new ArrayList<>();
            while (c.moveToNext()) {
                // getColumnIndexOrThrow fails if a column is absent, and the argument order must
                // follow Annotation's thirteen-value constructor.
                result.add(new Annotation(c.getString(c.getColumnIndexOrThrow("annotationId")),
                        c.getInt(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("idRef")),
                        c.getString(c.getColumnIndexOrThrow("book_id")),
                        c.getInt(c.getColumnIndexOrThrow("is_bookmark")) != 0,
                        c.getString(c.getColumnIndexOrThrow("notes")),
                        c.getString(c.getColumnIndexOrThrow("selected_text")),
                        c.getString(c.getColumnIndexOrThrow("content_cfi")),
                        c.getString(c.getColumnIndexOrThrow("color")),
                        c.getInt(c.getColumnIndexOrThrow("deleted")) != 0,
                        c.getLong(c.getColumnIndexOrThrow("date")),
                        c.getDouble(c.getColumnIndexOrThrow("progress")),
                        c.getInt(c.getColumnIndexOrThrow("is_sync")) != 0));
            }
            return result;
        }
    }

    private Annotation first(String where, Object... args) {
        // LIMIT 1 goes after the whole clause, so a where ending in ORDER BY still works; no match
        // returns null.
        List<Annotation> found = list(where + " LIMIT 1", args);
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public List<Annotation> getAll() {
        // Reads every row, including those flagged deleted.
        return list(null);
    }

    /** Annotations not sent yet (neither synced nor deleted). */
    @Override
    public List<Annotation> listAllEntries() {
        // Under the column pairing, these are annotations whose isDirty() and isSynced() are both
        // false.
        return list("is_sync = 0 AND deleted = 0");
    }

    /** Annotations deleted here whose deletion the server has still to get. */
    @Override
    public List<Annotation> listPending() {
        // Under the column pairing, these are annotations whose isSynced() is true.
        return list("deleted = 1");
    }

    @Override
    public List<Annotation> findAllByBook(String bookTitle) {
        // book_id holds the note field; rows flagged deleted are left out.
        return list("book_id = ? AND deleted = 0", bookTitle);
    }

    @Override
    public Annotation findByKey(String bookTitle, String cfi) {
        return first("book_id = ? AND annotationId = ?", bookTitle, cfi);
    }

    @Override
    public Annotation findFirst(String bookId, String cfi) {
        // content_cfi holds bookTitle; ascending date returns the oldest match.
        return first("book_id = ? AND content_cfi = ? ORDER BY date", bookId, cfi);
    }

    @Override
    public Annotation findExact(String bookId, String cfi, String color) {
        // The color argument is compared with idRef, the column holding quote.
        return first("book_id = ? AND content_cfi = ? AND idRef = ?", bookId, cfi, color);
    }

    @Override
    public Annotation findByFullKey(String bookId, String cfi, String color, String timestamp) {
        return first("book_id = ? AND content_cfi = ? AND color = ? AND date = ?", bookId, cfi, color, timestamp);
    }

    @Override
    public Annotation findOne(String bookTitle, String id) {
        // Runs the same query as findByKey.
        return first("book_id = ? AND annotationId = ?", bookTitle, id);
    }

    @Override
    public List<Annotation> findList(String bookTitle, String id) {
        return list("book_id = ? AND idRef = ?", bookTitle, id);
    }

    @Override
    public void insert(Annotation note) {
        // With ABORT, a constraint clash fails this insert and keeps the existing row; save is the
        // overwriting variant.
        db().insert("Annotation", SQLiteDatabase.CONFLICT_ABORT, values(note));
    }

    @Override
    public void update(Annotation note) {
        // Matches on annotationId and rewrites every column; if no row matches, nothing changes.
        db().update("Annotation", SQLiteDatabase.CONFLICT_ABORT, values(note), "annotationId = ?", new Object[]{note.getId()});
    }

    @Override
    public void save(Annotation note) {
        // With REPLACE, a clashing row is deleted and this one inserted, so save inserts or
        // overwrites.
        db().insert("Annotation", SQLiteDatabase.CONFLICT_REPLACE, values(note));
    }

    @Override
    public void clear() {
        // A null where clause deletes every row.
        db().delete("Annotation", null, null);
    }
}
