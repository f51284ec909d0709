package library;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import data.mediainfo.BookInfo;
import data.mediainfo.BookDao;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of BookDao over table Book (the app has no Room annotation processor).
 */
public final class BookDao_Impl implements BookDao {
    private final RoomDatabase __db;

    public BookDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase db() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    @Override
    public void insert(BookInfo book) {
        ContentValues values = new ContentValues();
        values.put("record_id", book.getRecordId());
        values.put("loan_id", book.getCheckoutId());
        values.put("download_progress", book.getDownloadProgress());
        values.put("page_number", book.getPageNumber());
        values.put("total_page", book.getTotalPage());
        values.put("is_audio_book", book.isAudio());
        db().insert("Book", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    @Override
    public void deleteByRecordId(String recordId) {
        db().delete("Book", "record_id = ?", new Object[]{recordId});
    }
}
