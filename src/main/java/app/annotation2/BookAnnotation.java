/*
 * Holds one reader annotation in the shape a Gson JSON payload expects. Each field's
 * @SerializedName gives its JSON key, and for several fields that key differs from the Java name:
 * noteId goes out as "id", bookmark as "isBookmark" and referenceId as "idRef". The constructor
 * fills every field from an Annotation and adds the library and user ids held by the
 * AppPreferences singleton at that moment.
 */
package app.annotation2;

import app.util2.AppPreferences;

import com.google.gson.annotations.SerializedName;

import app.annotation.Annotation;

public class BookAnnotation {

    @SerializedName("id")
    private String noteId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("libraryId")
    private String libraryId;

    @SerializedName("bookId")
    private String bookId;

    /**
     * Boxed, so unlike the primitive fields it can hold null.
     */
    @SerializedName("isBookmark")
    private Boolean bookmark;

    @SerializedName("createDate")
    private long createDate;

    @SerializedName("idRef")
    private String referenceId;

    @SerializedName("locationCfi")
    private String locationCfi;

    @SerializedName("color")
    private String color;

    @SerializedName("progress")
    private double progress;

    /**
     * Defaults to the empty string, and setNotes maps null to "", so objects built through the
     * constructor never hold null here.
     */
    @SerializedName("notes")
    private String notes = "";

    /**
     * Like notes, it starts empty and setSelectedText maps null to "", so getSelectedText returns
     * non-null for constructed objects.
     */
    @SerializedName("selectedText")
    private String selectedText = "";

    /**
     * Every value passes through the setters, so notes and selected text get their null-to-empty
     * guards. The library and user ids come from AppPreferences rather than from the annotation.
     */
    public BookAnnotation(Annotation note) {
        setLibraryId(AppPreferences.getInstance().getLibraryId());
        setUserId(AppPreferences.getInstance().getUserId());
        setBookId(note.getNote());
        setNoteId(note.getId());
        setBookmark(note.isFavorite());
        setColor(note.getChapterTitle());
        setCreateDate(note.getCreatedAt());
        setReferenceId(note.getQuote());
        setLocationCfi(note.getBookTitle());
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


    /**
     * There is no getter for the library id in this class; Gson reads the field directly when
     * serializing.
     */
    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setLocationCfi(String locationCfi) {
        this.locationCfi = locationCfi;
    }

    public void setNotes(String notes) {
        // A null argument is stored as "", for example setNotes(null) leaves getNotes() returning
        // an empty string.
        this.notes = notes == null ? "" : notes;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText == null ? "" : selectedText;
    }

    /**
     * Like libraryId, the user id has no getter here and leaves the object only through its
     * serialized field.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
