package annotations;

/**
 * Access to table Annotation (notes, highlights and bookmarks of ebooks). It declares the queries its callers use; none call one yet.
 */
public interface AnnotationsDao {
}
