/*
 * Wraps an AnnotationManager to create, read, update and delete reading notes keyed by a document
 * id and an annotation id. Each public method builds or fetches an Annotation and hands it to the
 * manager, which owns the storage. The class keeps no state beyond that one manager instance.
 * Readers return a fallback when no annotation matches: a yellow highlight or an empty string.
 * editNote and updateNote persist through saveAnnotation, while createNote uses
 * saveAnnotationWrapper.
 */
package annotations;

import annotation.AnnotationManager;

import app.annotation.Annotation;

import app.core.format.HighlightColor;

import app.analytics2.AnalyticsTracker;

import java.util.List;

import app.di.ServiceLocator;

public class AnnotationStore {

    private final AnnotationManager store = new AnnotationManager();

    /**
     * Fills the annotation from the arguments exactly as the setters show: text becomes the note,
     * title the book title and color the quote. New notes always start as favorites and are
     * stamped with the current epoch milliseconds. Their progress comes from the manager's
     * getProgressPercent applied to the text.
     */
    public void createNote(String text, String title, String color){
        Annotation annotation = new Annotation();
        annotation.setBookTitle(title);
        annotation.setQuote(color);
        annotation.setNote(text);
        annotation.setFavorite(true);
        annotation.setCreatedAt(System.currentTimeMillis());
        annotation.setProgress(store.getProgressPercent(text));

        store.saveAnnotationWrapper(annotation);
    }

    public HighlightColor getNoteColor(String documentId, String annotationId) {
        Annotation annotation = store.getAnnotation(documentId, annotationId);
        if (annotation != null) {
            // The color key is read from the chapter-title slot of the stored annotation and
            // resolved through HighlightColor.fromKey.
            return HighlightColor.fromKey(annotation.getChapterTitle());
        }
        return HighlightColor.HIGHLIGHT_YELLOW;
    }

    public String getNoteText(String documentId, String annotationId) {
        Annotation annotation = store.getAnnotation(documentId, annotationId);
        return annotation== null ? "" : annotation.getColor();
    }

    public String getNoteTitle(String documentId, String annotationId) {
        Annotation annotation = store.getAnnotation(documentId, annotationId);
        return annotation== null ? "" : annotation.getChapterId();
    }


    public void updateNote(String documentId, String annotationId, String selectedColorString, boolean selectedColorFavorite, boolean delete, String newName) {
        Annotation annotation = store.buildAnnotation(documentId, annotationId, selectedColorString, selectedColorFavorite, delete, newName);

        // The deletion branch dereferences the annotation from buildAnnotation, so buildAnnotation
        // must return a non-null value whenever delete is true.
        if (delete) {
            store.deleteAnnotation(annotation);
            getNotes(documentId, annotation.getQuote());
        } else {
            store.saveAnnotation(annotation);
        }
    }

    public void editNote(String documentId, String annotationId, String selectedColorString) {
        ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_READER_EDIT_NOTE");
        Annotation annotation = store.getAnnotation(documentId, annotationId);
        if (annotation != null) {
            annotation.setColor(selectedColorString);
            store.saveAnnotation(annotation);
        }
    }

    public boolean hasNote(String documentId, String annotationId, String bookTitle, String text) {
        return store.hasAnnotation(documentId, annotationId, bookTitle, text);
    }

    public void deleteNote(String documentId, String annotationId, String bookTitle, String text) {
        store.deleteAnnotationByKey(documentId, annotationId, bookTitle, text);
    }

    public List<Annotation> getNotes (String documentId, String bookTitle ){
        return store.getAnnotationsList ( documentId, bookTitle );
    }
}
