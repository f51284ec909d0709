package library;

/**
 * Access to table Loan (the patron's loans). It declares the queries its callers use; none call one yet.
 */
public interface LoanDao {
}
