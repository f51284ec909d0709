/*
 * Read-only record of a content item, exposed only through getters: title, cover URL, format,
 * size, status, rating, reading position and several long time fields. A new instance holds empty
 * strings and zeros.
 */
package records;

public class BookRecord {

    /**
     * Has no initializer, so unlike the other strings it starts null.
     */
    private String contentId;

    private String title = "";

    private String coverUrl = "";

    private long createdAt = 0;

    private long updatedAt = 0;

    private int status = 0;

    private long expiresAt = 0;

    private String format = "";

    private long sizeBytes = 0;

    private int rating = 0;

    private long lastOpened = 0;

    private int position = 0;


    public long getCreatedAt() { return createdAt; }

    public long getUpdatedAt() { return updatedAt; }

    public String getFormat() { return format; }

    public int getRating() { return rating; }

    public int getStatus() { return status; }

    public String getTitle() { return title; }

    public long getSizeBytes() { return sizeBytes; }

    public String getCoverUrl() { return coverUrl; }

    public int getPosition() { return position; }

    public long getLastOpened() { return lastOpened; }

    public long getExpiresAt() { return expiresAt; }

    public String getContentId() { return contentId; }

}
