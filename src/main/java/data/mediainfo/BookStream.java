package data.mediainfo;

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
