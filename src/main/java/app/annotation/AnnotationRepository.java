package app.annotation;

import java.util.List;

/**
 * Implemented by the database from App.getDatabase(); lookups return null when nothing matches.
 */
public interface AnnotationRepository {

    List<Annotation2> getAll();
    List<Annotation2> listAllEntries();
    List<Annotation2> listPending();

    List<Annotation2> findAllByBook(String bookTitle);
    Annotation2 findByKey(String bookTitle, String cfi);
    Annotation2 findFirst(String bookId, String cfi);
    Annotation2 findExact(String bookId, String cfi, String color);
    Annotation2 findByFullKey(String bookId, String cfi, String color, String timestamp);
    Annotation2 findOne(String bookTitle, String id);
    List<Annotation2> findList(String bookTitle, String id);

    void insert(Annotation2 note);
    void update(Annotation2 note);
    void save(Annotation2 note);
    void clear();
}
