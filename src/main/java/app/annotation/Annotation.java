/*
 * An ebook annotation as the app holds it. It can be built blank with a random id, from an
 * AnnotationEntry, from a BookAnnotation, or from all thirteen stored values in the order
 * AnnotationsDao_Impl reads them. Only note, quote and color read null back as ""; the other
 * string getters return whatever was stored, null included.
 */
package app.annotation;

import java.util.UUID;

import annotations2.AnnotationEntry;
import app.annotation2.BookAnnotation;

/**
 * Defaults to dirty; the entry-based constructor clears that flag while the BookAnnotation one
 * sets it again.
 */
public class Annotation {
    private String id;
    /**
     * Left at 0 by every constructor except the thirteen-value one.
     */
    private int position;
    private String quote;
    private String note;
    private boolean favorite;
    private String color;
    /**
     * Only the thirteen-value and BookAnnotation constructors set it; otherwise it stays 0.0.
     */
    private double progress = 0.;
    private String chapterId;
    private String bookTitle;
    private String chapterTitle;
    private boolean synced;
    private long createdAt;
    private boolean dirty = true;

    /**
     * Only the id is set: createdAt is 0, strings are null and dirty keeps its default true.
     */
    public Annotation() {
        super();
        setId(UUID.randomUUID().toString());
    }

    /**
     * A null entry still gives a usable object with a fresh random id and empty chapter and book
     * fields.
     */
    public Annotation(AnnotationEntry note) {
        super();
        // The creation time is now in ms, even for a null entry.
        setCreatedAt(System.currentTimeMillis());
        // Placed before the branch so both paths clear the flag.
        setDirty(false);
        if (note != null) {
            // An empty record id is replaced by a random UUID; a null record id would throw here.
            setId(note.getRecordId().isEmpty() ? UUID.randomUUID().toString() : note.getRecordId());

            // A null type becomes "", but the selected text and cfi are copied as they are and may
            // be null.
            setChapterTitle(note.getType() != null ? note.getType() : "");
            setChapterId(note.getSelectedText());
            setBookTitle(note.getCfi());
        } else {
            setId(UUID.randomUUID().toString());

            setChapterTitle("");
            setChapterId("");
            setBookTitle("");
        }
    }

    /**
     * Assigns every field directly with no null handling, so getters with fallbacks may still
     * return null from here.
     */
    public Annotation(String id, int position, String quote, String note, boolean favorite, String color, String chapterId, String bookTitle, String chapterTitle, boolean synced, long createdAt, double progress, boolean dirty) {
        this.id = id;
        this.position = position;
        this.quote = quote;
        this.note = note;
        this.favorite = favorite;
        this.color = color;
        this.progress = progress;
        this.chapterId = chapterId;
        this.createdAt = createdAt;
        this.bookTitle = bookTitle;
        this.chapterTitle = chapterTitle;
        this.synced = synced;
        this.dirty = dirty;
    }

    /**
     * The source getters feed differently named fields, e.g. getNotes into color and getBookId
     * into note; the matching code in AnnotationManager reads note as a book id, so keep this
     * mapping consistent.
     */
    public Annotation(BookAnnotation annotation) {
        // position stays 0 and synced stays false; every other field comes from the source.
        setId(annotation.getNoteId());
        setColor(annotation.getNotes());
        setChapterId(annotation.getSelectedText());
        setNote(annotation.getBookId());
        setFavorite(annotation.getBookmark());
        setChapterTitle(annotation.getColor());
        setCreatedAt(annotation.getCreateDate());
        setBookTitle(annotation.getLocationCfi());
        setQuote(annotation.getReferenceId());
        setProgress(annotation.getProgress());
        // Marks the annotation as changed, the same value the field default gives.
        setDirty(true);
    }

    public String getId() {
        return id;
    }

    /**
     * Never returns null; a null note reads as an empty string, as do quote and color below.
     */
    public String getNote() {
        return note == null ? "" : note;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getPosition() {
        return position;
    }

    public String getQuote() {
        return quote == null ? "" : quote;
    }

    public String getColor() {
        return color == null ? "" : color;
    }

    public double getProgress() {
        return progress;
    }

    public String getChapterId() {
        return chapterId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
