package app.cache.model;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import f1.f_2;
import f1.g_2;
import f1.l_2;
import f1.m_2;

import h1.b_2;
import h1.c_2;

import i1.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of RecommendedDao; each SQL string, column list and bind order must match
 * the entity's column names.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendedDaoImpl implements RecommendedDao {
  private final RoomDatabase __db;

  private final g_2<RecommendedEntity> __insertionAdapterOfRecommendedEntity;

  private final f_2<RecommendedEntity> __deletionAdapterOfRecommendedEntity;

  private final f_2<RecommendedEntity> __updateAdapterOfRecommendedEntity;

  private final m_2 __preparedStmtOfDeleteAll;

  // Creates the statement adapters once per database; they are reused by every call.
  public RecommendedDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendedEntity = new g_2<RecommendedEntity>(__db) {
      @Override
      public String d() {
        // Placeholder order matches the binds below: 1 record_id through 8 is_deleted.
        return "INSERT OR REPLACE INTO `Recommended` (`record_id`,`author`,`title`,`resume`,`image`,`year`,`publisher`,`is_deleted`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, RecommendedEntity value) {
        // Null strings are bound as SQL NULL; a non-null value is bound as text at the same index.
        if (value.getRecordId() == null) {
          stmt.b0(1);
        } else {
          stmt.j(1, value.getRecordId());
        }
        if (value.getAuthor() == null) {
          stmt.b0(2);
        } else {
          stmt.j(2, value.getAuthor());
        }
        if (value.getTitle() == null) {
          stmt.b0(3);
        } else {
          stmt.j(3, value.getTitle());
        }
        if (value.getResume() == null) {
          stmt.b0(4);
        } else {
          stmt.j(4, value.getResume());
        }
        if (value.getImage() == null) {
          stmt.b0(5);
        } else {
          stmt.j(5, value.getImage());
        }
        if (value.getYear() == null) {
          stmt.b0(6);
        } else {
          stmt.j(6, value.getYear());
        }
        if (value.getPublisher() == null) {
          stmt.b0(7);
        } else {
          stmt.j(7, value.getPublisher());
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false, and read back as true
        // for any non-zero value.
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.G(8, _tmp);
      }
    };
    // Built but never used by any method in this class.
    this.__deletionAdapterOfRecommendedEntity = new f_2<RecommendedEntity>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Recommended` WHERE `record_id` = ?";
      }

      @Override
      public void g(k_2 stmt, RecommendedEntity value) {
        if (value.getRecordId() == null) {
          stmt.b0(1);
        } else {
          stmt.j(1, value.getRecordId());
        }
      }
    };
    this.__updateAdapterOfRecommendedEntity = new f_2<RecommendedEntity>(__db) {
      @Override
      public String d() {
        // Parameter 9 is the WHERE key; since it repeats getRecordId, the primary key cannot be
        // changed through update.
        return "UPDATE OR ABORT `Recommended` SET `record_id` = ?,`author` = ?,`title` = ?,`resume` = ?,`image` = ?,`year` = ?,`publisher` = ?,`is_deleted` = ? WHERE `record_id` = ?";
      }

      @Override
      public void g(k_2 stmt, RecommendedEntity value) {
        if (value.getRecordId() == null) {
          stmt.b0(1);
        } else {
          stmt.j(1, value.getRecordId());
        }
        if (value.getAuthor() == null) {
          stmt.b0(2);
        } else {
          stmt.j(2, value.getAuthor());
        }
        if (value.getTitle() == null) {
          stmt.b0(3);
        } else {
          stmt.j(3, value.getTitle());
        }
        if (value.getResume() == null) {
          stmt.b0(4);
        } else {
          stmt.j(4, value.getResume());
        }
        if (value.getImage() == null) {
          stmt.b0(5);
        } else {
          stmt.j(5, value.getImage());
        }
        if (value.getYear() == null) {
          stmt.b0(6);
        } else {
          stmt.j(6, value.getYear());
        }
        if (value.getPublisher() == null) {
          stmt.b0(7);
        } else {
          stmt.j(7, value.getPublisher());
        }
        final int _tmp;
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.G(8, _tmp);
        // The last bind fills the WHERE record_id placeholder.
        if (value.getRecordId() == null) {
          stmt.b0(9);
        } else {
          stmt.j(9, value.getRecordId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM Recommended";
        return _query;
      }
    };
  }

  @Override
  public void insert(RecommendedEntity recommended) {
    // Checks database access first, then runs the write inside a transaction that is committed
    // only if the bind and execute succeed.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfRecommendedEntity.i(recommended);
      __db.A();
    } finally {
      // Always ends the transaction; without the earlier success mark it rolls back.
      __db.i();
    }
  }

  @Override
  public void update(RecommendedEntity recommended) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfRecommendedEntity.h(recommended);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    // The shared statement is acquired before the transaction starts and released in finally, so
    // it can be reused.
    final k_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.e();
    try {
      _stmt.n();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public RecommendedEntity findById(String recordId) {
    final String _sql = "SELECT * FROM Recommended WHERE record_id LIKE ? LIMIT 1";
    // Takes a pooled query with one argument; it is released after the cursor is closed.
    final l_2 _statement = l_2.A(_sql, 1);
    int _argIndex = 1;
    if (recordId == null) {
      _statement.b0(_argIndex);
    } else {
      _statement.j(_argIndex, recordId);
    }
    __db.d();
    // Queries without cancellation support; the cursor must be closed in finally.
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name, so the column order of SELECT * does not matter.
      final int _cursorIndexOfRecordId = b_2.e(_cursor, "record_id");
      final int _cursorIndexOfAuthor = b_2.e(_cursor, "author");
      final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
      final int _cursorIndexOfResume = b_2.e(_cursor, "resume");
      final int _cursorIndexOfImage = b_2.e(_cursor, "image");
      final int _cursorIndexOfYear = b_2.e(_cursor, "year");
      final int _cursorIndexOfPublisher = b_2.e(_cursor, "publisher");
      final int _cursorIndexOfDeleted = b_2.e(_cursor, "is_deleted");
      final RecommendedEntity _result;
      // Only the first row is read; an empty result returns null, not an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new RecommendedEntity();
        final String _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        // Can set a null record id despite the non-null annotation, if the stored value is null.
        _result.setRecordId(_tmpRecordId);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result.setAuthor(_tmpAuthor);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpResume;
        if (_cursor.isNull(_cursorIndexOfResume)) {
          _tmpResume = null;
        } else {
          _tmpResume = _cursor.getString(_cursorIndexOfResume);
        }
        _result.setResume(_tmpResume);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _result.setYear(_tmpYear);
        final String _tmpPublisher;
        if (_cursor.isNull(_cursorIndexOfPublisher)) {
          _tmpPublisher = null;
        } else {
          _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
        }
        _result.setPublisher(_tmpPublisher);
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp != 0;
        _result.setDeleted(_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.P();
    }
  }

  @Override
  public List<RecommendedEntity> getActiveItems() {
    final String _sql = "SELECT * FROM Recommended WHERE is_deleted LIKE 0";
    // No bind arguments; the 0 is a literal in the SQL.
    final l_2 _statement = l_2.A(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = b_2.e(_cursor, "record_id");
      final int _cursorIndexOfAuthor = b_2.e(_cursor, "author");
      final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
      final int _cursorIndexOfResume = b_2.e(_cursor, "resume");
      final int _cursorIndexOfImage = b_2.e(_cursor, "image");
      final int _cursorIndexOfYear = b_2.e(_cursor, "year");
      final int _cursorIndexOfPublisher = b_2.e(_cursor, "publisher");
      final int _cursorIndexOfDeleted = b_2.e(_cursor, "is_deleted");
      // The list is presized from the row count and is empty, never null, when no rows match.
      final List<RecommendedEntity> _result = new ArrayList<RecommendedEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecommendedEntity _item;
        _item = new RecommendedEntity();
        final String _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        _item.setRecordId(_tmpRecordId);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpResume;
        if (_cursor.isNull(_cursorIndexOfResume)) {
          _tmpResume = null;
        } else {
          _tmpResume = _cursor.getString(_cursorIndexOfResume);
        }
        _item.setResume(_tmpResume);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setYear(_tmpYear);
        final String _tmpPublisher;
        if (_cursor.isNull(_cursorIndexOfPublisher)) {
          _tmpPublisher = null;
        } else {
          _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
        }
        _item.setPublisher(_tmpPublisher);
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp != 0;
        _item.setDeleted(_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.P();
    }
  }

  // No type converters are needed, because every column is a string or a boolean stored as an
  // integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
