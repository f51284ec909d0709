package library;

import data.mediainfo.LoanedBookDao;

/**
 * Access to table Loan (the patron's loans): the Book rows of LoanedBookDao, whose queries it takes.
 */
public interface LoanDao extends LoanedBookDao {
}
