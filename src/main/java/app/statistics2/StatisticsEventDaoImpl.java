package app.statistics2;

import android.database.Cursor;

import androidx.room.h0_2;

import statsentity.StatisticsEntry;

import f1.f_2;
import f1.g_2;
import f1.l_2;

import h1.b_2;
import h1.c_2;

import i1.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import records.BookRecord;
import records.DownloadRecord;

/**
 * Room data access object; the adapters bind values to the "?" placeholders by 1-based index.
 */
public final class StatisticsEventDaoImpl implements StatisticsEventDao {

    private final h0_2 __db;

    private final g_2<BookRecord> __insertionAdapterOfBookRecord;
    private final g_2<DownloadRecord> __insertionAdapterOfDownloadRecord;
    private final f_2<StatisticsEntry> __deletionAdapterOfStatisticsEntry;

    public StatisticsEventDaoImpl(h0_2 db) {
        this.__db = db;
        // The column list names twelve columns; values are bound by position, so slot order, not
        // column name, decides where each value lands.
        this.__insertionAdapterOfBookRecord = new g_2<BookRecord>(db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `EBookStatistics` (`user_id`,`record_id`,`title`,`first_date`,`last_date`,`progress`,`total_time`,`minutes_hour`,`time_reading`,`pages_read`,`total_pages`,`total_e_books`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, BookRecord value) {
                // Nullable strings are bound as SQL NULL; primitive values always bind as numbers.
                if (value.getContentId() == null) {
                    statement.b0(1);
                } else {
                    statement.j(1, value.getContentId());
                }
                if (value.getTitle() == null) {
                    statement.b0(2);
                } else {
                    statement.j(2, value.getTitle());
                }
                if (value.getCoverUrl() == null) {
                    statement.b0(3);
                } else {
                    statement.j(3, value.getCoverUrl());
                }
                statement.G(4, value.getCreatedAt());
                statement.G(5, value.getUpdatedAt());
                statement.G(6, value.getStatus());
                statement.G(7, value.getExpiresAt());
                if (value.getFormat() == null) {
                    statement.b0(8);
                } else {
                    statement.j(8, value.getFormat());
                }
                statement.G(9, value.getSizeBytes());
                statement.G(10, value.getRating());
                statement.G(11, value.getLastOpened());
                statement.G(12, value.getPosition());
            }
        };
        // Same positional binding as above, twelve placeholders for twelve columns.
        this.__insertionAdapterOfDownloadRecord = new g_2<DownloadRecord>(db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `MultimediaStatistics` (`user_id`,`type`,`record_id`,`title`,`first_date`,`last_date`,`progress`,`total_time`,`minutes_hour`,`total_reproduced`,`total_media`,`completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, DownloadRecord value) {
                if (value.getId() == null) {
                    statement.b0(1);
                } else {
                    statement.j(1, value.getId());
                }
                statement.G(2, value.getType());
                if (value.getLabel() == null) {
                    statement.b0(3);
                } else {
                    statement.j(3, value.getLabel());
                }
                if (value.getDescription() == null) {
                    statement.b0(4);
                } else {
                    statement.j(4, value.getDescription());
                }
                statement.G(5, value.getStartTime());
                statement.G(6, value.getEndTime());
                statement.G(7, value.getProgress());
                statement.G(8, value.getLastSync());
                if (value.getUrl() == null) {
                    statement.b0(9);
                } else {
                    statement.j(9, value.getUrl());
                }
                statement.G(10, value.getFileSize());
                statement.G(11, value.getVersion());
                // The boolean is stored as 1 or 0.
                final int tmp = value.isDownloaded() ? 1 : 0;
                statement.G(12, tmp);
            }
        };
        // Deletes by `_id`; a null id binds NULL, and `_id = NULL` matches no row.
        this.__deletionAdapterOfStatisticsEntry = new f_2<StatisticsEntry>(db) {
            @Override
            public String d() {
                return "DELETE FROM `StatisticsEventReader` WHERE `_id` = ?";
            }

            @Override
            public void g(k_2 statement, StatisticsEntry value) {
                if (value.getId() == null) {
                    statement.b0(1);
                } else {
                    statement.G(1, value.getId());
                }
            }
        };
    }


    @Override
    public List<StatisticsEntry> getEvents() {
        final String _sql = "SELECT * FROM StatisticsEventReader";
        // The query has no bind arguments, hence 0.
        final l_2 _statement = l_2.A(_sql, 0);
        // Room's check before a query, run ahead of opening the cursor.
        __db.d();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, not per row.
            final int _cursorIndexOfId = b_2.e(_cursor, "_id");
            final int _cursorIndexOfStId = b_2.e(_cursor, "st_id");
            final int _cursorIndexOfDateOpen = b_2.e(_cursor, "date_open");
            final int _cursorIndexOfDateClose = b_2.e(_cursor, "date_close");
            final int _cursorIndexOfCheckoutid = b_2.e(_cursor, "checkoutid");
            final int _cursorIndexOfRecordId = b_2.e(_cursor, "recordId");
            final int _cursorIndexOfPages = b_2.e(_cursor, "pages");
            final int _cursorIndexOfReadingPercentage = b_2.e(_cursor, "reading_percentage");
            final int _cursorIndexOfIsClosed = b_2.e(_cursor, "is_closed");
            final int _cursorIndexOfChapter = b_2.e(_cursor, "chapter");
            final int _cursorIndexOfIsAudio = b_2.e(_cursor, "is_audio");
            final int _cursorIndexOfIsVideo = b_2.e(_cursor, "is_video");
            // The cursor's row count sizes the list; with no rows the result is empty.
            final List<StatisticsEntry> _result = new ArrayList<StatisticsEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StatisticsEntry _item;
                _item = new StatisticsEntry();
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
                final long _tmpDateOpen;
                // Numeric columns without a null check read a NULL as 0.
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
                _tmp = _cursor.getInt(_cursorIndexOfIsClosed);
                // Booleans are stored as integers; any nonzero value counts as true.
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
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.P();
        }
    }

    /**
     * Returns no classes.
     */
    public static List<Class<?>> emptyClasses() {
        return Collections.emptyList();
    }
}
