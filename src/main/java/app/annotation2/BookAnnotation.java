package app.annotation2;

import app.util2.AppPreferences;

import json.JsonKey;

import app.annotation.Annotation2;

/**
 * Annotation as sent in JSON; the key names above each field are its wire names.
 */
public class BookAnnotation {

    @JsonKey("id")
    private String noteId;

    @JsonKey("userId")
    private String userId;

    @JsonKey("libraryId")
    private String libraryId;

    @JsonKey("bookId")
    private String bookId;

    @JsonKey("isBookmark")
    private Boolean bookmark;

    @JsonKey("createDate")
    private long createDate;

    @JsonKey("idRef")
    private String referenceId;

    @JsonKey("locationCfi")
    private String locationCfi;

    @JsonKey("color")
    private String color;

    @JsonKey("progress")
    private double progress;

    @JsonKey("notes")
    private String notes = "";

    @JsonKey("selectedText")
    private String selectedText = "";

    /**
     * Library and user ids come from the stored preferences, not from the note, so they follow the
     * current session.
     */
    public BookAnnotation(Annotation2 note) {
        setLibraryId(AppPreferences.getInstance().getLibraryId());
        setUserId(AppPreferences.getInstance().getUserId());
        // Fields are copied across under different names, for example the note's chapter title
        // becomes color; keep each pairing when changing either class.
        setBookId(note.getNote());
        setNoteId(note.getId());
        setBookmark(note.isFavorite());
        setColor(note.getChapterTitle());
        setCreateDate(note.getCreatedAt());
        setReferenceId(note.getQuote());
        setLocationCfi(note.getBookTitle());
        // notes and selectedText become "" when the source value is null, so they never hold null.
        setNotes(note.getColor());
        setSelectedText(note.getChapterId());
        setProgress(note.getProgress());

    }

    public String getBookId() {
        return bookId;
    }


    public Boolean getBookmark() {
        return bookmark;
    }


    public String getColor() {
        return color;
    }

    public long getCreateDate() {
        return createDate;
    }


    public String getNoteId() {
        return noteId;
    }


    public String getReferenceId() {
        return referenceId;
    }

    public String getLocationCfi() {
        return locationCfi;
    }


    public String getNotes() {
        return notes;
    }

    public double getProgress() {
        return progress;
    }

    public String getSelectedText() {
        return selectedText;
    }


    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookmark(Boolean bookmark) {
        this.bookmark = bookmark;
    }

    public void setColor(String color) {
        this.color = color;
    }


    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }


    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setLocationCfi(String locationCfi) {
        this.locationCfi = locationCfi;
    }

    public void setNotes(String notes) {
        // Null is stored as "", matching the field's initial value.
        this.notes = notes == null ? "" : notes;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setSelectedText(String selectedText) {
        // Null is stored as "", matching the field's initial value.
        this.selectedText = selectedText == null ? "" : selectedText;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
