package dao;

/**
 * Access to table SuggestPurchaseUser (the patron's purchase suggestions). It declares the queries its callers use; none call one yet.
 */
public interface SuggestPurchaseDao {
}
