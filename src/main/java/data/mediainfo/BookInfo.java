/*
 * A mutable bean for a loan row kept on the device. Alias accessors further down map other names
 * onto the same fields, so a write through either name shows through both. It also carries a
 * linked BookFormat, through which getExternalId reaches the title's external id.
 */
package data.mediainfo;

/**
 * One row of table Book: a loaned title kept on the device, by record id, with its checkout id
 * (loan_id), download and page progress and whether it is an audiobook.
 */
public class BookInfo {
    private String recordId;
    private String checkoutId;
    private int downloadProgress;
    /**
     * Stored as a float, so a fractional page position survives.
     */
    private float pageNumber;
    private int totalPage;
    private boolean audio;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public float getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(float pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    // The MVP download code reads this row under its own names: the checkout id as book id, the record id as
    // resource id, the download progress as percent; expired and synced are kept while the row is in use.
    private boolean expired;
    private boolean synced;
    private BookFormat format;

    /**
     * Same field as getCheckoutId, so setBookId overwrites the checkout id.
     */
    public String getBookId() { return checkoutId; }

    public void setBookId(String bookId) { this.checkoutId = bookId; }

    /**
     * Same field as getRecordId.
     */
    public String getResourceId() { return recordId; }

    public void setResourceId(String resourceId) { this.recordId = resourceId; }

    /**
     * Writes downloadProgress; there is no getPercent, so read the value back with
     * getDownloadProgress.
     */
    public void setPercent(int percent) { this.downloadProgress = percent; }

    /**
     * expired and synced default to false and have no other accessors.
     */
    public boolean isExpired() { return expired; }

    public void setExpired(boolean expired) { this.expired = expired; }

    public boolean isSynced() { return synced; }

    public void setSynced(boolean synced) { this.synced = synced; }

    /** The BookInfo row (download details) of the same record; BookDao attaches it when it reads this row. */
    public BookFormat getFormat() {
        return format;
    }

    /**
     * Null is allowed, and getExternalId then returns "".
     */
    public void setFormat(BookFormat format) {
        this.format = format;
    }

    /** The external id of the title (its details row's, as Book.getBookExternalId reads it); "" without one. */
    public String getExternalId() {
        // BookFormat.getFormatExternalId already maps null to "", so this method never returns
        // null.
        return format == null ? "" : format.getFormatExternalId();
    }
}
