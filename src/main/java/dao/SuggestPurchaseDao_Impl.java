/*
 * Maps each SuggestPurchaseEntity field to a column of the same name and writes the row through
 * the writable database. insertAll reuses insert for each item inside one transaction. deleteAll
 * empties the table.
 */
package dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of SuggestPurchaseDao over table SuggestPurchaseUser (the app has no Room annotation processor).
 */
public final class SuggestPurchaseDao_Impl implements SuggestPurchaseDao {
    private final RoomDatabase __db;

    public SuggestPurchaseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase db() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    @Override
    public void insert(SuggestPurchaseEntity suggestion) {
        ContentValues values = new ContentValues();
        values.put("id", suggestion.getId());
        values.put("nInf", suggestion.getNInf());
        values.put("title", suggestion.getTitle());
        values.put("author", suggestion.getAuthor());
        values.put("creationDate", suggestion.getCreationDate());
        values.put("modificationDate", suggestion.getModificationDate());
        values.put("status", suggestion.getStatus());
        // A row that clashes on a unique key is replaced rather than rejected, so inserting the
        // same row again overwrites it.
        db().insert("SuggestPurchaseUser", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    @Override
    public void insertAll(List<SuggestPurchaseEntity> suggestions) {
        // All inserts share one transaction: if any insert throws, none of the list is committed;
        // an empty list commits nothing.
        __db.runInTransaction(() -> {
            for (SuggestPurchaseEntity suggestion : suggestions) {
                insert(suggestion);
            }
        });
    }

    @Override
    public void deleteAll() {
        // A null where clause deletes every row in the table.
        db().delete("SuggestPurchaseUser", null, null);
    }
}
