/*
 * Plain mutable holder for one inbox notification, filled through its setters after the
 * no-argument constructor runs; it holds no logic and checks nothing, so each field stays null,
 * zero or false until set.
 */
package app.model;

/**
 * One notification of the patron's inbox (table Notification): subject, content, when it was sent and whether it is unread.
 */
public class MediaItem {
    private String id;
    private String subject;
    private String content;
    /**
     * Kept as a raw long; this class applies no unit or time zone to it.
     */
    private long dateCreated;
    private boolean unread;

    public MediaItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
