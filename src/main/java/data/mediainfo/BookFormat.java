/*
 * A mutable bean holding one downloaded title's local details, with plain getters and setters for
 * its columns. Alias accessors further down read and write the same few fields, so a write through
 * one name shows through every other name. Several getters turn null into "" so callers can use
 * the value directly. The Product constructor fills a row from a catalogue record, and
 * getFormatInfo derives format checks from uniqueName.
 */
package data.mediainfo;

import app.model2.Product;
import format.IconFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of table BookInfo: what is known locally of a loaned title's file (record id, title,
 * author, cover, format, language, file size) and its response size (column response_size, kept as
 * the timestamp).
 */
public class BookFormat {
    private String recordId;
    private String title;
    private String author;
    private String cover;
    private String coverOriginal;
    private String format;
    private String language;
    private long size;
    private long timestamp;
    private String publisher;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        // A null author reads as "", but setAuthor stores null as given, so the field itself can
        // still be null.
        return author == null ? "" : author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverOriginal() {
        return coverOriginal;
    }

    public void setCoverOriginal(String coverOriginal) {
        this.coverOriginal = coverOriginal;
    }

    public String getFormat() {
        return format == null ? "" : format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** The publisher (column publiser); a PDF's producer fills it when the row has none. */
    public String getPublisher() { return publisher == null ? "" : publisher; }

    public void setPublisher(String publisher) { this.publisher = publisher; }

    /**
     * This is the same field that getCreationDate and getDateAdded return; the Product constructor
     * sets it to the construction time.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // The MVP download code (BookRepository, LoanManager, DateParser, DownloadTask) keeps the download of a title
    // in this row under its own names: the record id as id / resource id / key, the title as category, the cover as
    // subject, the creation date as the timestamp; the rest is kept while the row is in use.
    private String formatName;
    private String uniqueName;
    private String path;
    private long lastAccess;
    private String formatExternalId;
    private String formatLabel;
    private String nubeplayerId;
    /**
     * Both lists start empty and have no setters; the getters return the live fields, so callers
     * add to them directly.
     */
    private List<String> files = new ArrayList<>();
    private List<String> localPaths = new ArrayList<>();
    private BookInfo bookInfo;

    public BookFormat() {
    }

    /** The download row of a catalogue record (LoanManager saves one when it fetches a loan's record). */
    public BookFormat(Product product) {
        // The product code becomes the record id, so getId, getResourceId and getRecordId all
        // return it.
        this.recordId = product.getProductCode();
        this.title = product.getName();
        this.cover = product.getImage();
        // The buildKey result becomes the unique name that getFormatInfo later reads.
        this.uniqueName = product.buildKey();
        // Epoch milliseconds at the moment of construction.
        this.timestamp = System.currentTimeMillis();
    }

    public String getId() { return recordId; }

    public String getResourceId() { return recordId; }

    public void setResourceId(String resourceId) { this.recordId = resourceId; }

    /**
     * Unlike getTitle, this returns "" when the title is null.
     */
    public String getCategory() { return title == null ? "" : title; }

    public void setCategory(String category) { this.title = category; }

    /**
     * Unlike getCover, this returns "" when the cover is null.
     */
    public String getSubject() { return cover == null ? "" : cover; }

    public void setSubject(String subject) { this.cover = subject; }

    public long getCreationDate() { return timestamp; }

    public void setCreationDate(long creationDate) { this.timestamp = creationDate; }

    /**
     * Has no setter of its own; setCreationDate or setTimestamp changes it.
     */
    public long getDateAdded() { return timestamp; }

    public String getFormatName() { return formatName; }

    public void setFormatName(String formatName) { this.formatName = formatName; }

    public String getUniqueName() { return uniqueName; }

    /**
     * Setting the unique name changes what getFormatInfo and getProperties report.
     */
    public void setUniqueName(String uniqueName) { this.uniqueName = uniqueName; }

    /** The format checks of this download, from its unique name (type_formatKey). */
    public IconFormat getFormatInfo() { return new IconFormat(uniqueName); }

    /**
     * Returns a fresh IconFormat on every call, exactly as getFormatInfo does; nothing is cached.
     */
    public IconFormat getProperties() { return getFormatInfo(); }

    /**
     * A null path reads as "".
     */
    public String getPath() { return path == null ? "" : path; }

    public void setPath(String path) { this.path = path; }

    public long getLastAccess() { return lastAccess; }

    public void setLastAccess(long lastAccess) { this.lastAccess = lastAccess; }

    /**
     * A null external id reads as "", which BookInfo.getExternalId relies on.
     */
    public String getFormatExternalId() { return formatExternalId == null ? "" : formatExternalId; }

    public void setFormatExternalId(String formatExternalId) { this.formatExternalId = formatExternalId; }

    public String getFormatLabel() { return formatLabel; }

    public void setFormatLabel(String formatLabel) { this.formatLabel = formatLabel; }

    public String getNubeplayerId() { return nubeplayerId; }

    public void setNubeplayerId(String nubeplayerId) { this.nubeplayerId = nubeplayerId; }

    public List<String> getFiles() { return files; }

    public List<String> getLocalPaths() { return localPaths; }

    /** The Book row (download progress, sync state) of the same record; BookInfoDao attaches it when it reads this row. */
    public BookInfo getBookInfo() {
        // With no row attached, each call returns a new empty BookInfo (progress 0, not audio), so
        // values set on that instance are not kept.
        return bookInfo == null ? new BookInfo() : bookInfo;
    }

    /**
     * Null is allowed and makes getBookInfo fall back to an empty instance.
     */
    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }
}
