/*
 * Interface over Book rows with three lookup keys; each find returns a single Book, and getAll
 * returns the whole table.
 */
package data.mediainfo;

import java.util.List;

/**
 * Data access for Book rows, looked up by resource id, file name or book id.
 */
public interface LoanedBookDao {

    void insert(Book book);

    void update(Book book);

    void replace(Book book);

    void deleteAll();

    void deleteById(String id);
    void delete(Book book);

    List<Book> getAll();

    Book findByResourceId(String resourceId);

    Book findByFileName(String fileName);

    Book findByBookId(String bookId);
}
