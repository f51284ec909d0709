package annotations;

import app.annotation.AnnotationRepository;

/**
 * Access to table Annotation (notes, highlights and bookmarks of ebooks): the queries of
 * AnnotationRepository.
 */
public interface AnnotationsDao extends AnnotationRepository {
}
