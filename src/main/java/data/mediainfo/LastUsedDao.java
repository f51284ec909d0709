/*
 * Operations on last-used rows, implemented by LastUsedDaoImpl.
 */
package data.mediainfo;

public interface LastUsedDao {
    void insert(LastUsed lastUsed);

    void deleteAll();

    void deleteByRecordId(String recordId);

    LastUsed findByRecordId(String recordId);
}
