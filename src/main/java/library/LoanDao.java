package library;

import data.mediainfo.BookDao2;

/**
 * Access to table Loan (the patron's loans): the Book rows of BookDao2, whose queries it takes.
 */
public interface LoanDao extends BookDao2 {
}
