package data.mediainfo;

import android.database.Cursor;

import androidx.room.h0_2;

import java.util.Collections;
import java.util.List;

/**
 * Data access for the LastUsed table. record_id is the key used by replace, update and delete.
 */
@SuppressWarnings("all")
public final class LastUsedDaoImpl implements LastUsedDao {
  private final h0_2 __db;

  private final f1.g_2<LastUsed> __insertionAdapterOfLastUsed;

  private final f1.f_2<LastUsed> __deletionAdapterOfLastUsed;

  private final f1.f_2<LastUsed> __updateAdapterOfLastUsed;

  private final f1.m_2 __preparedStmtOfDeleteAll;

  private final f1.m_2 __preparedStmtOfDeleteByRecordId;

  public LastUsedDaoImpl(final h0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastUsed = new f1.g_2<LastUsed>(__db) {
      @Override
      public String d() {
        // OR REPLACE overwrites any row that has the same record_id, so insert also serves as an
        // upsert.
        return "INSERT OR REPLACE INTO `LastUsed` (`record_id`,`id`,`date_last_used`,`position`,`chapter`,`progress`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(final i1.k_2 statement, final LastUsed entity) {
        if (entity.getRecordId() == null) {
          statement.b0(1);
        } else {
          statement.j(1, entity.getRecordId());
        }
        if (entity.getId() == null) {
          statement.b0(2);
        } else {
          statement.j(2, entity.getId());
        }
        statement.G(3, entity.getDateLastUsed());
        if (entity.getPosition() == null) {
          statement.b0(4);
        } else {
          statement.j(4, entity.getPosition());
        }
        if (entity.getChapter() == null) {
          statement.b0(5);
        } else {
          statement.j(5, entity.getChapter());
        }
        // progress is a primitive double, so it is always bound and never NULL.
        statement.r(6, entity.getProgress());
      }
    };
    this.__deletionAdapterOfLastUsed = new f1.f_2<LastUsed>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `LastUsed` WHERE `record_id` = ?";
      }

      @Override
      public void g(final i1.k_2 statement, final LastUsed entity) {
        if (entity.getRecordId() == null) {
          statement.b0(1);
        } else {
          statement.j(1, entity.getRecordId());
        }
      }
    };
    // Binds the record id twice: as the new value in position 1 and as the WHERE key in position
    // 7. Changing the record id through this path is therefore not possible.
    this.__updateAdapterOfLastUsed = new f1.f_2<LastUsed>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `LastUsed` SET `record_id` = ?,`id` = ?,`date_last_used` = ?,`position` = ?,`chapter` = ?,`progress` = ? WHERE `record_id` = ?";
      }

      @Override
      public void g(final i1.k_2 statement, final LastUsed entity) {
        if (entity.getRecordId() == null) {
          statement.b0(1);
        } else {
          statement.j(1, entity.getRecordId());
        }
        if (entity.getId() == null) {
          statement.b0(2);
        } else {
          statement.j(2, entity.getId());
        }
        statement.G(3, entity.getDateLastUsed());
        if (entity.getPosition() == null) {
          statement.b0(4);
        } else {
          statement.j(4, entity.getPosition());
        }
        if (entity.getChapter() == null) {
          statement.b0(5);
        } else {
          statement.j(5, entity.getChapter());
        }
        statement.r(6, entity.getProgress());
        // Parameter 7 must mirror parameter 1, otherwise the update would target another row.
        if (entity.getRecordId() == null) {
          statement.b0(7);
        } else {
          statement.j(7, entity.getRecordId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new f1.m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM LastUsed";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRecordId = new f1.m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM LastUsed WHERE record_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.d();
    final i1.k_2 _stmt = __preparedStmtOfDeleteAll.a();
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
  public void deleteByRecordId(final String recordId) {
    __db.d();
    final i1.k_2 _stmt = __preparedStmtOfDeleteByRecordId.a();
    int _argIndex = 1;
    if (recordId == null) {
      _stmt.b0(_argIndex);
    } else {
      _stmt.j(_argIndex, recordId);
    }
    __db.e();
    try {
      _stmt.n();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfDeleteByRecordId.f(_stmt);
    }
  }

  @Override
  public LastUsed findByRecordId(final String recordId) {
    // LIKE with LIMIT 1 returns at most one row. Wildcard characters in recordId can select a
    // different record.
    final String _sql = "SELECT * FROM LastUsed WHERE record_id LIKE ? LIMIT 1";
    final f1.l_2 _statement = f1.l_2.A(_sql, 1);
    int _argIndex = 1;
    if (recordId == null) {
      _statement.b0(_argIndex);
    } else {
      _statement.j(_argIndex, recordId);
    }
    __db.d();
    final Cursor _cursor = h1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = h1.b_2.e(_cursor, "record_id");
      final int _cursorIndexOfId = h1.b_2.e(_cursor, "id");
      final int _cursorIndexOfDateLastUsed = h1.b_2.e(_cursor, "date_last_used");
      final int _cursorIndexOfPosition = h1.b_2.e(_cursor, "position");
      final int _cursorIndexOfChapter = h1.b_2.e(_cursor, "chapter");
      final int _cursorIndexOfProgress = h1.b_2.e(_cursor, "progress");
      final LastUsed _result;
      // No match gives null. Callers such as getLastUsed must handle that.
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
        _result.setDateLastUsed(_cursor.getLong(_cursorIndexOfDateLastUsed));
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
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
      _statement.P();
    }
  }

  @Override
  public void insert(final LastUsed lastUsed) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfLastUsed.i(lastUsed);
      __db.A();
    } finally {
      __db.i();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
