/*
 * Data-access contract that the annotation manager gets from the app database. It offers
 * whole-table and per-book list queries and single-row finders keyed by two, three or four string
 * fields. Its writes are insert, update, save and clear.
 */
package app.annotation;

import java.util.List;

public interface AnnotationRepository {

    List<Annotation> getAll();
    List<Annotation> listAllEntries();
    List<Annotation> listPending();

    List<Annotation> findAllByBook(String bookTitle);
    Annotation findByKey(String bookTitle, String cfi);
    Annotation findFirst(String bookId, String cfi);
    Annotation findExact(String bookId, String cfi, String color);
    Annotation findByFullKey(String bookId, String cfi, String color, String timestamp);
    Annotation findOne(String bookTitle, String id);
    List<Annotation> findList(String bookTitle, String id);

    void insert(Annotation note);
    void update(Annotation note);
    void save(Annotation note);
    void clear();
}
