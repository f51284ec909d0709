package data.mediainfo;

import app.loan.Stream;

/**
 * One stream (part) of a streamed book: its href, size and share of the whole book (table BookStream).
 */
public class BookStream {
    private int id;
    private String resourceId;
    private String streamId;
    private String href;
    private Double pctOverTotal;
    private long streamSize;

    public BookStream() {
    }

    /** A stream of a book's info as its row (the record id is set by the caller). */
    public BookStream(Stream stream) {
        this.streamId = stream.getStreamId();
        this.href = stream.getHref();
        this.pctOverTotal = stream.getPctOverTotal();
        this.streamSize = stream.getSize() == null ? 0 : stream.getSize();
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
}
