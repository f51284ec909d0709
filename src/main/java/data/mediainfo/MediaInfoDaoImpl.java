/*
 * Stores and reads MediaInfo rows in a Room database using statements that are prepared once per
 * instance. The constructor builds the statement holders. Writes run inside a database transaction
 * that commits only when the statement completes. Reads build a pooled query and copy each cursor
 * row, column by column, into a new MediaInfo object, or read a single sum. They then close the
 * cursor and return the query to the pool in finally. Each method that touches the database first
 * calls assertNotSuspendingTransaction, which runs before any statement is executed.
 */
package data.mediainfo;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and bound to the same RoomDatabase, so each statement holder is created
 * once in the constructor and then reused by every call on this instance.
 */
public final class MediaInfoDaoImpl implements MediaInfoDao {
  private final RoomDatabase database;

  /**
   * Uses INSERT OR IGNORE, so a row that would break a key or unique constraint is skipped without
   * an error and the existing row is not replaced.
   */
  private final EntityInsertionAdapter<MediaInfo> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<MediaInfo> deletionAdapter;

  /**
   * SharedSQLiteStatement hands out one compiled statement for reuse; each acquire must be paired
   * with a release, as the delete methods do in finally.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByResourceStatement;

  public MediaInfoDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<MediaInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL and any other id unchanged, so the first
        // placeholder never stores a literal 0. The column list fixes the order that bind below
        // must follow.
        return "INSERT OR IGNORE INTO `MediaInfo` (`id`,`resource_id`,`numero_informatico`,`titulo`,`path`,`in_cloud`,`longitud_segundos_mp3`,`language`,`subtitle`,`id_externo`,`nubeplayer_id`,`ocs_id`,`ocs_resource_id`,`size`,`external_type`,`physical`,`file_format`,`num_order`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 18 placeholders in the column order of the query. Null strings are bound as
      // NULL, booleans as 1 or 0, and ints and longs directly. Adding, removing or moving a column
      // means changing the query, this method and the cursor mapping in getByResourceId together.
      @Override
      public void bind(SupportSQLiteStatement statement, MediaInfo entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getResourceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceId());
        }
        if (entity.getNumeroInformatico() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNumeroInformatico());
        }
        if (entity.getTitulo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitulo());
        }
        if (entity.getPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPath());
        }
        // Stored as 1 for true and 0 for false; getByResourceId turns any nonzero value back into
        // true.
        final int _tmp = entity.isInCloud() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getLongitudSegundosMp3());
        if (entity.getLanguage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLanguage());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSubtitle());
        }
        if (entity.getIdExterno() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIdExterno());
        }
        if (entity.getNubeplayerId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNubeplayerId());
        }
        if (entity.getOcsId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getOcsId());
        }
        if (entity.getOcsResourceId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getOcsResourceId());
        }
        statement.bindLong(14, entity.getSize());
        if (entity.getExternalType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getExternalType());
        }
        final int _tmp_1 = entity.isPhysical() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        if (entity.getFileFormat() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getFileFormat());
        }
        statement.bindLong(18, entity.getNumOrder());
      }
    };
    // Matches rows by id only; every other field of the entity is ignored when deleting.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MediaInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MediaInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MediaInfo entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MediaInfo";
        return _query;
      }
    };
    // Compares resource_id with exact equality, while getByResourceId and getTotalSize use LIKE. A
    // value containing % or _, or differing only in ASCII letter case, can therefore match
    // different rows here than in those reads.
    this.deleteByResourceStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MediaInfo WHERE resource_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<MediaInfo> medias) {
    // The check in assertNotSuspendingTransaction() runs before the transaction is opened. The transaction ends in finally, so
    // any exception rolls it back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter binds and runs its one compiled statement for each list element in order.
      // Conflicting rows are ignored rather than failing the batch, and an empty list commits a
      // transaction with no changes.
      insertionAdapter.insert(medias);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and handed back via release() in finally, so it
    // is reused even after a failure.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Removes every row in the table; the affected-row count returned here is discarded.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByResourceId(final String nameResource) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByResourceStatement.acquire();
    // In SQL, resource_id = NULL is never true, so passing null deletes nothing.
    if (nameResource == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, nameResource);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByResourceStatement.release(_stmt);
    }
  }

  @Override
  public List<MediaInfo> getByResourceId(final String nameResource) {
    // LIKE makes % and _ in the argument act as wildcards and, in SQLite's default setting,
    // ignores ASCII letter case, so "abc" also returns rows stored as "ABC". Rows come back sorted
    // by num_order; rows with equal num_order have no fixed relative order. A null argument
    // matches nothing and yields an empty list.
    final String _sql = "SELECT * FROM MediaInfo WHERE resource_id LIKE ? ORDER BY num_order ASC";
    // The query is taken from Room's pool with room for one argument and must be released, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (nameResource == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, nameResource);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column, so the mapping fails before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfNumeroInformatico = CursorUtil.getColumnIndexOrThrow(_cursor, "numero_informatico");
      final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfInCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "in_cloud");
      final int _cursorIndexOfLongitudSegundosMp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud_segundos_mp3");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfIdExterno = CursorUtil.getColumnIndexOrThrow(_cursor, "id_externo");
      final int _cursorIndexOfNubeplayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "nubeplayer_id");
      final int _cursorIndexOfOcsId = CursorUtil.getColumnIndexOrThrow(_cursor, "ocs_id");
      final int _cursorIndexOfOcsResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ocs_resource_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfExternalType = CursorUtil.getColumnIndexOrThrow(_cursor, "external_type");
      final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "file_format");
      final int _cursorIndexOfNumOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "num_order");
      // The list is sized from the cursor's row count up front so that adding rows does not grow
      // the backing array.
      final List<MediaInfo> _result = new ArrayList<MediaInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MediaInfo _item;
        _item = new MediaInfo();
        final int _tmpId;
        // The id column is read as an int, so it only holds values that fit in 32 bits.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        _item.setResourceId(_tmpResourceId);
        final String _tmpIdentifier;
        if (_cursor.isNull(_cursorIndexOfNumeroInformatico)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfNumeroInformatico);
        }
        _item.setNumeroInformatico(_tmpIdentifier);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitulo)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitulo);
        }
        _item.setTitulo(_tmpTitle);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final boolean _tmpInCloud;
        final int _tmp;
        // Any nonzero integer becomes true, matching the 1 or 0 that the insertion adapter writes.
        _tmp = _cursor.getInt(_cursorIndexOfInCloud);
        _tmpInCloud = _tmp != 0;
        _item.setInCloud(_tmpInCloud);
        final long _tmpDuration;
        // Read as a long, so values beyond the int range survive.
        _tmpDuration = _cursor.getLong(_cursorIndexOfLongitudSegundosMp3);
        _item.setLongitudSegundosMp3(_tmpDuration);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpIdExterno;
        if (_cursor.isNull(_cursorIndexOfIdExterno)) {
          _tmpIdExterno = null;
        } else {
          _tmpIdExterno = _cursor.getString(_cursorIndexOfIdExterno);
        }
        _item.setIdExterno(_tmpIdExterno);
        final String _tmpNubeplayerId;
        if (_cursor.isNull(_cursorIndexOfNubeplayerId)) {
          _tmpNubeplayerId = null;
        } else {
          _tmpNubeplayerId = _cursor.getString(_cursorIndexOfNubeplayerId);
        }
        _item.setNubeplayerId(_tmpNubeplayerId);
        final String _tmpOcsId;
        if (_cursor.isNull(_cursorIndexOfOcsId)) {
          _tmpOcsId = null;
        } else {
          _tmpOcsId = _cursor.getString(_cursorIndexOfOcsId);
        }
        _item.setOcsId(_tmpOcsId);
        final String _tmpOcsResourceId;
        if (_cursor.isNull(_cursorIndexOfOcsResourceId)) {
          _tmpOcsResourceId = null;
        } else {
          _tmpOcsResourceId = _cursor.getString(_cursorIndexOfOcsResourceId);
        }
        _item.setOcsResourceId(_tmpOcsResourceId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpExternalType;
        if (_cursor.isNull(_cursorIndexOfExternalType)) {
          _tmpExternalType = null;
        } else {
          _tmpExternalType = _cursor.getString(_cursorIndexOfExternalType);
        }
        _item.setExternalType(_tmpExternalType);
        final boolean _tmpPhysical;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPhysical);
        _tmpPhysical = _tmp_1 != 0;
        _item.setPhysical(_tmpPhysical);
        final String _tmpFileFormat;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        _item.setFileFormat(_tmpFileFormat);
        final int _tmpOrder;
        // num_order is read as an int; it is the same value used to sort the query.
        _tmpOrder = _cursor.getInt(_cursorIndexOfNumOrder);
        _item.setNumOrder(_tmpOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the query to the pool happen even when the mapping
      // throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getTotalSize(final String resourceId) {
    // SUM is an aggregate, so the query gives exactly one row, and that row holds NULL when no row
    // matches. The same LIKE wildcard and case rules as getByResourceId apply. Example: two
    // matching rows with sizes 100 and 250 give 350.
    final String _sql = "SELECT SUM(size) FROM MediaInfo WHERE resource_id LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (resourceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, resourceId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      // Because the aggregate always yields one row, the fallback of 0 applies only if the cursor
      // has no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every mapped column is a primitive, a boolean stored as an
   * integer, or a String, which needs no converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
