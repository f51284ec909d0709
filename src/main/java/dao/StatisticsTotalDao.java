package dao;

/**
 * Access to table StatisticsTotalReader (reading statistics totals). It declares the queries its callers use; none call one yet.
 */
public interface StatisticsTotalDao {
}
