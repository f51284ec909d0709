/*
 * Four abstract methods do the table work, and insert and findHold are defaults built only on
 * insertAll and getAll.
 */
package holds;

import java.util.List;

/**
 * Access to table Holds (the patron's holds). It declares the queries its callers use.
 */
public interface HoldDao {
    List<HoldEntity> getAll();

    void insertAll(List<HoldEntity> holds);

    default void insert(HoldEntity hold) {
        // A single hold goes through insertAll, so it follows the same conflict rule.
        insertAll(java.util.Collections.singletonList(hold));
    }

    void delete(HoldEntity hold);

    void deleteAll();

    /** The stored hold of a record, or null (the record screen cancels it, or learns there is none). */
    default HoldEntity findHold(String recordId) {
        // Loads every row and scans it; a null recordId always yields null, and the first matching
        // row wins.
        for (HoldEntity hold : getAll()) {
            if (recordId != null && recordId.equals(hold.getRecordId())) return hold;
        }
        return null;
    }
}
