/*
 * Room access to the Favorites table: look up one row by a record-id pattern, insert or replace by
 * primary key, delete one row by id, or clear the table.
 */
package velvitro.reader.favorites;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface FavoriteDao {

    @Query("SELECT * FROM Favorites WHERE record_id LIKE :recordId LIMIT 1")
    FavoriteItem findByRecordId(String recordId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavoriteItem favoriteItem);

    @Query("DELETE FROM Favorites")
    void deleteAll();

    @Delete
    void delete(FavoriteItem item);

}
