package dao;

import androidx.room.RoomDatabase;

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
}
