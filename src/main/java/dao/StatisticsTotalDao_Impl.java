/*
 * Holds the RoomDatabase it is built with; since no queries are declared, it does no database
 * work.
 */
package dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of StatisticsTotalDao over table StatisticsTotalReader (the app has no Room annotation processor).
 */
public final class StatisticsTotalDao_Impl implements StatisticsTotalDao {
    private final RoomDatabase __db;

    public StatisticsTotalDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Empty: no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
