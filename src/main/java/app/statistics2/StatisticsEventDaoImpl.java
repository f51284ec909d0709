/*
 * Implements the statistics DAO over a Room database, mixing Room statement adapters and pooled
 * queries with direct ContentValues writes on the writable SQLite handle. Reads of
 * StatisticsEventReader go through getEvents or findByKey, which both hand a pooled statement to
 * query(), the one mapper from cursor rows to StatisticsEntry objects. insert and update share
 * toValues, whose column keys must stay in step with the names query() reads. delete runs the Room
 * deletion adapter inside a transaction, while markSynced deletes by id directly. insertSession
 * and findSession store and load per-user totals in StatisticsTotalReader.
 */
package app.statistics2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import offline.StatisticsSession;
import statsentity.StatisticsEntry;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import records.BookRecord;
import records.DownloadRecord;

public final class StatisticsEventDaoImpl implements StatisticsEventDao {

    /**
     * Room database behind every query, transaction and writable handle in this class.
     */
    private final RoomDatabase __db;

    /**
     * INSERT OR REPLACE means a row that collides on a unique or primary key replaces the stored
     * row instead of failing the insert.
     */
    private final EntityInsertionAdapter<BookRecord> __insertionAdapterOfBookRecord;
    private final EntityInsertionAdapter<DownloadRecord> __insertionAdapterOfDownloadRecord;
    private final EntityDeletionOrUpdateAdapter<StatisticsEntry> __deletionAdapterOfStatisticsEntry;

