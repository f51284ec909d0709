/*
 * Mutable record of where a reader stands in a book, with identifiers, page counters, progress,
 * flags, title, note and location, plus a copy method for taking an independent snapshot.
 */
package app.reader.model;

public class ReadingPosition {
    /**
     * Fields are package-private, so classes in app.reader.model can read and write them without
     * accessors.
     */
    String bookId;
    String chapterId;
    int pageIndex;
    int totalPages;
    int progress;
    boolean bookmarked;
    boolean annotated;
    String title;
    String note;

    private String location;


    /**
     * Copies every field; strings are immutable, so sharing their references keeps the copy
     * unaffected by later changes here. bookmarked and annotated have no setters and are assigned
     * directly.
     */
    public ReadingPosition copy() {
        ReadingPosition readingPosition = new ReadingPosition();
        readingPosition.setBookId(this.bookId);
        readingPosition.setTitle(this.title);
        readingPosition.setLocation(this.location);
        readingPosition.setNote(this.note);
        readingPosition.setChapterId(this.chapterId);
        readingPosition.setPageIndex(this.pageIndex);
        readingPosition.setTotalPages(this.totalPages);
        readingPosition.setProgress(this.progress);
        readingPosition.bookmarked = this.bookmarked;
        readingPosition.annotated = this.annotated;
        return readingPosition;
    }

    public String getNote() {
        return this.note;
    }

    public String getLocation() {
        return this.location;
    }

    public String getBookId() {
        return this.bookId;
    }

    public String getChapterId() {
        return this.chapterId;
    }

    /**
     * Returns pageIndex as stored; nothing here or in the setters checks it against totalPages.
     */
    public int getPage() {
        return this.pageIndex;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
