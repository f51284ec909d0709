package annotations;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written implementation of AnnotationsDao over table Annotation (the app has no Room annotation processor).
 */
public final class AnnotationsDao_Impl implements AnnotationsDao {
    private final RoomDatabase __db;

    public AnnotationsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
