/*
 * Writes suggestion rows one at a time or in bulk, and clears the whole table; it offers no reads.
 */
package dao;

import java.util.List;

/**
 * Access to table SuggestPurchaseUser (the patron's purchase suggestions). It declares the queries its callers use.
 */
public interface SuggestPurchaseDao {
    void insert(SuggestPurchaseEntity suggestion);

    void insertAll(List<SuggestPurchaseEntity> suggestions);

    void deleteAll();
}