    /**
     * Builds the three adapters once per DAO. Each supplies its SQL through createQuery and binds
     * values on every call against the same db.
     */
    public StatisticsEventDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfBookRecord = new EntityInsertionAdapter<BookRecord>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `EBookStatistics` (`user_id`,`record_id`,`title`,`first_date`,`last_date`,`progress`,`total_time`,`minutes_hour`,`time_reading`,`pages_read`,`total_pages`,`total_e_books`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BookRecord value) {
                // Nullable string getters bind SQL NULL explicitly, because bindString rejects
                // null. Long and int getters cannot be null and are bound directly.
                if (value.getContentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getContentId());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getCoverUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCoverUrl());
                }
                statement.bindLong(4, value.getCreatedAt());
                statement.bindLong(5, value.getUpdatedAt());
                statement.bindLong(6, value.getStatus());
                statement.bindLong(7, value.getExpiresAt());
                if (value.getFormat() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getFormat());
                }
                statement.bindLong(9, value.getSizeBytes());
                statement.bindLong(10, value.getRating());
                statement.bindLong(11, value.getLastOpened());
                statement.bindLong(12, value.getPosition());
            }
        };
        // Same INSERT OR REPLACE rule as the EBookStatistics adapter, with its twelve placeholders
        // bound in column order below.
        this.__insertionAdapterOfDownloadRecord = new EntityInsertionAdapter<DownloadRecord>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MultimediaStatistics` (`user_id`,`type`,`record_id`,`title`,`first_date`,`last_date`,`progress`,`total_time`,`minutes_hour`,`total_reproduced`,`total_media`,`completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadRecord value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                statement.bindLong(2, value.getType());
                if (value.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLabel());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
                statement.bindLong(5, value.getStartTime());
                statement.bindLong(6, value.getEndTime());
                statement.bindLong(7, value.getProgress());
                statement.bindLong(8, value.getLastSync());
                if (value.getUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getUrl());
                }
                statement.bindLong(10, value.getFileSize());
                statement.bindLong(11, value.getVersion());
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                final int tmp = value.isDownloaded() ? 1 : 0;
                statement.bindLong(12, tmp);
            }
        };
        // Deletes StatisticsEventReader rows by _id; delete() drives it inside a transaction.
        this.__deletionAdapterOfStatisticsEntry = new EntityDeletionOrUpdateAdapter<StatisticsEntry>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `StatisticsEventReader` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StatisticsEntry value) {
                // A null id binds NULL, and `_id = NULL` is never true in SQL, so such an entry
                // deletes nothing.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
            }
        };
    }


    @Override
    public List<StatisticsEntry> getEvents() {
        final String _sql = "SELECT * FROM StatisticsEventReader";
        // acquire takes a pooled query with zero bind slots. query() releases it back to the pool
        // in its finally block, so it must not be used after that call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return query(_statement);
    }

    @Override
    public List<StatisticsEntry> findByKey(String key) {
        // A null key binds NULL. Because `event_key = NULL` never matches, a null key yields an
        // empty list, not the rows whose key is NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StatisticsEventReader WHERE event_key = ?", 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        return query(_statement);
    }

    /**
     * Maps every row of the given query into a StatisticsEntry and owns the statement. The cursor
     * is closed and the statement released in finally, even when mapping throws, so callers must
     * not release it themselves.
     */
    private List<StatisticsEntry> query(RoomSQLiteQuery _statement) {
        // Room's guard against running this blocking read inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up once per query, not per row. getColumnIndexOrThrow throws
            // IllegalArgumentException if any of the 22 columns is missing, so one absent column
            // fails the whole read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfStId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
            final int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "date_open");
            final int _cursorIndexOfDateClose = CursorUtil.getColumnIndexOrThrow(_cursor, "date_close");
            final int _cursorIndexOfCheckoutid = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutid");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
            final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
            final int _cursorIndexOfReadingPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_percentage");
            final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
            final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
            final int _cursorIndexOfIsAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "is_audio");
            final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "event_key");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // Sized to the row count so the list does not grow while filling.
            final List<StatisticsEntry> _result = new ArrayList<StatisticsEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StatisticsEntry _item;
                _item = new StatisticsEntry();
                // _id goes into a boxed Long so a NULL column becomes null rather than 0.
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpStId;
                if (_cursor.isNull(_cursorIndexOfStId)) {
                    _tmpStId = null;
                } else {
                    _tmpStId = _cursor.getString(_cursorIndexOfStId);
                }
                _item.setStId(_tmpStId);
                // Numeric columns get no isNull check, so a NULL there reaches the setter as
                // whatever the cursor returns for getLong or getDouble.
                final long _tmpDateOpen;
                _tmpDateOpen = _cursor.getLong(_cursorIndexOfDateOpen);
                _item.setDateOpen(_tmpDateOpen);
                final long _tmpDateClose;
                _tmpDateClose = _cursor.getLong(_cursorIndexOfDateClose);
                _item.setDateClose(_tmpDateClose);
                final String _tmpCheckoutid;
                if (_cursor.isNull(_cursorIndexOfCheckoutid)) {
                    _tmpCheckoutid = null;
                } else {
                    _tmpCheckoutid = _cursor.getString(_cursorIndexOfCheckoutid);
                }
                _item.setCheckoutId(_tmpCheckoutid);
                final String _tmpRecordId;
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                _item.setRecordId(_tmpRecordId);
                final double _tmpPages;
                _tmpPages = _cursor.getDouble(_cursorIndexOfPages);
                _item.setPages(_tmpPages);
                final double _tmpReadingPercentage;
                _tmpReadingPercentage = _cursor.getDouble(_cursorIndexOfReadingPercentage);
                _item.setReadingPercentage(_tmpReadingPercentage);
                final boolean _tmpIsClosed;
                final int _tmp;
                // Integers map to booleans by a non-zero test: 0 is false, while 1 or any other
                // value is true.
                _tmp = _cursor.getInt(_cursorIndexOfIsClosed);
                _tmpIsClosed = _tmp != 0;
                _item.setClosed(_tmpIsClosed);
                final String _tmpChapter;
                if (_cursor.isNull(_cursorIndexOfChapter)) {
                    _tmpChapter = null;
                } else {
                    _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
                }
                _item.setChapter(_tmpChapter);
                final boolean _tmpIsAudio;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAudio);
                _tmpIsAudio = _tmp_1 != 0;
                _item.setAudio(_tmpIsAudio);
                final boolean _tmpIsVideo;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsVideo);
                _tmpIsVideo = _tmp_2 != 0;
                _item.setVideo(_tmpIsVideo);
                // event_key and payload keep the NULL-to-null check inline. sent and active use
                // the same non-zero rule as is_closed.
                _item.setKey(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
                _item.setCount(_cursor.getInt(_cursorIndexOfCount));
                _item.setTotal(_cursor.getInt(_cursorIndexOfTotal));
                _item.setSent(_cursor.getInt(_cursorIndexOfSent) != 0);
                _item.setActive(_cursor.getInt(_cursorIndexOfActive) != 0);
                _item.setPayload(_cursor.isNull(_cursorIndexOfPayload) ? null : _cursor.getString(_cursorIndexOfPayload));
                _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
                _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
                _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClasses() {
        return Collections.emptyList();
    }

    @Override
    public void markSynced(long id) {
        // Deletes through the writable handle with no Room transaction. An id with no matching row
        // deletes nothing and raises no error.
        __db.getOpenHelper().getWritableDatabase().delete("StatisticsEventReader", "_id = ?", new Object[]{id});
    }

    @Override
    public long insert(StatisticsEntry entry) {
        // toValues leaves out _id, so SQLite assigns the row id and this method returns it. Any id
        // already set on entry is not written. CONFLICT_NONE applies no conflict resolution.
        return __db.getOpenHelper().getWritableDatabase().insert("StatisticsEventReader", SQLiteDatabase.CONFLICT_NONE, toValues(entry));
    }

    @Override
    public void update(StatisticsEntry entry) {
        // Every column but _id is rewritten from entry. For example, an entry with id 7 and count
        // 0 sets count to 0 in row 7, whatever that row held. A null id matches no row.
        __db.getOpenHelper().getWritableDatabase().update("StatisticsEventReader", SQLiteDatabase.CONFLICT_NONE, toValues(entry), "_id = ?", new Object[]{entry.getId()});
    }

    /** The row's columns but _id (given by the table on insert). */
    private static ContentValues toValues(StatisticsEntry entry) {
        // Keys must match the column names query() reads, so a renamed column has to change here
        // and in query() together. Booleans go in as Boolean values and come back through the
        // non-zero test.
        final ContentValues values = new ContentValues();
        values.put("st_id", entry.getStId());
        values.put("date_open", entry.getDateOpen());
        values.put("date_close", entry.getDateClose());
        values.put("checkoutid", entry.getCheckoutId());
        values.put("recordId", entry.getRecordId());
        values.put("pages", entry.getPages());
        values.put("reading_percentage", entry.getReadingPercentage());
        values.put("is_closed", entry.isClosed());
        values.put("chapter", entry.getChapter());
        values.put("is_audio", entry.isAudio());
        values.put("is_video", entry.isVideo());
        values.put("event_key", entry.getKey());
        values.put("count", entry.getCount());
        values.put("total", entry.getTotal());
        values.put("sent", entry.isSent());
        values.put("active", entry.isActive());
        values.put("payload", entry.getPayload());
        values.put("created_at", entry.getCreatedAt());
        values.put("updated_at", entry.getUpdatedAt());
        values.put("start_time", entry.getStartTime());
        values.put("timestamp", entry.getTimestamp());
        return values;
    }

    @Override
    public void delete(StatisticsEntry entry) {
        // Room's delete path: the change commits only if setTransactionSuccessful runs before
        // endTransaction. An exception from handle skips that call, and the transaction rolls
        // back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfStatisticsEntry.handle(entry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSession(StatisticsSession session) {
        // Maps the public fields of session one-to-one onto StatisticsTotalReader columns.
        final ContentValues values = new ContentValues();
        values.put("userId", session.userId);
        values.put("ebookFirstDate", session.ebookFirstDate);
        values.put("ebookLastDate", session.ebookLastDate);
        values.put("ebookTimeReading", session.ebookTimeReading);
        values.put("ebookPagesRead", session.ebookPagesRead);
        values.put("ebookReadingPercentage", session.ebookReadingPercentage);
        values.put("totalEbooks", session.totalEbooks);
        values.put("totalPages", session.totalPages);
        values.put("totalTime", session.totalTime);
        values.put("ebookTitle", session.ebookTitle);
        values.put("minutesReadByHourInLast30days", session.minutesReadByHourInLast30days);
        // CONFLICT_REPLACE deletes a row that collides on a unique or primary key before
        // inserting. Saving totals again under a key already present overwrites them instead of
        // failing.
        __db.getOpenHelper().getWritableDatabase().insert("StatisticsTotalReader", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    @Override
    public StatisticsSession findSession(String userId) {
        // try-with-resources closes the cursor on every exit, the early null return included. A
        // null userId binds NULL, which matches no row, so the result is null.
        try (Cursor c = __db.query("SELECT * FROM StatisticsTotalReader WHERE userId = ?", new Object[]{userId})) {
            // Only the first matching row is read; an empty result gives null.
            if (!c.moveToFirst()) return null;
            final StatisticsSession session = new StatisticsSession();
            session.userId = c.getString(c.getColumnIndexOrThrow("userId"));
            session.ebookFirstDate = c.getLong(c.getColumnIndexOrThrow("ebookFirstDate"));
            session.ebookLastDate = c.getLong(c.getColumnIndexOrThrow("ebookLastDate"));
            session.ebookTimeReading = c.getLong(c.getColumnIndexOrThrow("ebookTimeReading"));
            session.ebookPagesRead = c.getInt(c.getColumnIndexOrThrow("ebookPagesRead"));
            session.ebookReadingPercentage = c.getInt(c.getColumnIndexOrThrow("ebookReadingPercentage"));
            session.totalEbooks = c.getInt(c.getColumnIndexOrThrow("totalEbooks"));
            session.totalPages = c.getLong(c.getColumnIndexOrThrow("totalPages"));
            session.totalTime = c.getLong(c.getColumnIndexOrThrow("totalTime"));
            session.ebookTitle = c.getString(c.getColumnIndexOrThrow("ebookTitle"));
            session.minutesReadByHourInLast30days = c.getString(c.getColumnIndexOrThrow("minutesReadByHourInLast30days"));
            return session;
        }
    }
}
