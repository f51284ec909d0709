/*
 * Implements BookStreamDao on a RoomDatabase. The constructor prepares an insert adapter, a
 * delete-by-id adapter and a shared delete-all statement, which the write methods reuse. Each
 * finder acquires a pooled query, binds its arguments and copies cursor columns onto BookStream
 * objects by name. Both finders filter with LIKE, so % and _ in an argument act as wildcards, and
 * a null argument matches no row. NULL text and pctOverTotal columns come back as null fields.
 */
package data.mediainfo;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the BookStream table; every write runs in its own transaction, which is
 * committed with setTransactionSuccessful() and always closed with endTransaction() in a finally block.
 */
@SuppressWarnings("all")
public final class BookStreamDaoImpl implements BookStreamDao {
  private final RoomDatabase __db;

  /**
   * Rows that conflict with an existing key are skipped silently because of INSERT OR IGNORE.
   */
  private final androidx.room.EntityInsertionAdapter<BookStream> __insertionAdapterOfBookStream;

  private final androidx.room.EntityDeletionOrUpdateAdapter<BookStream> __deletionAdapterOfBookStream;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookStreamDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookStream = new androidx.room.EntityInsertionAdapter<BookStream>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, leaving the table to supply the key; any other
        // id is written as given.
        return "INSERT OR IGNORE INTO `BookStream` (`id`,`resource_id`,`stream_id`,`href`,`pctOverTotal`,`streamSize`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final BookStream entity) {
        // Bind positions 1 to 6 follow the column order in the query above.
        statement.bindLong(1, entity.getId());
        if (entity.getResourceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceId());
        }
        if (entity.getStreamId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStreamId());
        }
        if (entity.getHref() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHref());
        }
        // pctOverTotal is a boxed Double, so a missing percentage is stored as NULL rather than 0.
        if (entity.getPctOverTotal() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getPctOverTotal());
        }
        statement.bindLong(6, entity.getStreamSize());
      }
    };
    // Only the id is bound, so the other fields of a passed entity do not affect which row is
    // removed.
    this.__deletionAdapterOfBookStream = new androidx.room.EntityDeletionOrUpdateAdapter<BookStream>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BookStream` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final BookStream entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // One prepared statement is reused across calls to deleteAll().
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BookStream";
        return _query;
      }
    };
  }

  /**
   * Clears the rows of every resource, unlike deleteAll(List), which removes only the given rows.
   */
  @Override
  public void deleteAll() {
    // assertNotSuspendingTransaction() runs before the statement is acquired. acquire() leases a shared prepared statement, and release()
    // must return it in the finally block even if execution throws.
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
   * The whole list is inserted in one transaction, so an exception part way leaves none of it
   * committed.
   */
  @Override
  public void insertAll(final List<BookStream> streamList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookStream.insert(streamList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns only the first matching row, or null when none match. SQLite LIKE ignores ASCII letter
   * case, so case in either argument does not have to agree.
   */
  @Override
  public BookStream findByResourceAndHref(final String resource, final String href) {
    final String _sql = "SELECT * FROM BookStream WHERE resource_id LIKE ? AND href LIKE ?";
    // The second argument is the number of placeholders, 2 here.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (resource == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resource);
    }
    _argIndex = 2;
    if (href == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, href);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor and the acquired query must both be released in the finally block. release() hands the
    // statement back to its pool.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved by column name and throws if the column is missing from the result.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfResourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfHref = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfPctOverTotal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pctOverTotal");
      final int _cursorIndexOfStreamSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamSize");
      final BookStream _result;
      if (_cursor.moveToFirst()) {
        _result = new BookStream();
        // id is read with getInt, while streamSize below is read with getLong.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        _result.setResourceId(_tmpResourceId);
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
        }
        _result.setStreamId(_tmpStreamId);
        final String _tmpHref;
        if (_cursor.isNull(_cursorIndexOfHref)) {
          _tmpHref = null;
        } else {
          _tmpHref = _cursor.getString(_cursorIndexOfHref);
        }
        _result.setHref(_tmpHref);
        final Double _tmpPctOverTotal;
        if (_cursor.isNull(_cursorIndexOfPctOverTotal)) {
          _tmpPctOverTotal = null;
        } else {
          // The isNull check comes first so that a NULL column stays null instead of being read as
          // a number.
          _tmpPctOverTotal = _cursor.getDouble(_cursorIndexOfPctOverTotal);
        }
        _result.setPctOverTotal(_tmpPctOverTotal);
        _result.setStreamSize(_cursor.getLong(_cursorIndexOfStreamSize));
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
   * Returns every matching row as a list, which is empty rather than null when nothing matches.
   */
  @Override
  public List<BookStream> findByResourceId(final String resourceId) {
    final String _sql = "SELECT * FROM BookStream WHERE resource_id LIKE ? ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfResourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfHref = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfPctOverTotal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pctOverTotal");
      final int _cursorIndexOfStreamSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamSize");
      // Capacity is preset to the row count.
      final List<BookStream> _result = new ArrayList<BookStream>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once.
      while (_cursor.moveToNext()) {
        final BookStream _item;
        _item = new BookStream();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        _item.setResourceId(_tmpResourceId);
        final String _tmpStreamId;
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _tmpStreamId = null;
        } else {
          _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
        }
        _item.setStreamId(_tmpStreamId);
        final String _tmpHref;
        if (_cursor.isNull(_cursorIndexOfHref)) {
          _tmpHref = null;
        } else {
          _tmpHref = _cursor.getString(_cursorIndexOfHref);
        }
        _item.setHref(_tmpHref);
        final Double _tmpPctOverTotal;
        if (_cursor.isNull(_cursorIndexOfPctOverTotal)) {
          _tmpPctOverTotal = null;
        } else {
          _tmpPctOverTotal = _cursor.getDouble(_cursorIndexOfPctOverTotal);
        }
        _item.setPctOverTotal(_tmpPctOverTotal);
        _item.setStreamSize(_cursor.getLong(_cursorIndexOfStreamSize));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Each listed entity is deleted by id inside one transaction; an entity whose id has no row
   * changes nothing.
   */
  @Override
  public void deleteAll(final List<BookStream> streamList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBookStream.handleMultiple(streamList);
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
