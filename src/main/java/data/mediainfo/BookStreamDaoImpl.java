package data.mediainfo;

import android.database.Cursor;

import androidx.room.h0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the BookStream table; every write runs in its own transaction, which is
 * committed with A() and always closed with i() in a finally block.
 */
@SuppressWarnings("all")
public final class BookStreamDaoImpl implements BookStreamDao {
  private final h0_2 __db;

  private final f1.g_2<BookStream> __insertionAdapterOfBookStream;

  private final f1.f_2<BookStream> __deletionAdapterOfBookStream;

  private final f1.m_2 __preparedStmtOfDeleteAll;

  public BookStreamDaoImpl(final h0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookStream = new f1.g_2<BookStream>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns an id of 0 into NULL, so a stream that has not been stored yet gets a
        // new rowid from SQLite, while a nonzero id is kept. OR IGNORE skips a row that clashes
        // with an existing key instead of failing the batch.
        return "INSERT OR IGNORE INTO `BookStream` (`id`,`resource_id`,`stream_id`,`href`,`pctOverTotal`,`streamSize`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void g(final i1.k_2 statement, final BookStream entity) {
        // The id and streamSize columns are primitive, so they are bound directly. The four
        // nullable columns bind SQL NULL when the getter returns null.
        statement.G(1, entity.getId());
        if (entity.getResourceId() == null) {
          statement.b0(2);
        } else {
          statement.j(2, entity.getResourceId());
        }
        if (entity.getStreamId() == null) {
          statement.b0(3);
        } else {
          statement.j(3, entity.getStreamId());
        }
        if (entity.getHref() == null) {
          statement.b0(4);
        } else {
          statement.j(4, entity.getHref());
        }
        if (entity.getPctOverTotal() == null) {
          statement.b0(5);
        } else {
          statement.r(5, entity.getPctOverTotal());
        }
        statement.G(6, entity.getStreamSize());
      }
    };
    // Deletes one row per entity by primary key only. The other fields of the entity are ignored.
    this.__deletionAdapterOfBookStream = new f1.f_2<BookStream>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `BookStream` WHERE `id` = ?";
      }

      @Override
      public void g(final i1.k_2 statement, final BookStream entity) {
        statement.G(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new f1.m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM BookStream";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // d() runs before the statement is acquired. a() leases a shared prepared statement, and f()
    // must return it in the finally block even if execution throws.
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
  public void insertAll(final List<BookStream> streamList) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfBookStream.h(streamList);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public BookStream findByResourceAndHref(final String resource, final String href) {
    // LIKE treats % and _ in the arguments as wildcards, so a resource id or href that contains
    // them can match other rows. Only the first match is returned.
    final String _sql = "SELECT * FROM BookStream WHERE resource_id LIKE ? AND href LIKE ?";
    final f1.l_2 _statement = f1.l_2.A(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL. Then LIKE never matches, and the method returns null.
    if (resource == null) {
      _statement.b0(_argIndex);
    } else {
      _statement.j(_argIndex, resource);
    }
    _argIndex = 2;
    if (href == null) {
      _statement.b0(_argIndex);
    } else {
      _statement.j(_argIndex, href);
    }
    __db.d();
    // The cursor and the acquired query must both be released in the finally block. P() hands the
    // statement back to its pool.
    final Cursor _cursor = h1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = h1.b_2.e(_cursor, "id");
      final int _cursorIndexOfResourceId = h1.b_2.e(_cursor, "resource_id");
      final int _cursorIndexOfStreamId = h1.b_2.e(_cursor, "stream_id");
      final int _cursorIndexOfHref = h1.b_2.e(_cursor, "href");
      final int _cursorIndexOfPctOverTotal = h1.b_2.e(_cursor, "pctOverTotal");
      final int _cursorIndexOfStreamSize = h1.b_2.e(_cursor, "streamSize");
      final BookStream _result;
      // Only the first row is mapped. No row gives null, not an empty BookStream.
      if (_cursor.moveToFirst()) {
        _result = new BookStream();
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
      _statement.P();
    }
  }

  @Override
  public List<BookStream> findByResourceId(final String resourceId) {
    // Returns every row whose resource_id matches the LIKE pattern. An empty list means no match,
    // never null.
    final String _sql = "SELECT * FROM BookStream WHERE resource_id LIKE ? ";
    final f1.l_2 _statement = f1.l_2.A(_sql, 1);
    int _argIndex = 1;
    if (resourceId == null) {
      _statement.b0(_argIndex);
    } else {
      _statement.j(_argIndex, resourceId);
    }
    __db.d();
    final Cursor _cursor = h1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = h1.b_2.e(_cursor, "id");
      final int _cursorIndexOfResourceId = h1.b_2.e(_cursor, "resource_id");
      final int _cursorIndexOfStreamId = h1.b_2.e(_cursor, "stream_id");
      final int _cursorIndexOfHref = h1.b_2.e(_cursor, "href");
      final int _cursorIndexOfPctOverTotal = h1.b_2.e(_cursor, "pctOverTotal");
      final int _cursorIndexOfStreamSize = h1.b_2.e(_cursor, "streamSize");
      final List<BookStream> _result = new ArrayList<BookStream>(_cursor.getCount());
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
      _statement.P();
    }
  }

  @Override
  public void deleteAll(final List<BookStream> streamList) {
    __db.d();
    __db.e();
    try {
      // All deletes run in one transaction, so either every listed row is removed or none is.
      __deletionAdapterOfBookStream.i(streamList);
      __db.A();
    } finally {
      __db.i();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
