/*
 * A Room entity for the Recommended table: one book's display fields keyed by record_id, plus a
 * deleted flag. RecommendedDaoImpl builds rows through the no-arg constructor and the setters. The
 * BookInfo constructor copies the book's fields. It also changes the key when the loan table
 * already holds the book, and starts an image preload.
 */
package app.cache.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.bookInfo.BookInfo;

import data.mediainfo.Book;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.glide.GlideHelper;

@Entity(tableName = "Recommended")
public class RecommendedEntity {
    /**
     * Room requires the primary key to be non-null. The default and the NonNull setter keep new
     * instances valid before setRecordId runs.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "record_id")
    String recordId = "";
    @ColumnInfo(name = "author")
    String author = "";
    @ColumnInfo(name = "title")
    String title = "";
    @ColumnInfo(name = "resume")
    String resume = "";
    @ColumnInfo(name = "image")
    String image = "";
    @ColumnInfo(name = "year")
    String year = "";
    @ColumnInfo(name = "publisher")
    String publisher = "";

    /**
     * Stored as 0 or 1 in is_deleted. Only rows with 0 come back from getActiveItems.
     */
    @ColumnInfo(name = "is_deleted")
    boolean deleted = false;

    public RecommendedEntity() {
    }

    /**
     * year is not read from the book, so it keeps its default here.
     */
    public RecommendedEntity(BookInfo book) {
        recordId = book.getRecordId();
        author = book.getAuthor();
        title = book.getTitle();
        resume = book.getDescription();
        image = book.getCoverImageUrl();
        publisher = book.getPublisher();
        deleted = false;
        // If the loan table holds a Book for this record id, the key becomes that Book's file
        // name. Later findById calls for this entry then need the file name, not the original id.
        Book localBook = App.getDatabase().loanDao().findByResourceId(recordId);
        if (localBook != null) {
            recordId = localBook.getFileName();
        }
        // Runs after image is assigned. loadImage skips null or empty URLs, so only actual cover
        // addresses reach GlideHelper.
        loadImage();
    }

    private void loadImage() {
        if (image != null && !image.isEmpty()) {
            GlideHelper.getInstance().preloadImage(image);
        }
    }

    public String getAuthor() {
        return author;
    }

    public String getImage() {
        return image;
    }

    public String getPublisher() {
        return publisher;
    }

    @NonNull
    public String getRecordId() {
        return recordId;
    }

    public String getResume() {
        return resume;
    }

    public String getTitle() {
        return title;
    }

    public String getYear() {
        return year;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setRecordId(@NonNull String recordId) {
        this.recordId = recordId;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
