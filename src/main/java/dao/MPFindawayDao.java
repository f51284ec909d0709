package dao;

/**
 * Access to table QuanerelLoan (audiobook (Findaway) loans). It declares the queries its callers use; none call one yet.
 */
public interface MPFindawayDao {
}
