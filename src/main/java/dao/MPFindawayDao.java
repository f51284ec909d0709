/*
 * Every method keys on the loan id: insert stores an entry, and lookup and delete take that same
 * id.
 */
package dao;

import storage.DownloadEntry;

/**
 * Access to table QuanerelLoan (audiobook (Findaway) loans). It declares the queries its callers use.
 */
public interface MPFindawayDao {
    void insert(DownloadEntry entry);

    DownloadEntry findByRecordId(String loanId);

    void deleteByRecordId(String loanId);
}
