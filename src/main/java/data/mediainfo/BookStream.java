/*
 * Turns a stream from either of two loan models into one row bean: href, stream id, share of the
 * book and byte size. Neither constructor sets the owning resource id or the row id, so the caller
 * must set them. Alias accessors further down read and write the same fields under other names.
 */
package data.mediainfo;

import app.loan.Stream;
import app.model3.MediaResource;

/**
 * One stream (part) of a streamed book: its href, size and share of the whole book (table BookStream).
 */
public class BookStream {
    /**
     * Neither constructor sets it; it stays 0 until setId is called.
     */
    private int id;
    private String resourceId;
    private String streamId;
    private String href;
    /**
     * Kept boxed, so a missing share stays null; getMaxProgress reads null as 0.
     */
    private Double pctOverTotal;
    private long streamSize;

    public BookStream() {
    }

    /** A stream of a book's info as its row (the record id is set by the caller). */
    public BookStream(Stream stream) {
        this.streamId = stream.getStreamId();
        this.href = stream.getHref();
        this.pctOverTotal = stream.getPctOverTotal();
        // A stream with no size gets streamSize 0 instead of throwing when the value is unboxed.
        this.streamSize = stream.getSize() == null ? 0 : stream.getSize();
    }

    /** A stream of a loan's checkout resource as its row (LoanManager tags it with the loan's file name). */
    public BookStream(MediaResource.Stream stream) {
        this.streamId = stream.getStreamId();
        this.href = stream.getHref();
        this.pctOverTotal = stream.getPctOverTotal();
        this.streamSize = stream.getSize();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public Double getPctOverTotal() {
        return pctOverTotal;
    }

    public void setPctOverTotal(Double pctOverTotal) {
        this.pctOverTotal = pctOverTotal;
    }

    public long getStreamSize() {
        return streamSize;
    }

    public void setStreamSize(long streamSize) {
        this.streamSize = streamSize;
    }

    // The MVP reader/download code (LoanManager, DownloadStatus, ReadingProgressManager) reads a stream under these names:
    // the resource (file name / book id) it belongs to, its href (url), its id (status code: the part's index),
    // its share of the whole (max progress) and its size (status / length).
    private String lastCode;

    /**
     * Sets the same field as setResourceId and setBookId.
     */
    public void setFileName(String fileName) { this.resourceId = fileName; }

    public String getBookId() { return resourceId; }

    public void setBookId(String bookId) { this.resourceId = bookId; }

    public String getUrl() { return href; }

    public void setUrl(String url) { this.href = url; }

    public String getStatusCode() { return streamId; }

    public void setStatusCode(String statusCode) { this.streamId = statusCode; }

    public String getLastCode() { return lastCode; }

    public void setLastCode(String lastCode) { this.lastCode = lastCode; }

    /**
     * A null share reads as 0.0; for example, a row stored without pctOverTotal reports a max
     * progress of 0.
     */
    public double getMaxProgress() { return pctOverTotal == null ? 0 : pctOverTotal; }

    /**
     * The value is boxed on write, so after this call getPctOverTotal is never null.
     */
    public void setMaxProgress(double maxProgress) { this.pctOverTotal = maxProgress; }

    public long getStatus() { return streamSize; }

    /**
     * Status is the stream size: this setter overwrites the byte count that getStreamSize and
     * getLength return.
     */
    public void setStatus(long status) { this.streamSize = status; }

    public long getLength() { return streamSize; }
}
