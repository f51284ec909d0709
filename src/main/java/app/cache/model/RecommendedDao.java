/*
 * Room data access for the Recommended table, covering lookups, listing of rows not flagged as
 * deleted, and writes. Inserts replace a row that has the same record_id, while updates abort on a
 * constraint conflict.
 */
package app.cache.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface RecommendedDao {
    /**
     * LIKE without wildcards matches ASCII letters case-insensitively, and a % or _ inside
     * recordId acts as a wildcard.
     */
    @Query("SELECT * FROM Recommended WHERE record_id LIKE :recordId LIMIT 1")
    RecommendedEntity findById(String recordId);

    @Query("SELECT * FROM Recommended WHERE is_deleted LIKE 0")
    List<RecommendedEntity> getActiveItems();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecommendedEntity recommended);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(RecommendedEntity recommended);

    @Query("DELETE FROM Recommended")
    void deleteAll();
}
