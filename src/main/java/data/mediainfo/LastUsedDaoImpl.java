/*
 * Implements LastUsedDao on a RoomDatabase, whose delete and update statements key the LastUsed
 * table by record_id. The constructor builds the statement adapters and two shared delete
 * statements once. Each write calls assertNotSuspendingTransaction, runs inside its own
 * transaction and ends it in a finally block, and each shared statement is acquired before use and
 * released after. insert uses INSERT OR REPLACE, so the same call both creates and overwrites a
 * row. findByRecordId matches with LIKE, while deleteByRecordId matches exactly.
 */
package data.mediainfo;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("all")
public final class LastUsedDaoImpl implements LastUsedDao {
  private final RoomDatabase __db;

  /**
   * Used by insert; binds the six columns in the order listed in its query.
   */
  private final androidx.room.EntityInsertionAdapter<LastUsed> __insertionAdapterOfLastUsed;

  private final androidx.room.EntityDeletionOrUpdateAdapter<LastUsed> __deletionAdapterOfLastUsed;

  private final androidx.room.EntityDeletionOrUpdateAdapter<LastUsed> __updateAdapterOfLastUsed;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteByRecordId;

  public LastUsedDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastUsed = new androidx.room.EntityInsertionAdapter<LastUsed>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict, SQLite deletes the old row and writes this one, so old and new values
        // are not merged.
        return "INSERT OR REPLACE INTO `LastUsed` (`record_id`,`id`,`date_last_used`,`position`,`chapter`,`progress`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final LastUsed entity) {
        if (entity.getRecordId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRecordId());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        // dateLastUsed and progress are primitives and are always bound as numbers.
        statement.bindLong(3, entity.getDateLastUsed());
        // getPosition turns null into an empty string, so position is written as '' rather than
        // NULL.
        if (entity.getPosition() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPosition());
        }
        if (entity.getChapter() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getChapter());
        }
        statement.bindDouble(6, entity.getProgress());
      }
    };
    this.__deletionAdapterOfLastUsed = new androidx.room.EntityDeletionOrUpdateAdapter<LastUsed>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LastUsed` WHERE `record_id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final LastUsed entity) {
        if (entity.getRecordId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRecordId());
        }
      }
    };
    this.__updateAdapterOfLastUsed = new androidx.room.EntityDeletionOrUpdateAdapter<LastUsed>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LastUsed` SET `record_id` = ?,`id` = ?,`date_last_used` = ?,`position` = ?,`chapter` = ?,`progress` = ? WHERE `record_id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final LastUsed entity) {
        if (entity.getRecordId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRecordId());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        statement.bindLong(3, entity.getDateLastUsed());
        if (entity.getPosition() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPosition());
        }
        if (entity.getChapter() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getChapter());
        }
        statement.bindDouble(6, entity.getProgress());
        if (entity.getRecordId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRecordId());
        }
      }
    };
    // Prepared once and reused by every deleteAll call.
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LastUsed";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRecordId = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LastUsed WHERE record_id = ?";
        return _query;
      }
    };
  }

  /**
   * Clears every row, whatever its record id.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Uses = rather than LIKE, so only an exact record id is removed. A null id binds NULL, which =
   * never matches, so nothing is deleted.
   */
  @Override
  public void deleteByRecordId(final String recordId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound after acquire and released in the finally block, so the shared
    // instance is free for the next call.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRecordId.acquire();
    int _argIndex = 1;
    if (recordId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recordId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRecordId.release(_stmt);
    }
  }

  /**
   * LIKE compares ASCII letters without regard to case and treats % and _ as wildcards, so an id
   * containing them can match another row. LIMIT 1 keeps just the first match, and null is
   * returned when none match.
   */
  @Override
  public LastUsed findByRecordId(final String recordId) {
    final String _sql = "SELECT * FROM LastUsed WHERE record_id LIKE ? LIMIT 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateLastUsed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_used");
      final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfChapter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final LastUsed _result;
      // An empty result leaves moveToFirst false, which gives null.
      if (_cursor.moveToFirst()) {
        _result = new LastUsed();
        final String _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        _result.setRecordId(_tmpRecordId);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        // date_last_used and progress are read directly as numbers, with no NULL check.
        _result.setDateLastUsed(_cursor.getLong(_cursorIndexOfDateLastUsed));
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        // A NULL position stays null on the object, but getPosition still returns an empty string.
        _result.setPosition(_tmpPosition);
        final String _tmpChapter;
        if (_cursor.isNull(_cursorIndexOfChapter)) {
          _tmpChapter = null;
        } else {
          _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
        }
        _result.setChapter(_tmpChapter);
        _result.setProgress(_cursor.getDouble(_cursorIndexOfProgress));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one entity per transaction; because of OR REPLACE, an existing record id is overwritten
   * rather than rejected.
   */
  @Override
  public void insert(final LastUsed lastUsed) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastUsed.insert(lastUsed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
