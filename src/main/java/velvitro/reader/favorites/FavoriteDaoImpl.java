/*
 * Implements FavoriteDao over a RoomDatabase with statements built once in the constructor and
 * reused: an insert-or-replace adapter, a delete-by-id adapter, an update adapter and a shared
 * DELETE statement. Each write runs in a transaction that is marked successful only after its
 * statement returns, so an exception ends it without committing. findByRecordId binds its argument
 * to a pooled query, reads at most one row and copies each column into a FavoriteItem through its
 * setters, or returns null when nothing matches. Column order in the SQL strings, bind indexes and
 * the column names read back all have to stay aligned with FavoriteItem's @ColumnInfo names.
 */
package velvitro.reader.favorites;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class FavoriteDaoImpl implements FavoriteDao {
    /**
     * Database every adapter, statement and transaction here runs against.
     */
    private final RoomDatabase __db;

    /**
     * Its conflict clause replaces a row whose id already exists instead of failing, which gives
     * insert its replace behaviour.
     */
    private final EntityInsertionAdapter<FavoriteItem> __insertionAdapterOfFavoriteItem;

    /**
     * Matches rows by primary key only; every other field of the item passed in is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<FavoriteItem> __deletionAdapterOfFavoriteItem;

    // Not used by any method of this DAO.
    private final EntityDeletionOrUpdateAdapter<FavoriteItem> __updateAdapterOfFavoriteItem;

    /**
     * One compiled DELETE FROM Favorites, borrowed per call with acquire and returned with
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FavoriteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavoriteItem = new EntityInsertionAdapter<FavoriteItem>(__db) {
            @Override
            public String createQuery() {
                // Eleven placeholders in the order id … iconId; bind below must use the same
                // 1-based indexes, 1 through 11.
                return "INSERT OR REPLACE INTO `Favorites` (`id`,`record_id`,`available_for_checkout`,`available`,`title`,`author`,`date`,`cover_url`,`format`,`special_format`,`iconId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteItem value) {
                // Each nullable String is bound as SQL NULL explicitly. id is @NonNull on the
                // entity, but it is still checked here.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getRecordId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRecordId());
                }
                final int _tmp;
                // Booleans are stored as integers 1 or 0; findByRecordId reads any non-zero value
                // back as true.
                _tmp = value.isAvailableForCheckout() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isAvailable() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAuthor());
                }
                // date is a primitive long, so it is bound directly with no null branch.
                stmt.bindLong(7, value.getDate());
                if (value.getCoverUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCoverUrl());
                }
                if (value.getFormat() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFormat());
                }
                if (value.getSpecialFormat() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSpecialFormat());
                }
                if (value.getIconId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getIconId());
                }
            }
        };
        this.__deletionAdapterOfFavoriteItem = new EntityDeletionOrUpdateAdapter<FavoriteItem>(__db) {
            @Override
            public String createQuery() {
                // A single placeholder, filled with the item's id.
                return "DELETE FROM `Favorites` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteItem value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfFavoriteItem = new EntityDeletionOrUpdateAdapter<FavoriteItem>(__db) {
            @Override
            public String createQuery() {
                // Twelve placeholders: eleven SET values, then the id again for the WHERE clause.
                // UPDATE OR ABORT stops the statement on a constraint conflict instead of
                // replacing rows.
                return "UPDATE OR ABORT `Favorites` SET `id` = ?,`record_id` = ?,`available_for_checkout` = ?,`available` = ?,`title` = ?,`author` = ?,`date` = ?,`cover_url` = ?,`format` = ?,`special_format` = ?,`iconId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteItem value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getRecordId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRecordId());
                }
                final int _tmp;
                _tmp = value.isAvailableForCheckout() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isAvailable() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAuthor());
                }
                stmt.bindLong(7, value.getDate());
                if (value.getCoverUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCoverUrl());
                }
                if (value.getFormat() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFormat());
                }
                if (value.getSpecialFormat() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSpecialFormat());
                }
                if (value.getIconId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getIconId());
                }
                // Index 12 is the WHERE id. It is bound from the same current id as index 1, so
                // the row matched is the one whose id equals the item's id now.
                if (value.getId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getId());
                }
            }
        };
        // Holds only the SQL text; the compiled statement is borrowed and returned around each
        // deleteAll call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Favorites";
                return _query;
            }
        };
    }

    @Override
    public void insert(final FavoriteItem favoriteItem) {
        // Every method here performs this check before touching the database.
        __db.assertNotSuspendingTransaction();
        // Opened before the write; endTransaction in finally commits only if
        // setTransactionSuccessful ran, otherwise the insert is not kept.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFavoriteItem.insert(favoriteItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final FavoriteItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The returned row count is ignored, so deleting an id that is not stored ends quietly
            // with nothing changed.
            __deletionAdapterOfFavoriteItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, after endTransaction, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; the affected-row count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public FavoriteItem findByRecordId(final String recordId) {
        // LIKE rather than =, so the argument acts as a pattern: % or _ inside a record id can
        // match other rows, and SQLite's LIKE ignores ASCII case by default. LIMIT 1 keeps only
        // the first match.
        final String _sql = "SELECT * FROM Favorites WHERE record_id LIKE ? LIMIT 1";
        // Pooled query with one argument slot; it is released in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null record id binds NULL; LIKE NULL matches no row, so the method returns null.
        if (recordId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, recordId);
        }
        __db.assertNotSuspendingTransaction();
        // The false and null arguments mean the cursor is not copied and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name before any row is read; a missing column
            // throws IllegalArgumentException even when the result is empty.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfAvailableForCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "available_for_checkout");
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
            final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
            final int _cursorIndexOfSpecialFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "special_format");
            final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
            final FavoriteItem _result;
            // No matching row leaves _result null, which is what the caller receives.
            if (_cursor.moveToFirst()) {
                // Uses the package-private no-arg constructor, so unlike the BookItem constructor
                // no cover preload starts here.
                _result = new FavoriteItem();
                final String _tmpId;
                // A NULL column sets the field to null, replacing the entity's "" default. Getters
                // such as getCoverUrl turn some of these back into "".
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                _result.setRecordId(_tmpRecordId);
                final boolean _tmpAvailableForCheckout;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAvailableForCheckout);
                // 0 reads as false and any other stored value as true, matching the 1/0 written on
                // insert.
                _tmpAvailableForCheckout = _tmp != 0;
                _result.setAvailableForCheckout(_tmpAvailableForCheckout);
                final boolean _tmpAvailable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAvailable);
                _tmpAvailable = _tmp_1 != 0;
                _result.setAvailable(_tmpAvailable);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                _result.setAuthor(_tmpAuthor);
                final long _tmpDate;
                // Read straight into a long with no NULL check, unlike the String columns.
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _result.setDate(_tmpDate);
                final String _tmpCoverUrl;
                if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                    _tmpCoverUrl = null;
                } else {
                    _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
                }
                _result.setCoverUrl(_tmpCoverUrl);
                final String _tmpFormat;
                if (_cursor.isNull(_cursorIndexOfFormat)) {
                    _tmpFormat = null;
                } else {
                    _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                }
                _result.setFormat(_tmpFormat);
                final String _tmpSpecialFormat;
                if (_cursor.isNull(_cursorIndexOfSpecialFormat)) {
                    _tmpSpecialFormat = null;
                } else {
                    _tmpSpecialFormat = _cursor.getString(_cursorIndexOfSpecialFormat);
                }
                _result.setSpecialFormat(_tmpSpecialFormat);
                final String _tmpIconId;
                if (_cursor.isNull(_cursorIndexOfIconId)) {
                    _tmpIconId = null;
                } else {
                    _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
                }
                _result.setIconId(_tmpIconId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and pooled statement are both freed even when mapping a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed, since every column maps directly to a String, long or
     * boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
