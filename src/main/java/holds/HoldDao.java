package holds;

/**
 * Access to table Holds (the patron's holds). It declares the queries its callers use; none call one yet.
 */
public interface HoldDao {
}
