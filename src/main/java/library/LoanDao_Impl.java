package library;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of LoanDao over table Loan (the app has no Room annotation processor).
 */
public final class LoanDao_Impl implements LoanDao {
    private final RoomDatabase __db;

    public LoanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
